/*
 * Holds the pure_window_error layout, whose root is a LinearLayout and which exposes no child
 * views, so binding only checks and casts the root.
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

public final class PureWindowErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PureWindowErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PureWindowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PureWindowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pure_window_error, parent, false);
    // Attaching needs a non-null parent; with a null parent and attachToParent true this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PureWindowErrorBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind has two guards: this null check, which throws with the message
    // rootView, and the cast below, which throws ClassCastException for a root that is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PureWindowErrorBinding((LinearLayout) rootView);
  }
}
