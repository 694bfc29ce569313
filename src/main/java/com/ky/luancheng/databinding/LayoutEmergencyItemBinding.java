/*
 * Binds the layout_emergency_item layout, a LinearLayout root with two image views, two text views
 * and a DrawableTextView, into fields callers can use directly. It matches
 * LayoutEmergencyGuanggaoItemBinding in field names, types and lookup order, and differs only in
 * the layout resource it inflates. Every path to an instance goes through bind, which throws if
 * any of the five children is missing.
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

public final class LayoutEmergencyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final DrawableTextView eyeNumber;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView uploadInfoTv;

  private LayoutEmergencyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull TextView descTv, @NonNull DrawableTextView eyeNumber, @NonNull ImageView imgIv,
      @NonNull TextView uploadInfoTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.descTv = descTv;
    this.eyeNumber = eyeNumber;
    this.imgIv = imgIv;
    this.uploadInfoTv = uploadInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmergencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmergencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the root is added at most
    // once, by the addView below.
    View root = inflater.inflate(R.layout.layout_emergency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmergencyItemBinding bind(@NonNull View rootView) {
    int id;
    // If bind is handed a view that is not the root of this layout, any child it lacks causes a
    // throw here. A root that is not a LinearLayout fails at the cast in the return.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = (ImageView) rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.eye_number;
      DrawableTextView eyeNumber = (DrawableTextView) rootView.findViewById(id);
      if (eyeNumber == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.upload_info_tv;
      TextView uploadInfoTv = (TextView) rootView.findViewById(id);
      if (uploadInfoTv == null) {
        break missingId;
      }

      return new LayoutEmergencyItemBinding((LinearLayout) rootView, coverIv, descTv, eyeNumber,
          imgIv, uploadInfoTv);
    }
    // getResourceName turns the integer ID into a readable name in the package:type/entry form. It
    // can itself throw if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
