/*
 * Binds a single-input dialog layout holding an EditText and a label text view under a
 * LinearLayout root. inflate creates the tree and passes the root to bind, and bind checks both
 * children before building the instance. A missing child stops construction with a
 * NullPointerException naming it, so both public fields are non-null once built.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class DialogEditDanBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final TextView labelTv;

  private DialogEditDanBinding(@NonNull LinearLayout rootView, @NonNull EditText editEt,
      @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.editEt = editEt;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_edit_dan, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDanBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.edit_et;
      // If the view under edit_et is not an EditText, the assignment's cast throws before the null
      // check.
      EditText editEt = rootView.findViewById(id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      // Both views were found; the cast needs a LinearLayout root.
      return new DialogEditDanBinding((LinearLayout) rootView, editEt, labelTv);
    }
    // The failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
