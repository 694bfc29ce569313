/*
 * Wraps the items_anzhuang_parent layout, whose LinearLayout root holds one category-name
 * TextView, so callers get that view as a typed field. Both inflate overloads end in bind, which
 * either returns a binding or throws when the text view is absent.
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

public final class ItemsAnzhuangParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCateName;

  private ItemsAnzhuangParentBinding(@NonNull LinearLayout rootView,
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
  public static ItemsAnzhuangParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsAnzhuangParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it.
    // The add below happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.items_anzhuang_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsAnzhuangParentBinding bind(@NonNull View rootView) {
    TextView tvItemCateName = (TextView) rootView.findViewById(R.id.tv_item_cate_name);
    if (tvItemCateName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_item_cate_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ItemsAnzhuangParentBinding((LinearLayout) rootView, tvItemCateName);
  }
}
