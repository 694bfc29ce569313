/*
 * Holds typed references to the four child views of the item_zhusuma layout, an ImageView and
 * three TextViews, under a LinearLayout root. Either inflate overload ends in bind, and a caller
 * with an already inflated view can call bind directly. bind looks up each child and then either
 * builds an instance whose fields never change or throws.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ItemZhusumaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImg;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemZhusumaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvImg,
      @NonNull TextView tvCard, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imvImg = imvImg;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhusumaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhusumaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching is done below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_zhusuma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhusumaBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID last tried, so breaking out lets the message name the first missing view.
    // For example, a tree lacking tv_name reports tv_name and never checks tv_type.
    missingId: {
      id = R.id.imv_img;
      ImageView imvImg = (ImageView) rootView.findViewById(id);
      if (imvImg == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = (TextView) rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemZhusumaBinding((LinearLayout) rootView, imvImg, tvCard, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
