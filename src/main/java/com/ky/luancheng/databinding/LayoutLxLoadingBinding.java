/*
 * Binds layout_lx_loading. inflate builds the LinearLayout tree, attaches it to a parent only on
 * request, and passes its root to bind. bind finds the TextView and ImageView by id before
 * creating the binding. Fields are final and set once in the private constructor, so a binding
 * keeps pointing at the tree it was made from.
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

public final class LayoutLxLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressDescTv;

  @NonNull
  public final ImageView progressIv;

  private LayoutLxLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressDescTv, @NonNull ImageView progressIv) {
    this.rootView = rootView;
    this.progressDescTv = progressDescTv;
    this.progressIv = progressIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLxLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens below, so the returned binding
    // wraps this root.
    View root = inflater.inflate(R.layout.layout_lx_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLxLoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Lookups run in order, so progress_desc_tv is reported before progress_iv when both are
      // absent.
      id = R.id.progress_desc_tv;
      TextView progressDescTv = (TextView) rootView.findViewById(id);
      if (progressDescTv == null) {
        break missingId;
      }

      id = R.id.progress_iv;
      ImageView progressIv = (ImageView) rootView.findViewById(id);
      if (progressIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new LayoutLxLoadingBinding((LinearLayout) rootView, progressDescTv, progressIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
