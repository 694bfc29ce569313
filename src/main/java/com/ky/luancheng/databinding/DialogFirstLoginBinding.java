/*
 * Binds a dialog layout with an information text view and a submit text view under a LinearLayout
 * root. inflate builds the tree, attaches it only when asked, and hands the root to bind. bind
 * checks both views in order and builds the instance only when both exist, otherwise it throws
 * with the first missing view's name.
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

public final class DialogFirstLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfor;

  @NonNull
  public final TextView tvSubmit;

  private DialogFirstLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfor,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvInfor = tvInfor;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_first_login, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_infor;
      TextView tvInfor = rootView.findViewById(id);
      if (tvInfor == null) {
        break missingId;
      }

      // tv_submit also appears in other layouts; the search covers only this root's tree, so only
      // this layout's view can match.
      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Both views are non-null here; the root must be a LinearLayout.
      return new DialogFirstLoginBinding((LinearLayout) rootView, tvInfor, tvSubmit);
    }
    // Resolves the failing id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
