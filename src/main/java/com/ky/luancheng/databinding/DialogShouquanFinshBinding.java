/*
 * Binds the dialog_shouquan_finsh layout: a LinearLayout root with two TextViews, tvInfor and
 * tvSubmit, held in final fields. The inflate overloads create the view tree and defer to bind.
 * bind looks up tv_infor, then tv_submit, and throws naming whichever is missing first.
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

public final class DialogShouquanFinshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfor;

  @NonNull
  public final TextView tvSubmit;

  private DialogShouquanFinshBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfor,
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
  public static DialogShouquanFinshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShouquanFinshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind needs; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_shouquan_finsh, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShouquanFinshBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so the error path can name it; a break skips the remaining
    // lookups.
    int id;
    missingId: {
      id = R.id.tv_infor;
      TextView tvInfor = rootView.findViewById(id);
      if (tvInfor == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogShouquanFinshBinding((LinearLayout) rootView, tvInfor, tvSubmit);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
