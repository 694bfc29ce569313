/*
 * Gives typed access to the activity_success layout: a LinearLayout root, a submit text view and a
 * DrawableTextView. Each inflate overload passes the inflated tree to bind. bind reuses the root
 * as the ly field and looks up the two remaining children by id, building the instance only when
 * both are found.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ly holds the same object as rootView, as bind assigns it from the root.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final DrawableTextView tvName;

  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ly,
      @NonNull TextView submitTv, @NonNull DrawableTextView tvName) {
    this.rootView = rootView;
    this.ly = ly;
    this.submitTv = submitTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the view, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ly needs no lookup because it is the root, so it records no id and can never cause the
      // break; a non-LinearLayout root throws ClassCastException here first.
      LinearLayout ly = (LinearLayout) rootView;

      // From here the checks run submit_tv then tv_name, and the first null breaks out with id on
      // that view.
      id = R.id.submit_tv;
      TextView submitTv = (TextView) rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DrawableTextView tvName = (DrawableTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root and ly are passed as two arguments, but both are the same view.
      return new ActivitySuccessBinding((LinearLayout) rootView, ly, submitTv, tvName);
    }
    // Only submit_tv or tv_name can be named here, since those are the only ids assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
