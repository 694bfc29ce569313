/*
 * Binds the zhuisuma_cheng_item layout: an image, a nested LinearLayout, four text views, and ll,
 * which is the root LinearLayout itself. inflate creates the tree and passes it to bind. bind
 * resolves img_shebei, ll_bainjiziliao, tv_name, tv_number, tv_phone and tv_time in that order and
 * throws at the first missing one. ll needs no lookup, so it can never be the cause of a failure.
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

public final class ZhuisumaChengItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShebei;

  /**
   * Refers to the same object as rootView, so changes made through ll are changes to the view
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBainjiziliao;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  private ZhuisumaChengItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShebei,
      @NonNull LinearLayout ll, @NonNull LinearLayout llBainjiziliao, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPhone, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgShebei = imgShebei;
    this.ll = ll;
    this.llBainjiziliao = llBainjiziliao;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuisumaChengItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuisumaChengItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that parent only provides layout parameters. addView then attaches the
    // view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zhuisuma_cheng_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuisumaChengItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById call, so the message names the view that broke
    // the chain. For example, if tv_number is missing, the lookups stop there, tv_phone and
    // tv_time are never tried, and the message names tv_number.
    missingId: {
      id = R.id.img_shebei;
      ImageView imgShebei = rootView.findViewById(id);
      if (imgShebei == null) {
        break missingId;
      }

      // The "ll" view is the root layout itself.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ll_bainjiziliao;
      LinearLayout llBainjiziliao = rootView.findViewById(id);
      if (llBainjiziliao == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again here, so both the rootView and ll fields end up pointing to the
      // same LinearLayout.
      return new ZhuisumaChengItemBinding((LinearLayout) rootView, imgShebei, ll, llBainjiziliao,
          tvName, tvNumber, tvPhone, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
