/*
 * Holds typed references to eighteen required views of the activity_indoor_mend_edit_detail layout
 * so callers can fill and read them directly. Both inflate overloads end in bind, which resolves
 * every view by id in a fixed order. bind stops at the first absent view and throws with its
 * resource name; otherwise it hands all of them to the private constructor. No field changes after
 * construction, and getRoot returns the LinearLayout that bind was given.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIndoorMendEditDetailBinding implements ViewBinding {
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
   * Declared as DrawableTextView rather than a plain TextView, so the view with this id must be of
   * that class; a plain TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final DrawableTextView hiddenDangerLevelTv;

  @NonNull
  public final TextView idCardValueTv;

  @NonNull
  public final TextView initLevelTv;

  /**
   * Despite its is-prefixed name this field is a TextView, not a boolean, and is used as a view.
   */
  @NonNull
  public final TextView isBindingQrcode;

  @NonNull
  public final TextView isInitLevel;

  @NonNull
  public final LinearLayout llDegnji;

  @NonNull
  public final LinearLayout llZixing;

  @NonNull
  public final TextView nextSignTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so a binding can only be obtained through bind, which has already found every
   * argument in the view tree.
   */
  private ActivityIndoorMendEditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressRegionTv, @NonNull TextView biLuBrandTypeTv,
      @NonNull TextView brandNameTv, @NonNull LinearLayout checkListLl,
      @NonNull TextView clientNameTv, @NonNull TextView clientTelTv,
      @NonNull TextView detailAddressTv, @NonNull TextView emailTv,
      @NonNull DrawableTextView hiddenDangerLevelTv, @NonNull TextView idCardValueTv,
      @NonNull TextView initLevelTv, @NonNull TextView isBindingQrcode,
      @NonNull TextView isInitLevel, @NonNull LinearLayout llDegnji, @NonNull LinearLayout llZixing,
      @NonNull TextView nextSignTv, @NonNull RecyclerView picListView,
      @NonNull SmartRefreshLayout refreshLayout) {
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
    this.isBindingQrcode = isBindingQrcode;
    this.isInitLevel = isInitLevel;
    this.llDegnji = llDegnji;
    this.llZixing = llZixing;
    this.nextSignTv = nextSignTv;
    this.picListView = picListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorMendEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is created without layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorMendEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching is done by addView
    // below, so the method still returns the inflated root instead of the parent. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_indoor_mend_edit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorMendEditDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // findViewById checks the root and its descendants and returns the first match, so a
    // duplicated id binds the first view found. Example: with every view up to email_tv present
    // but hidden_danger_level_tv absent, the block breaks with id equal to
    // R.id.hidden_danger_level_tv and the remaining nine lookups are skipped.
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
      DrawableTextView hiddenDangerLevelTv = rootView.findViewById(id);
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

      id = R.id.is_binding_qrcode;
      TextView isBindingQrcode = rootView.findViewById(id);
      if (isBindingQrcode == null) {
        break missingId;
      }

      id = R.id.is_init_level;
      TextView isInitLevel = rootView.findViewById(id);
      if (isInitLevel == null) {
        break missingId;
      }

      id = R.id.ll_degnji;
      LinearLayout llDegnji = rootView.findViewById(id);
      if (llDegnji == null) {
        break missingId;
      }

      id = R.id.ll_zixing;
      LinearLayout llZixing = rootView.findViewById(id);
      if (llZixing == null) {
        break missingId;
      }

      id = R.id.next_sign_tv;
      TextView nextSignTv = rootView.findViewById(id);
      if (nextSignTv == null) {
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

      // Twelve arguments are plain TextViews, so their order must match the constructor's
      // parameter list exactly; the compiler cannot catch two of them swapped.
      return new ActivityIndoorMendEditDetailBinding((LinearLayout) rootView, addressRegionTv,
          biLuBrandTypeTv, brandNameTv, checkListLl, clientNameTv, clientTelTv, detailAddressTv,
          emailTv, hiddenDangerLevelTv, idCardValueTv, initLevelTv, isBindingQrcode, isInitLevel,
          llDegnji, llZixing, nextSignTv, picListView, refreshLayout);
    }
    // Reached only by a break; id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
