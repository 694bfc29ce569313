/*
 * Gives typed access to the activity_sousuo layout: a LinearLayout root with two text inputs, a
 * submit text view and four DrawableTextView fields. Each inflate overload inflates that layout
 * and delegates to bind. bind finds the seven children by id and builds the instance only when all
 * are present; otherwise it throws, naming the missing id.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivitySousuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final DrawableTextView tvAddress;

  @NonNull
  public final DrawableTextView tvGongsi;

  @NonNull
  public final DrawableTextView tvJieguo;

  @NonNull
  public final DrawableTextView tvTime;

  private ActivitySousuoBinding(@NonNull LinearLayout rootView, @NonNull EditText edName,
      @NonNull EditText etCode, @NonNull TextView submitTv, @NonNull DrawableTextView tvAddress,
      @NonNull DrawableTextView tvGongsi, @NonNull DrawableTextView tvJieguo,
      @NonNull DrawableTextView tvTime) {
    this.rootView = rootView;
    this.edName = edName;
    this.etCode = etCode;
    this.submitTv = submitTv;
    this.tvAddress = tvAddress;
    this.tvGongsi = tvGongsi;
    this.tvJieguo = tvJieguo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySousuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySousuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted: the parent only supplies layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sousuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySousuoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks go in field order, from ed_name through tv_time. Breaking out at the first null
    // keeps id on that view, so one missing view is reported even if others are absent too.
    missingId: {
      id = R.id.ed_name;
      EditText edName = (EditText) rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // The four DrawableTextView casts throw ClassCastException if the view under that id is a
      // different type; the break covers only a missing view.
      DrawableTextView tvAddress = (DrawableTextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_gongsi;
      DrawableTextView tvGongsi = (DrawableTextView) rootView.findViewById(id);
      if (tvGongsi == null) {
        break missingId;
      }

      id = R.id.tv_jieguo;
      DrawableTextView tvJieguo = (DrawableTextView) rootView.findViewById(id);
      if (tvJieguo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DrawableTextView tvTime = (DrawableTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded, and the root must be a LinearLayout for this
      // cast to pass.
      return new ActivitySousuoBinding((LinearLayout) rootView, edName, etCode, submitTv, tvAddress,
          tvGongsi, tvJieguo, tvTime);
    }
    // getResourceName gives the full name of the failed id, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
