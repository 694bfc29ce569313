/*
 * Binds the common_top layout: a RelativeLayout root holding back and confirm containers, their
 * images and texts, and a title text. bind checks six ids under the root in a fixed order and
 * reuses the root itself as rlTop, so rlTop and getRoot() return the same object. inflate only
 * builds the view tree and leaves every check to bind, which either returns a complete binding or
 * throws.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class CommonTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopSet;

  @NonNull
  public final LinearLayout llTopBack;

  @NonNull
  public final LinearLayout llTopSure;

  /**
   * This field is not looked up by id; bind fills it with the root view, so it is never a separate
   * child.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTopSure;

  @NonNull
  public final TextView tvTopTitle;

  private CommonTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTopBack,
      @NonNull ImageView ivTopSet, @NonNull LinearLayout llTopBack,
      @NonNull LinearLayout llTopSure, @NonNull RelativeLayout rlTop, @NonNull TextView tvTopSure,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivTopBack = ivTopBack;
    this.ivTopSet = ivTopSet;
    this.llTopBack = llTopBack;
    this.llTopSure = llTopSure;
    this.rlTop = rlTop;
    this.tvTopSure = tvTopSure;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below is the only attach step, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_top_back;
      ImageView ivTopBack = rootView.findViewById(id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.iv_top_set;
      ImageView ivTopSet = rootView.findViewById(id);
      if (ivTopSet == null) {
        break missingId;
      }

      id = R.id.ll_top_back;
      LinearLayout llTopBack = rootView.findViewById(id);
      if (llTopBack == null) {
        break missingId;
      }

      id = R.id.ll_top_sure;
      LinearLayout llTopSure = rootView.findViewById(id);
      if (llTopSure == null) {
        break missingId;
      }

      // rlTop needs no null check because it is the root itself; a root of another type makes this
      // cast throw ClassCastException before tv_top_sure is checked.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_top_sure;
      TextView tvTopSure = rootView.findViewById(id);
      if (tvTopSure == null) {
        break missingId;
      }

      // If both tv_top_sure and tv_top_title were absent, only tv_top_sure is reported, because
      // the break happens at the first failure.
      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new CommonTopBinding((RelativeLayout) rootView, ivTopBack, ivTopSet, llTopBack,
          llTopSure, rlTop, tvTopSure, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
