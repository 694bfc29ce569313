/*
 * Binds the activity_edit_fuwudan layout to twenty typed, final view fields under a RelativeLayout
 * root. The fields mix plain widgets with two DrawableTextView fields and one
 * CustomizeGoodsAddView from the app's ui package. An instance is only ever created through bind,
 * called directly or through either inflate overload, and bind resolves every id before the
 * private constructor runs, so no field is ever null. The fields are public and final: callers can
 * read and configure each view, but which views the object holds is fixed once it is built.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.CustomizeGoodsAddView;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityEditFuwudanBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached only through getRoot, which returns this exact
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allHeji;

  /**
   * Typed as DrawableTextView, so the layout must declare that class, or a subclass, under
   * etv_guzhangleixing. A plain TextView there would make the implicit cast in bind throw
   * ClassCastException. The same rule holds for etv_weixiuname.
   */
  @NonNull
  public final DrawableTextView etvGuzhangleixing;

  @NonNull
  public final DrawableTextView etvWeixiuname;

  @NonNull
  public final ImageView ivMountingsImg;

  @NonNull
  public final LinearLayout layoutMountings;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final ListView lvMountingsList;

  @NonNull
  public final EditText remarkEt;

  /**
   * The declared class must match here too: bind assigns the found view to a CustomizeGoodsAddView
   * variable, so any other view type under tv_add_add throws ClassCastException at that line.
   */
  @NonNull
  public final CustomizeGoodsAddView tvAddAdd;

  @NonNull
  public final TextView tvAddShebei;

  @NonNull
  public final TextView tvAddressDaaress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressNone;

  @NonNull
  public final TextView tvAddressPhone;

  @NonNull
  public final TextView tvCreateOrder;

  @NonNull
  public final TextView tvMountingsName;

  @NonNull
  public final TextView tvMountingsPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that only bind can build an instance, after it has checked every argument.
   * Arguments must keep the exact order used in the call in bind: most of them share the TextView
   * type, so swapping two would still compile but point fields at the wrong views.
   */
  private ActivityEditFuwudanBinding(@NonNull RelativeLayout rootView, @NonNull TextView allHeji,
      @NonNull DrawableTextView etvGuzhangleixing, @NonNull DrawableTextView etvWeixiuname,
      @NonNull ImageView ivMountingsImg, @NonNull LinearLayout layoutMountings,
      @NonNull LinearLayout layoutSubmit, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressInfo, @NonNull ListView lvMountingsList,
      @NonNull EditText remarkEt, @NonNull CustomizeGoodsAddView tvAddAdd,
      @NonNull TextView tvAddShebei, @NonNull TextView tvAddressDaaress,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressNone,
      @NonNull TextView tvAddressPhone, @NonNull TextView tvCreateOrder,
      @NonNull TextView tvMountingsName, @NonNull TextView tvMountingsPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.allHeji = allHeji;
    this.etvGuzhangleixing = etvGuzhangleixing;
    this.etvWeixiuname = etvWeixiuname;
    this.ivMountingsImg = ivMountingsImg;
    this.layoutMountings = layoutMountings;
    this.layoutSubmit = layoutSubmit;
    this.llAddress = llAddress;
    this.llAddressInfo = llAddressInfo;
    this.lvMountingsList = lvMountingsList;
    this.remarkEt = remarkEt;
    this.tvAddAdd = tvAddAdd;
    this.tvAddShebei = tvAddShebei;
    this.tvAddressDaaress = tvAddressDaaress;
    this.tvAddressName = tvAddressName;
    this.tvAddressNone = tvAddressNone;
    this.tvAddressPhone = tvAddressPhone;
    this.tvCreateOrder = tvCreateOrder;
    this.tvMountingsName = tvMountingsName;
    this.tvMountingsPrice = tvMountingsPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFuwudanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFuwudanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only for layout params. When
    // attachToParent is true the view is added by hand below, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_fuwudan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFuwudanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run one at a time in field order, and the first null ends the chain. Only the first
    // missing id is reported, even when several are absent, and the later ids are never looked up.
    missingId: {
      id = R.id.all_heji;
      TextView allHeji = rootView.findViewById(id);
      if (allHeji == null) {
        break missingId;
      }

      id = R.id.etv_guzhangleixing;
      DrawableTextView etvGuzhangleixing = rootView.findViewById(id);
      if (etvGuzhangleixing == null) {
        break missingId;
      }

      id = R.id.etv_weixiuname;
      DrawableTextView etvWeixiuname = rootView.findViewById(id);
      if (etvWeixiuname == null) {
        break missingId;
      }

      id = R.id.iv_mountings_img;
      ImageView ivMountingsImg = rootView.findViewById(id);
      if (ivMountingsImg == null) {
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

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      // findViewById only finds the ListView. No adapter is set here, so the list shows nothing
      // until a caller gives it one.
      id = R.id.lv_mountings_list;
      ListView lvMountingsList = rootView.findViewById(id);
      if (lvMountingsList == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.tv_add_add;
      CustomizeGoodsAddView tvAddAdd = rootView.findViewById(id);
      if (tvAddAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_shebei;
      TextView tvAddShebei = rootView.findViewById(id);
      if (tvAddShebei == null) {
        break missingId;
      }

      id = R.id.tv_address_daaress;
      TextView tvAddressDaaress = rootView.findViewById(id);
      if (tvAddressDaaress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_none;
      TextView tvAddressNone = rootView.findViewById(id);
      if (tvAddressNone == null) {
        break missingId;
      }

      id = R.id.tv_address_phone;
      TextView tvAddressPhone = rootView.findViewById(id);
      if (tvAddressPhone == null) {
        break missingId;
      }

      id = R.id.tv_create_order;
      TextView tvCreateOrder = rootView.findViewById(id);
      if (tvCreateOrder == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The RelativeLayout cast throws
      // ClassCastException if the layout's root is any other type.
      return new ActivityEditFuwudanBinding((RelativeLayout) rootView, allHeji,
          etvGuzhangleixing, etvWeixiuname, ivMountingsImg, layoutMountings, layoutSubmit, llAddress,
          llAddressInfo, lvMountingsList, remarkEt, tvAddAdd, tvAddShebei, tvAddressDaaress,
          tvAddressName, tvAddressNone, tvAddressPhone, tvCreateOrder, tvMountingsName,
          tvMountingsPrice, tvTime);
    }
    // Example: if tv_create_order is missing and the sixteen ids before it were found, id still
    // holds R.id.tv_create_order. The exception text then ends with that entry's resource name in
    // package:type/entry form, ending in id/tv_create_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
