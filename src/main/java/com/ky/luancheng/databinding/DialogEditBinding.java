/*
 * Binds an editable-input dialog layout: cancel, label and ok text views plus one EditText, under
 * a LinearLayout root. inflate creates the tree, attaches it to a parent only on request, then
 * calls bind. bind finds the four views in a fixed order and builds the instance only if all four
 * exist; otherwise it throws, naming the first one missing. Callers read typed input through the
 * EditText field.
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

public final class DialogEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; set this as the dialog's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView okTv;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText editEt, @NonNull TextView labelTv, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editEt = editEt;
    this.labelTv = labelTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind expects; attaching
    // inside inflate would return the parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit_et;
      // The result is cast to EditText by the assignment; a view of another type under this id
      // throws ClassCastException instead of being reported as missing.
      EditText editEt = rootView.findViewById(id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new DialogEditBinding((LinearLayout) rootView, cancelTv, editEt, labelTv, okTv);
    }
    // The resource name of the first absent view's id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
