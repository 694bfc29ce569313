/*
 * Maps the dialog_zhuisuma_zixing layout onto a binding with a LinearLayout root and three
 * children: two ImageViews and one TextView. inflate builds the tree and passes its root to bind.
 * bind looks up img_zixing, ok_erreo and tv_idcode in that order and stores them through the
 * private constructor. If any lookup fails, bind throws instead of returning a binding.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * A view binding class for the layout dialog_zhuisuma_zixing.xml
 */
public final class DialogZhuisumaZixingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgZixing;

  @NonNull
  public final ImageView okErreo;

  @NonNull
  public final TextView tvIdcode;

  private DialogZhuisumaZixingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgZixing,
      @NonNull ImageView okErreo, @NonNull TextView tvIdcode) {
    this.rootView = rootView;
    this.imgZixing = imgZixing;
    this.okErreo = okErreo;
    this.tvIdcode = tvIdcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhuisumaZixingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhuisumaZixingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so that inflate returns the layout root rather than the parent;
    // attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.dialog_zhuisuma_zixing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhuisumaZixingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only three lookups are made. A null from any of them skips the return, and id keeps the id
    // that failed.
    missingId: {
      id = R.id.img_zixing;
      ImageView imgZixing = rootView.findViewById(id);
      if (imgZixing == null) {
        break missingId;
      }

      id = R.id.ok_erreo;
      ImageView okErreo = rootView.findViewById(id);
      if (okErreo == null) {
        break missingId;
      }

      id = R.id.tv_idcode;
      TextView tvIdcode = rootView.findViewById(id);
      if (tvIdcode == null) {
        break missingId;
      }

      // This cast is why bind must be handed a LinearLayout root. Any other view type throws
      // ClassCastException here.
      return new DialogZhuisumaZixingBinding((LinearLayout) rootView, imgZixing, okErreo, tvIdcode);
    }
    // For example, if img_zixing and ok_erreo resolve but tv_idcode does not, this produces the
    // resource name for tv_idcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
