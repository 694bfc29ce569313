/*
 * Binds the items_cate_child_drag layout: a LinearLayout root containing two image views, a frame
 * container and a name label. Callers get a binding through either inflate overload, both of which
 * end in bind, or by passing an existing view to bind directly. bind resolves the four children in
 * a fixed order and returns a binding only if all exist. The first absent child stops the search,
 * and its resource name goes into the thrown NullPointerException.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ItemsCateChildDragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView tvItemCateChildName;

  private ItemsCateChildDragBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImg, @NonNull ImageView iconImg,
      @NonNull FrameLayout itemContainer, @NonNull TextView tvItemCateChildName) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.iconImg = iconImg;
    this.itemContainer = itemContainer;
    this.tvItemCateChildName = tvItemCateChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsCateChildDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsCateChildDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent, if given, still shapes the layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.items_cate_child_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsCateChildDragBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still set to the ID just tried. For example, if delete_img
    // exists but icon_img does not, the message names icon_img and the last two are never looked
    // up.
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = (ImageView) rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = (ImageView) rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = (FrameLayout) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_cate_child_name;
      TextView tvItemCateChildName = (TextView) rootView.findViewById(id);
      if (tvItemCateChildName == null) {
        break missingId;
      }

      return new ItemsCateChildDragBinding((LinearLayout) rootView, deleteImg, iconImg,
          itemContainer, tvItemCateChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
