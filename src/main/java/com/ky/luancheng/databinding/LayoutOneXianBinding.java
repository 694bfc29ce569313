/*
 * Wraps the LinearLayout root of the layout_one_xian layout, which is the only view it keeps. Both
 * inflate overloads end in bind, which does no child lookups.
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

public final class LayoutOneXianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOneXianBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneXianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneXianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and addView below does the attaching. That call throws
    // a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_one_xian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneXianBinding bind(@NonNull View rootView) {
    // With no child IDs to check, the null test is the only check before the cast. The cast throws
    // a ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOneXianBinding((LinearLayout) rootView);
  }
}
