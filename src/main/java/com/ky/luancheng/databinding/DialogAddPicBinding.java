/*
 * Holds the three text views of a dialog layout that offers album, camera and cancel entries,
 * behind a LinearLayout root. Callers either inflate the layout through this class or hand an
 * existing root to bind. Each path validates that all three views are present before an instance
 * exists, so the public fields are never null.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class DialogAddPicBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to set as the dialog's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPicAlbum;

  @NonNull
  public final TextView addPicCamera;

  @NonNull
  public final TextView cancelTv;

  private DialogAddPicBinding(@NonNull LinearLayout rootView, @NonNull TextView addPicAlbum,
      @NonNull TextView addPicCamera, @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.addPicAlbum = addPicAlbum;
    this.addPicCamera = addPicCamera;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the layout root itself, which bind then
    // expects as a LinearLayout.
    View root = inflater.inflate(R.layout.dialog_add_pic, parent, false);
    // If parent is null while this flag is true, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.add_pic_album;
      TextView addPicAlbum = rootView.findViewById(id);
      if (addPicAlbum == null) {
        break missingId;
      }

      id = R.id.add_pic_camera;
      TextView addPicCamera = rootView.findViewById(id);
      if (addPicCamera == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; the three children were already
      // confirmed non-null above.
      return new DialogAddPicBinding((LinearLayout) rootView, addPicAlbum, addPicCamera, cancelTv);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name, so
    // the exception message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
