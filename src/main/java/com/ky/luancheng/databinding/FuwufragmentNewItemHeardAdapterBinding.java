/*
 * Wraps the fuwufragment_new_item_heard_adapter layout, exposing only its LinearLayout root.
 * inflate passes the inflated root to bind. bind checks only for null and the root's type, because
 * this binding has no child views to look up.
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

public final class FuwufragmentNewItemHeardAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FuwufragmentNewItemHeardAdapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuwufragmentNewItemHeardAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuwufragmentNewItemHeardAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.fuwufragment_new_item_heard_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuwufragmentNewItemHeardAdapterBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time; this check throws
    // NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new FuwufragmentNewItemHeardAdapterBinding((LinearLayout) rootView);
  }
}
