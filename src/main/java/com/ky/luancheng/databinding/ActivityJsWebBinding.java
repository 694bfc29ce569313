/*
 * Binds the activity_js_web layout, whose root LinearLayout is exposed both through getRoot and as
 * the field ll.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityJsWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  private ActivityJsWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_js_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsWebBinding bind(@NonNull View rootView) {
    // Explicit null check: a null root fails here with the message rootView, instead of in the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no lookups by id: ll is the root itself, so a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout ll = (LinearLayout) rootView;

    return new ActivityJsWebBinding((LinearLayout) rootView, ll);
  }
}
