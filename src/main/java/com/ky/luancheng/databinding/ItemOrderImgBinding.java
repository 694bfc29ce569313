/*
 * Gives typed access to an ImageView and three TextViews under the LinearLayout root of
 * item_order_img. inflate produces the tree and passes it to bind, which finds each view by id,
 * throws on the first missing one, and otherwise calls the private constructor. No state is kept
 * beyond the final references.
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

public final class ItemOrderImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvOrderImg;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * Private, so instances exist only after bind has confirmed all four views.
   */
  private ItemOrderImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvOrderImg,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.imvOrderImg = imvOrderImg;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places the root itself.
   */
  @NonNull
  public static ItemOrderImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent given to the inflater only shapes the LayoutParams; the root is added with addView
   * afterwards, which throws NullPointerException if parent is null while attachToParent is true.
   */
  @NonNull
  public static ItemOrderImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order imv_order_img, tv_goods_count, tv_goods_name, tv_goods_price and stop
   * at the first miss, so one absent view hides any later ones; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemOrderImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imv_order_img;
      ImageView imvOrderImg = rootView.findViewById(id);
      if (imvOrderImg == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = rootView.findViewById(id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      return new ItemOrderImgBinding((LinearLayout) rootView, imvOrderImg, tvGoodsCount,
          tvGoodsName, tvGoodsPrice);
    }
    // For example, if tv_goods_name is absent, id holds R.id.tv_goods_name and the message carries
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
