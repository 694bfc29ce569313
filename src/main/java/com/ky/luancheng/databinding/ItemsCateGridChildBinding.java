/*
 * Exposes the MyGridView inside the items_cate_grid_child layout as a typed field on a binding
 * whose root is a LinearLayout. Inflation goes through bind, which throws if the grid is missing.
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
import com.ky.luancheng.utils.widget.MyGridView;

public final class ItemsCateGridChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvToolbar;

  private ItemsCateGridChildBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gvToolbar) {
    this.rootView = rootView;
    this.gvToolbar = gvToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsCateGridChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsCateGridChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens below. That requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.items_cate_grid_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsCateGridChildBinding bind(@NonNull View rootView) {
    // The cast assumes the view with this ID is a MyGridView or a subclass of it. A different
    // widget type there throws ClassCastException before the null check runs.
    MyGridView gvToolbar = (MyGridView) rootView.findViewById(R.id.gv_toolbar);
    if (gvToolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gv_toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemsCateGridChildBinding((LinearLayout) rootView, gvToolbar);
  }
}
