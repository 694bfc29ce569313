/*
 * Holds typed references to seventeen views of the activity_personal_info layout under a
 * LinearLayout root: four RelativeLayout, four DrawableTextView, eight TextView and one ImageView
 * fields. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind resolves all seventeen IDs in a fixed order and calls the private constructor
 * only when none is missing, so every public field is non-null on a returned object.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressRegionRl;

  @NonNull
  public final DrawableTextView addressRegionTv;

  @NonNull
  public final RelativeLayout detailAddressRl;

  @NonNull
  public final DrawableTextView detailAddressTv;

  @NonNull
  public final RelativeLayout ewCodeRl;

  @NonNull
  public final DrawableTextView ewCodeTv;

  @NonNull
  public final TextView idCardValueTv;

  @NonNull
  public final TextView phoneValueTv;

  @NonNull
  public final TextView sexValueTv;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZhuceTime;

  @NonNull
  public final RelativeLayout userHeadRl;

  @NonNull
  public final ImageView userHeaderIv;

  @NonNull
  public final DrawableTextView userNameTv;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * order bind passes, because many neighbouring parameters share the type TextView and a swap
   * would still compile.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressRegionRl, @NonNull DrawableTextView addressRegionTv,
      @NonNull RelativeLayout detailAddressRl, @NonNull DrawableTextView detailAddressTv,
      @NonNull RelativeLayout ewCodeRl, @NonNull DrawableTextView ewCodeTv,
      @NonNull TextView idCardValueTv, @NonNull TextView phoneValueTv,
      @NonNull TextView sexValueTv, @NonNull TextView tvNickname, @NonNull TextView tvS,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime, @NonNull TextView tvZhuceTime,
      @NonNull RelativeLayout userHeadRl, @NonNull ImageView userHeaderIv,
      @NonNull DrawableTextView userNameTv) {
    this.rootView = rootView;
    this.addressRegionRl = addressRegionRl;
    this.addressRegionTv = addressRegionTv;
    this.detailAddressRl = detailAddressRl;
    this.detailAddressTv = detailAddressTv;
    this.ewCodeRl = ewCodeRl;
    this.ewCodeTv = ewCodeTv;
    this.idCardValueTv = idCardValueTv;
    this.phoneValueTv = phoneValueTv;
    this.sexValueTv = sexValueTv;
    this.tvNickname = tvNickname;
    this.tvS = tvS;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvZhuceTime = tvZhuceTime;
    this.userHeadRl = userHeadRl;
    this.userHeaderIv = userHeaderIv;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the LinearLayout passed in by bind, which is the same view the caller supplied or the
   * inflater produced, typed more narrowly than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent; attachment is then optional and manual, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so when a break leaves the block, id
      // names the view that failed. A layout missing only user_name_tv walks through all sixteen
      // earlier lookups first and then reports user_name_tv.
      id = R.id.address_region_rl;
      RelativeLayout addressRegionRl = rootView.findViewById(id);
      if (addressRegionRl == null) {
        break missingId;
      }

      id = R.id.address_region_tv;
      DrawableTextView addressRegionTv = rootView.findViewById(id);
      if (addressRegionTv == null) {
        break missingId;
      }

      id = R.id.detail_address_rl;
      RelativeLayout detailAddressRl = rootView.findViewById(id);
      if (detailAddressRl == null) {
        break missingId;
      }

      id = R.id.detail_address_tv;
      DrawableTextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.ew_code_rl;
      RelativeLayout ewCodeRl = rootView.findViewById(id);
      if (ewCodeRl == null) {
        break missingId;
      }

      id = R.id.ew_code_tv;
      DrawableTextView ewCodeTv = rootView.findViewById(id);
      if (ewCodeTv == null) {
        break missingId;
      }

      id = R.id.id_card_value_tv;
      TextView idCardValueTv = rootView.findViewById(id);
      if (idCardValueTv == null) {
        break missingId;
      }

      id = R.id.phone_value_tv;
      TextView phoneValueTv = rootView.findViewById(id);
      if (phoneValueTv == null) {
        break missingId;
      }

      id = R.id.sex_value_tv;
      TextView sexValueTv = rootView.findViewById(id);
      if (sexValueTv == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // IDs such as tv_s are matched exactly as written in the layout; renaming one there without
      // changing the R.id reference here breaks compilation rather than failing at run time.
      id = R.id.tv_s;
      TextView tvS = rootView.findViewById(id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zhuce_time;
      TextView tvZhuceTime = rootView.findViewById(id);
      if (tvZhuceTime == null) {
        break missingId;
      }

      id = R.id.user_head_rl;
      RelativeLayout userHeadRl = rootView.findViewById(id);
      if (userHeadRl == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      ImageView userHeaderIv = rootView.findViewById(id);
      if (userHeaderIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      DrawableTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after the lookups, so a root of another type passes
      // every ID check and only then fails with ClassCastException.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, addressRegionRl,
          addressRegionTv, detailAddressRl, detailAddressTv, ewCodeRl, ewCodeTv, idCardValueTv,
          phoneValueTv, sexValueTv, tvNickname, tvS, tvSubmit, tvTime, tvZhuceTime, userHeadRl,
          userHeaderIv, userNameTv);
    }
    // getResourceName turns the saved integer ID into its readable package, type and entry form,
    // so the message shows an entry such as user_head_rl rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
