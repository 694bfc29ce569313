/*
 * Binds the adapter_shebei_item layout, a LinearLayout root with one image view and six text
 * views, and exposes them as public final fields. Callers use inflate, usually with a parent and
 * false, or bind on a view that already exists. Both paths end in bind, which checks seven IDs in
 * a fixed order and throws on the first one that is missing. The object only holds references;
 * filling the views with data is left to the caller.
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

public final class AdapterShebeiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text view bound here; bind checks only that it exists, and nothing here loads an
   * image into it.
   */
  @NonNull
  public final ImageView imvImg;

  @NonNull
  public final TextView tvAddress;

  /**
   * Like every field, it is final and non-null once construction succeeds, so callers can skip
   * null checks.
   */
  @NonNull
  public final TextView tvBiaohao;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameYonghu;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private AdapterShebeiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvImg,
      @NonNull TextView tvAddress, @NonNull TextView tvBiaohao, @NonNull TextView tvName,
      @NonNull TextView tvNameYonghu, @NonNull TextView tvPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imvImg = imvImg;
    this.tvAddress = tvAddress;
    this.tvBiaohao = tvBiaohao;
    this.tvName = tvName;
    this.tvNameYonghu = tvNameYonghu;
    this.tvPhone = tvPhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShebeiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the item is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShebeiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the item root; attaching, when asked
    // for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_shebei_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShebeiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it pointing at the view that failed.
    missingId: {
      id = R.id.imv_img;
      // findViewById infers ImageView from the variable, so a view of another class under this ID
      // throws ClassCastException rather than reaching the break.
      ImageView imvImg = rootView.findViewById(id);
      if (imvImg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_biaohao;
      TextView tvBiaohao = rootView.findViewById(id);
      if (tvBiaohao == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_yonghu;
      TextView tvNameYonghu = rootView.findViewById(id);
      if (tvNameYonghu == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type that getRoot returns.
      return new AdapterShebeiItemBinding((LinearLayout) rootView, imvImg, tvAddress, tvBiaohao,
          tvName, tvNameYonghu, tvPhone, tvType);
    }
    // getResourceName turns the failing ID into package:type/entry form; for example, a missing
    // tv_phone would be reported with its own resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
