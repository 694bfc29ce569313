/*
 * Binds the item_mountings_for_netpoint layout, whose root is a LinearLayout, to one ImageView and
 * five TextViews held in final fields. The inflate overloads build the view tree and pass it to
 * bind; bind checks each id in turn before it reaches the private constructor. The binding keeps
 * nothing but these references, and it takes no part in what the views show or how they react to
 * input.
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

public final class ItemMountingsForNetpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivMountingsImg is the only non-text child here; bind assigns the findViewById result to an
   * ImageView, so a view of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final ImageView ivMountingsImg;

  @NonNull
  public final TextView tvAddition;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvMountingsName;

  @NonNull
  public final TextView tvMountingsPrice;

  /**
   * Reached only through bind, so every argument is a view that was found; the order of the
   * parameters must match the arguments passed in bind.
   */
  private ItemMountingsForNetpointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMountingsImg, @NonNull TextView tvAddition, @NonNull TextView tvCount,
      @NonNull TextView tvMinus, @NonNull TextView tvMountingsName,
      @NonNull TextView tvMountingsPrice) {
    this.rootView = rootView;
    this.ivMountingsImg = ivMountingsImg;
    this.tvAddition = tvAddition;
    this.tvCount = tvCount;
    this.tvMinus = tvMinus;
    this.tvMountingsName = tvMountingsName;
    this.tvMountingsPrice = tvMountingsPrice;
  }

  /**
   * Hands back the LinearLayout given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes yield no parent LayoutParams and the
   * caller must add the view itself.
   */
  @NonNull
  public static ItemMountingsForNetpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always stays detached, and the parent serves only to build LayoutParams; attaching
   * happens through addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ItemMountingsForNetpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mountings_for_netpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in a fixed order under rootView, and the first null stops the sequence;
   * rootView itself must be a LinearLayout, or the cast on return throws.
   */
  @NonNull
  public static ItemMountingsForNetpointBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_mountings_img;
      ImageView ivMountingsImg = rootView.findViewById(id);
      if (ivMountingsImg == null) {
        break missingId;
      }

      id = R.id.tv_addition;
      TextView tvAddition = rootView.findViewById(id);
      if (tvAddition == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_mountings_name;
      TextView tvMountingsName = rootView.findViewById(id);
      if (tvMountingsName == null) {
        break missingId;
      }

      id = R.id.tv_mountings_price;
      TextView tvMountingsPrice = rootView.findViewById(id);
      if (tvMountingsPrice == null) {
        break missingId;
      }

      // Only reached after all six views were found.
      return new ItemMountingsForNetpointBinding((LinearLayout) rootView, ivMountingsImg,
          tvAddition, tvCount, tvMinus, tvMountingsName, tvMountingsPrice);
    }
    // Example: if tv_count is missing, the first two lookups succeed, id holds R.id.tv_count, and
    // its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
