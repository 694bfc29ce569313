/*
 * Holds typed references to the twelve required child views of R.layout.activity_order_edit, whose
 * root must be a RelativeLayout. inflate builds the tree and forwards its root to bind. bind looks
 * each view up by id in a fixed order, then either passes all of them to the private constructor
 * or throws a NullPointerException naming the first id not found. The holder keeps no other state,
 * so one binding belongs to one inflated tree.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityOrderEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allChekbox;

  /**
   * Typed as TextView, so only TextView methods are reachable on it without a cast.
   */
  @NonNull
  public final TextView etvUsername;

  @NonNull
  public final TextView etvUserphone;

  @NonNull
  public final LinearLayout layoutMountings;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final ListView lvMountingsList;

  @NonNull
  public final TextView tvCreateOrder;

  @NonNull
  public final TextView tvRepairPrice;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final CheckBox zhifubaoChekbox;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityOrderEditBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox allChekbox,
      @NonNull TextView etvUsername, @NonNull TextView etvUserphone,
      @NonNull LinearLayout layoutMountings, @NonNull LinearLayout layoutSubmit,
      @NonNull LinearLayout llAddress, @NonNull ListView lvMountingsList,
      @NonNull TextView tvCreateOrder, @NonNull TextView tvRepairPrice,
      @NonNull TextView tvSelectAddress, @NonNull TextView tvTotalPrice,
      @NonNull CheckBox zhifubaoChekbox) {
    this.rootView = rootView;
    this.allChekbox = allChekbox;
    this.etvUsername = etvUsername;
    this.etvUserphone = etvUserphone;
    this.layoutMountings = layoutMountings;
    this.layoutSubmit = layoutSubmit;
    this.llAddress = llAddress;
    this.lvMountingsList = lvMountingsList;
    this.tvCreateOrder = tvCreateOrder;
    this.tvRepairPrice = tvRepairPrice;
    this.tvSelectAddress = tvSelectAddress;
    this.tvTotalPrice = tvTotalPrice;
    this.zhifubaoChekbox = zhifubaoChekbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; every field view was found within this
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // parent. bind needs that root so it can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_order_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.all_chekbox;
      // Lookups run in field order, so if several views are missing the error names the earliest
      // one. For example, with both all_chekbox and zhifubao_chekbox absent, the message names
      // all_chekbox.
      CheckBox allChekbox = rootView.findViewById(id);
      if (allChekbox == null) {
        break missingId;
      }

      id = R.id.etv_username;
      TextView etvUsername = rootView.findViewById(id);
      if (etvUsername == null) {
        break missingId;
      }

      id = R.id.etv_userphone;
      TextView etvUserphone = rootView.findViewById(id);
      if (etvUserphone == null) {
        break missingId;
      }

      id = R.id.layout_mountings;
      LinearLayout layoutMountings = rootView.findViewById(id);
      if (layoutMountings == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      LinearLayout layoutSubmit = rootView.findViewById(id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.lv_mountings_list;
      // A view of a class other than ListView under this id fails the implicit cast with
      // ClassCastException, not the null check.
      ListView lvMountingsList = rootView.findViewById(id);
      if (lvMountingsList == null) {
        break missingId;
      }

      id = R.id.tv_create_order;
      TextView tvCreateOrder = rootView.findViewById(id);
      if (tvCreateOrder == null) {
        break missingId;
      }

      id = R.id.tv_repair_price;
      TextView tvRepairPrice = rootView.findViewById(id);
      if (tvRepairPrice == null) {
        break missingId;
      }

      id = R.id.tv_select_address;
      TextView tvSelectAddress = rootView.findViewById(id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.zhifubao_chekbox;
      CheckBox zhifubaoChekbox = rootView.findViewById(id);
      if (zhifubaoChekbox == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, even after all twelve lookups have passed.
      return new ActivityOrderEditBinding((RelativeLayout) rootView, allChekbox, etvUsername,
          etvUserphone, layoutMountings, layoutSubmit, llAddress, lvMountingsList, tvCreateOrder,
          tvRepairPrice, tvSelectAddress, tvTotalPrice, zhifubaoChekbox);
    }
    // getResourceName turns the int id into package:type/entry form, for example ending in
    // id/tv_total_price, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
