/*
 * Binds the activity_ew_code layout, whose LinearLayout root contains two TextViews, two
 * ImageViews and a DrawableTextView (userNameTv). inflate builds the tree and calls bind, which
 * resolves the five children by id in declaration order. bind constructs the holder only when all
 * five are present. A missing child makes bind throw a NullPointerException carrying the resource
 * name of the first id it could not find.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityEwCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView ewCodeIv;

  @NonNull
  public final TextView ewCodeTv;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final DrawableTextView userNameTv;

  /**
   * Private; only bind calls it, after confirming each view exists.
   */
  private ActivityEwCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull ImageView ewCodeIv, @NonNull TextView ewCodeTv, @NonNull ImageView userHeadIv,
      @NonNull DrawableTextView userNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.ewCodeIv = ewCodeIv;
    this.ewCodeTv = ewCodeTv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEwCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEwCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_ew_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null breaks out, so, for example, a layout lacking ew_code_iv fails there and
    // user_head_iv is never searched.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.ew_code_iv;
      ImageView ewCodeIv = rootView.findViewById(id);
      if (ewCodeIv == null) {
        break missingId;
      }

      id = R.id.ew_code_tv;
      TextView ewCodeTv = rootView.findViewById(id);
      if (ewCodeTv == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      ImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      DrawableTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ActivityEwCodeBinding((LinearLayout) rootView, addressTv, ewCodeIv, ewCodeTv,
          userHeadIv, userNameTv);
    }
    // id still holds the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
