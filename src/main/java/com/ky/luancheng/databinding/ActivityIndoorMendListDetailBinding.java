/*
 * Binds fourteen required views of the activity_indoor_mend_list_detail layout to final fields:
 * ten TextViews, a LinearLayout, a RecyclerView, a SmartRefreshLayout and an ImageView. Both
 * inflate overloads funnel into bind, which looks each id up in a fixed order. bind throws a
 * NullPointerException naming the first absent id; otherwise it builds the binding through the
 * private constructor. Compared with the edit-detail binding, hidden_danger_level_tv is a plain
 * TextView here, sign_iv is added, and is_binding_qrcode, is_init_level, ll_degnji, ll_zixing and
 * next_sign_tv are not bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIndoorMendListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressRegionTv;

  @NonNull
  public final TextView biLuBrandTypeTv;

  @NonNull
  public final TextView brandNameTv;

  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView clientTelTv;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final TextView emailTv;

  /**
   * A plain TextView here, so bind accepts any TextView subclass at hidden_danger_level_tv.
   */
  @NonNull
  public final TextView hiddenDangerLevelTv;

  @NonNull
  public final TextView idCardValueTv;

  @NonNull
  public final TextView initLevelTv;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView signIv;

  /**
   * Stores references only and does no null checks itself; it relies on bind having found each
   * argument.
   */
  private ActivityIndoorMendListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressRegionTv, @NonNull TextView biLuBrandTypeTv,
      @NonNull TextView brandNameTv, @NonNull LinearLayout checkListLl,
      @NonNull TextView clientNameTv, @NonNull TextView clientTelTv,
      @NonNull TextView detailAddressTv, @NonNull TextView emailTv,
      @NonNull TextView hiddenDangerLevelTv, @NonNull TextView idCardValueTv,
      @NonNull TextView initLevelTv, @NonNull RecyclerView picListView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView signIv) {
    this.rootView = rootView;
    this.addressRegionTv = addressRegionTv;
    this.biLuBrandTypeTv = biLuBrandTypeTv;
    this.brandNameTv = brandNameTv;
    this.checkListLl = checkListLl;
    this.clientNameTv = clientNameTv;
    this.clientTelTv = clientTelTv;
    this.detailAddressTv = detailAddressTv;
    this.emailTv = emailTv;
    this.hiddenDangerLevelTv = hiddenDangerLevelTv;
    this.idCardValueTv = idCardValueTv;
    this.initLevelTv = initLevelTv;
    this.picListView = picListView;
    this.refreshLayout = refreshLayout;
    this.signIv = signIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorMendListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorMendListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent still lets it supply layout params while attach stays false, so bind
    // receives the layout root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_indoor_mend_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorMendListDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: for a tree lacking both client_tel_tv and sign_iv, the lookup stops at
    // client_tel_tv, the sixth id, so only that name reaches the message. The absence of sign_iv
    // shows up only after the first is fixed in the layout.
    missingId: {
      id = R.id.address_region_tv;
      TextView addressRegionTv = rootView.findViewById(id);
      if (addressRegionTv == null) {
        break missingId;
      }

      id = R.id.bi_lu_brand_type_tv;
      TextView biLuBrandTypeTv = rootView.findViewById(id);
      if (biLuBrandTypeTv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      TextView brandNameTv = rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.check_list_ll;
      LinearLayout checkListLl = rootView.findViewById(id);
      if (checkListLl == null) {
        break missingId;
      }

      id = R.id.client_name_tv;
      TextView clientNameTv = rootView.findViewById(id);
      if (clientNameTv == null) {
        break missingId;
      }

      id = R.id.client_tel_tv;
      TextView clientTelTv = rootView.findViewById(id);
      if (clientTelTv == null) {
        break missingId;
      }

      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.hidden_danger_level_tv;
      TextView hiddenDangerLevelTv = rootView.findViewById(id);
      if (hiddenDangerLevelTv == null) {
        break missingId;
      }

      id = R.id.id_card_value_tv;
      TextView idCardValueTv = rootView.findViewById(id);
      if (idCardValueTv == null) {
        break missingId;
      }

      id = R.id.init_level_tv;
      TextView initLevelTv = rootView.findViewById(id);
      if (initLevelTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_iv;
      ImageView signIv = rootView.findViewById(id);
      if (signIv == null) {
        break missingId;
      }

      // Ten of these arguments are TextViews, so their order must match the constructor's
      // parameters; a swap compiles but binds fields to the wrong views.
      return new ActivityIndoorMendListDetailBinding((LinearLayout) rootView, addressRegionTv,
          biLuBrandTypeTv, brandNameTv, checkListLl, clientNameTv, clientTelTv, detailAddressTv,
          emailTv, hiddenDangerLevelTv, idCardValueTv, initLevelTv, picListView, refreshLayout,
          signIv);
    }
    // id holds the id of the failed lookup, since each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
