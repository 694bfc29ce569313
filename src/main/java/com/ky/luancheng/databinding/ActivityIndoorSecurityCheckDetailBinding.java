/*
 * Wraps the inflated activity_indoor_security_check_detail layout as a ViewBinding, keeping one
 * typed reference per required view so callers need not repeat lookups. Either inflate overload
 * reads the layout and hands its root to bind. bind looks up each required id under that root in a
 * fixed sequence and calls the private constructor only once every lookup has succeeded. A missing
 * view ends binding with a NullPointerException that names its resource.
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

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller in
 * the class. Each field is set once and points at a view object that lives in the inflated tree.
 */
public final class ActivityIndoorSecurityCheckDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the view it receives; getRoot
   * returns this same object.
   */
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

  @NonNull
  public final TextView hiddenDangerLevelTv;

  @NonNull
  public final TextView idCardValueTv;

  @NonNull
  public final TextView initLevelTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView signIv;

  /**
   * Only stores the references and runs no checks of its own, so it relies on bind having already
   * rejected every null lookup.
   */
  private ActivityIndoorSecurityCheckDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityIndoorSecurityCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach set to true would return the
    // parent rather than the layout root. The parent only supplies layout params, and attaching is
    // done by hand below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_indoor_security_check_detail, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor and
    // falls through to the error path, with id still holding the id that failed. Example: if
    // address_region_tv and bi_lu_brand_type_tv are found but brand_name_tv is not, id equals
    // R.id.brand_name_tv on exit, the later lookups never run, and the message names that view.
    missingId: {
      id = R.id.address_region_tv;
      // findViewById searches the root and its descendants. The assignment casts the result to the
      // declared type, so a view of another class with this id throws ClassCastException instead
      // of reaching the null check.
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

      // The layout must declare this id exactly as refreshLayout, in camel case, unlike the
      // snake_case ids around it.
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

      // The root is cast only after all fourteen lookups pass, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityIndoorSecurityCheckDetailBinding((LinearLayout) rootView, addressRegionTv,
          biLuBrandTypeTv, brandNameTv, checkListLl, clientNameTv, clientTelTv, detailAddressTv,
          emailTv, hiddenDangerLevelTv, idCardValueTv, initLevelTv, picListView, refreshLayout,
          signIv);
    }
    // getResourceName returns the full package:type/entry name of the failed id. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
