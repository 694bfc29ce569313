/*
 * Gives typed access to the five child views of the layout_emergency_guanggao_item layout: two
 * images, two text views and a DrawableTextView. The same five IDs and types appear in
 * LayoutEmergencyItemBinding, but this class inflates a different layout resource. Inflation and
 * binding both end in bind, which checks the children one by one and either builds the binding or
 * throws with the name of the first child not found.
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

public final class LayoutEmergencyGuanggaoItemBinding implements ViewBinding {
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

  private LayoutEmergencyGuanggaoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverIv, @NonNull TextView descTv, @NonNull DrawableTextView eyeNumber,
      @NonNull ImageView imgIv, @NonNull TextView uploadInfoTv) {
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
  public static LayoutEmergencyGuanggaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmergencyGuanggaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are split: the inflater uses parent only for layout params, and the
    // view is added below when requested. Adding it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emergency_guanggao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmergencyGuanggaoItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for the error. If both desc_tv and img_iv are missing, the
    // message names desc_tv, the first one reached.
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

      // All five children passed their checks, so every field of the new binding is non-null, as
      // its annotation states.
      return new LayoutEmergencyGuanggaoItemBinding((LinearLayout) rootView, coverIv, descTv,
          eyeNumber, imgIv, uploadInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
