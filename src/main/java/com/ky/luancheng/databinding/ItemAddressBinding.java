/*
 * Holds typed references to the six children of the item_address layout under its LinearLayout
 * root: a CheckBox, two ImageViews and three TextViews. inflate inflates the layout and calls
 * bind. bind searches for each child in a fixed order and, at the first absent one, throws a
 * NullPointerException whose message carries that child's resource name. An instance therefore
 * exists only when all six lookups succeed, and its fields never change afterwards.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDeleteAddress;

  @NonNull
  public final ImageView ivRevise;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhonenum;

  /**
   * Private, so construction goes through bind, which guarantees every argument is non-null.
   */
  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivDeleteAddress, @NonNull ImageView ivRevise, @NonNull TextView tvAddress,
      @NonNull TextView tvName, @NonNull TextView tvPhonenum) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivDeleteAddress = ivDeleteAddress;
    this.ivRevise = ivRevise;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhonenum = tvPhonenum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params while still
    // returning the root. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: checkbox, iv_delete_address, iv_revise, tv_address, tv_name,
    // tv_phonenum. With checkbox present and iv_delete_address absent, the break leaves id at
    // R.id.iv_delete_address, and the remaining four are skipped.
    missingId: {
      id = R.id.checkbox;
      // Assigning to a CheckBox casts the found view, so a view with this ID but of another type
      // throws ClassCastException.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_delete_address;
      ImageView ivDeleteAddress = rootView.findViewById(id);
      if (ivDeleteAddress == null) {
        break missingId;
      }

      id = R.id.iv_revise;
      ImageView ivRevise = rootView.findViewById(id);
      if (ivRevise == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = rootView.findViewById(id);
      if (tvPhonenum == null) {
        break missingId;
      }

      // The root of item_address must be a LinearLayout for this cast.
      return new ItemAddressBinding((LinearLayout) rootView, checkbox, ivDeleteAddress, ivRevise,
          tvAddress, tvName, tvPhonenum);
    }
    // Reached only through a break; id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
