/*
 * Binds the view_item_drag layout: a delete icon, an item icon, a FrameLayout container and a name
 * TextView, all under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * checks the four IDs one after another and either returns a holder with every field set or throws
 * for the first ID it cannot resolve.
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

public final class ViewItemDragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView nameTv;

  private ViewItemDragBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImg,
      @NonNull ImageView iconImg, @NonNull FrameLayout itemContainer, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.iconImg = iconImg;
    this.itemContainer = itemContainer;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout gets parent's layout parameters without
    // being added. addView adds it only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_item_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDragBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order delete_img, icon_img, item_container, name_tv. For example, if
    // the first two resolve but item_container does not, id still holds R.id.item_container when
    // the block is left, and the exception names it; name_tv is then never looked up.
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a tree with a different root type makes bind throw
      // ClassCastException, not the missing-view exception.
      return new ViewItemDragBinding((LinearLayout) rootView, deleteImg, iconImg, itemContainer,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
