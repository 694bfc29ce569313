/*
 * Holds typed references to eight views of the activity_product_details layout, whose root is a
 * FrameLayout rather than a LinearLayout: an ImageView, a RelativeLayout, a ScrollView and five
 * TextView fields. The inflate overloads build the layout and delegate to bind, the one place that
 * resolves the IDs. bind checks them in declaration order and constructs the object only once all
 * eight are found, so getRoot and each field are non-null afterwards.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPictureaddress;

  @NonNull
  public final RelativeLayout reLeft;

  @NonNull
  public final ScrollView sc;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvInstructionsforplacingorders;

  @NonNull
  public final TextView tvServicedescription;

  @NonNull
  public final TextView tvServicetitle;

  private ActivityProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPictureaddress, @NonNull RelativeLayout reLeft, @NonNull ScrollView sc,
      @NonNull TextView tvAdd, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvInstructionsforplacingorders,
      @NonNull TextView tvServicedescription, @NonNull TextView tvServicetitle) {
    this.rootView = rootView;
    this.imgPictureaddress = imgPictureaddress;
    this.reLeft = reLeft;
    this.sc = sc;
    this.tvAdd = tvAdd;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvInstructionsforplacingorders = tvInstructionsforplacingorders;
    this.tvServicedescription = tvServicedescription;
    this.tvServicetitle = tvServicetitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false means the FrameLayout root gets layout params generated
    // by that parent; attachToParent true then adds it by hand and requires the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If img_pictureaddress is absent, the very first break fires and no later ID is checked,
      // even when the remaining seven would resolve.
      id = R.id.img_pictureaddress;
      ImageView imgPictureaddress = rootView.findViewById(id);
      if (imgPictureaddress == null) {
        break missingId;
      }

      id = R.id.re_left;
      RelativeLayout reLeft = rootView.findViewById(id);
      if (reLeft == null) {
        break missingId;
      }

      id = R.id.sc;
      ScrollView sc = rootView.findViewById(id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_instructionsforplacingorders;
      TextView tvInstructionsforplacingorders = rootView.findViewById(id);
      if (tvInstructionsforplacingorders == null) {
        break missingId;
      }

      id = R.id.tv_servicedescription;
      TextView tvServicedescription = rootView.findViewById(id);
      if (tvServicedescription == null) {
        break missingId;
      }

      id = R.id.tv_servicetitle;
      TextView tvServicetitle = rootView.findViewById(id);
      if (tvServicetitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups, so a root of another type passes the ID
      // checks and then throws ClassCastException.
      return new ActivityProductDetailsBinding((FrameLayout) rootView, imgPictureaddress, reLeft,
          sc, tvAdd, tvGoodsPrice, tvInstructionsforplacingorders, tvServicedescription,
          tvServicetitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
