/*
 * Gives typed access to the activity_success_fuwu layout: a LinearLayout root, two text views and
 * a DrawableTextView. The inflate overloads hand the tree to bind, which looks up chakan_tv,
 * submit_tv and tv_name by id and takes ly from the root. Either all three are found and an
 * instance is built, or the first missing id is thrown as a NullPointerException.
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

public final class ActivitySuccessFuwuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chakanTv is filled from the view under chakan_tv; this is the field that distinguishes this
   * binding from the one for activity_success.
   */
  @NonNull
  public final TextView chakanTv;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final DrawableTextView tvName;

  private ActivitySuccessFuwuBinding(@NonNull LinearLayout rootView, @NonNull TextView chakanTv,
      @NonNull LinearLayout ly, @NonNull TextView submitTv, @NonNull DrawableTextView tvName) {
    this.rootView = rootView;
    this.chakanTv = chakanTv;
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
  public static ActivitySuccessFuwuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessFuwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is returned unattached; the explicit addView below runs
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_success_fuwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessFuwuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // chakan_tv is checked first, so if it is missing the exception names it even when submit_tv
      // is missing as well.
      id = R.id.chakan_tv;
      TextView chakanTv = (TextView) rootView.findViewById(id);
      if (chakanTv == null) {
        break missingId;
      }

      // ly is the root itself and sets no id. A root that is not a LinearLayout throws
      // ClassCastException here, after chakan_tv has already been found.
      LinearLayout ly = (LinearLayout) rootView;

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

      // Every lookup succeeded; the root view is passed both as rootView and as ly.
      return new ActivitySuccessFuwuBinding((LinearLayout) rootView, chakanTv, ly, submitTv,
          tvName);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
