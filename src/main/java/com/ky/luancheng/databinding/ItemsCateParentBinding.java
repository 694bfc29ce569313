/*
 * Wraps the items_cate_parent layout, a LinearLayout root with a single category-name TextView,
 * behind a typed binding. Inflating through either overload ends in bind, which rejects a view
 * tree lacking that text view.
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

public final class ItemsCateParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCateName;

  private ItemsCateParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemCateName) {
    this.rootView = rootView;
    this.tvItemCateName = tvItemCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsCateParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-specific layout params and the
    // view stays detached. The caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsCateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_cate_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsCateParentBinding bind(@NonNull View rootView) {
    TextView tvItemCateName = (TextView) rootView.findViewById(R.id.tv_item_cate_name);
    if (tvItemCateName == null) {
      // The resource name, not the raw integer ID, goes into the message, so the failure points at
      // an entry in the layout.
      String missingId = rootView.getResources().getResourceName(R.id.tv_item_cate_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemsCateParentBinding((LinearLayout) rootView, tvItemCateName);
  }
}
