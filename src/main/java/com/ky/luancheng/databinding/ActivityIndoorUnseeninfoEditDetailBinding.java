/*
 * Holds the views of the activity_indoor_unseeninfo_edit_detail layout: a LinearLayout root plus
 * ten typed children, each resolved once so callers use fields instead of repeated lookups. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds every child by id and
 * constructs the object only when all are present; otherwise it throws with the first absent id.
 * Every field is final, so an instance never changes after bind.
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

public final class ActivityIndoorUnseeninfoEditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressRegionTv;

  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView clientTelTv;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final DrawableTextView hiddenDangerLevelTv;

  @NonNull
  public final TextView initLevelTv;

  @NonNull
  public final TextView nextSignTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityIndoorUnseeninfoEditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressRegionTv, @NonNull LinearLayout checkListLl,
      @NonNull TextView clientNameTv, @NonNull TextView clientTelTv,
      @NonNull TextView detailAddressTv, @NonNull DrawableTextView hiddenDangerLevelTv,
      @NonNull TextView initLevelTv, @NonNull TextView nextSignTv,
      @NonNull RecyclerView picListView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addressRegionTv = addressRegionTv;
    this.checkListLl = checkListLl;
    this.clientNameTv = clientNameTv;
    this.clientTelTv = clientTelTv;
    this.detailAddressTv = detailAddressTv;
    this.hiddenDangerLevelTv = hiddenDangerLevelTv;
    this.initLevelTv = initLevelTv;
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
  public static ActivityIndoorUnseeninfoEditDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorUnseeninfoEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attaching is
    // always false here; with true, inflate would return the parent and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_indoor_unseeninfo_edit_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorUnseeninfoEditDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the earliest is reported; a view found with the right id but another class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.address_region_tv;
      TextView addressRegionTv = rootView.findViewById(id);
      if (addressRegionTv == null) {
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

      id = R.id.hidden_danger_level_tv;
      DrawableTextView hiddenDangerLevelTv = rootView.findViewById(id);
      if (hiddenDangerLevelTv == null) {
        break missingId;
      }

      id = R.id.init_level_tv;
      TextView initLevelTv = rootView.findViewById(id);
      if (initLevelTv == null) {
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

      // The root cast comes after all lookups, so a root that is not a LinearLayout is detected
      // only once every child was found.
      return new ActivityIndoorUnseeninfoEditDetailBinding((LinearLayout) rootView, addressRegionTv,
          checkListLl, clientNameTv, clientTelTv, detailAddressTv, hiddenDangerLevelTv, initLevelTv,
          nextSignTv, picListView, refreshLayout);
    }
    // Only reached by a break, so id is the lookup that failed; e.g. if client_tel_tv is absent
    // after the first three lookups succeed, the message names R.id.client_tel_tv by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
