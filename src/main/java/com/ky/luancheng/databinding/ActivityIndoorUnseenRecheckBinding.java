/*
 * Binds the activity_indoor_unseen_recheck layout into ten final view references: six TextViews,
 * two EditText inputs, a LinearLayout group and a RecyclerView. Both inflate overloads read the
 * layout and hand its root to bind. bind checks each id in order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityIndoorUnseenRecheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as TextView despite the Et suffix; the same applies to userNameEt and userPhoneEt.
   */
  @NonNull
  public final TextView detailAddressEt;

  @NonNull
  public final LinearLayout infoLl1;

  /**
   * One of only two EditText fields here, with reasonEt. The other Et-named fields are TextView,
   * so only these two give getText() as an Editable without a cast.
   */
  @NonNull
  public final EditText measuresEt;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView userNameEt;

  @NonNull
  public final TextView userPhoneEt;

  /**
   * Keeps the references as passed; null checks happen earlier, in bind.
   */
  private ActivityIndoorUnseenRecheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressEt, @NonNull LinearLayout infoLl1,
      @NonNull EditText measuresEt, @NonNull RecyclerView picListView, @NonNull EditText reasonEt,
      @NonNull TextView regionTv, @NonNull TextView tvBrand, @NonNull TextView tvSubmit,
      @NonNull TextView userNameEt, @NonNull TextView userPhoneEt) {
    this.rootView = rootView;
    this.detailAddressEt = detailAddressEt;
    this.infoLl1 = infoLl1;
    this.measuresEt = measuresEt;
    this.picListView = picListView;
    this.reasonEt = reasonEt;
    this.regionTv = regionTv;
    this.tvBrand = tvBrand;
    this.tvSubmit = tvSubmit;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorUnseenRecheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorUnseenRecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the returned view is the layout root that bind expects; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_indoor_unseen_recheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorUnseenRecheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding its id. Example: if reason_et is missing,
    // id is R.id.reason_et on exit, region_tv through user_phone_et are never searched, and the
    // exception names reason_et.
    missingId: {
      id = R.id.detail_address_et;
      TextView detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.measures_et;
      // The result is cast to EditText on assignment, so a layout that puts this id on a plain
      // TextView fails with ClassCastException, not the missing-view error.
      EditText measuresEt = rootView.findViewById(id);
      if (measuresEt == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = rootView.findViewById(id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      TextView userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      TextView userPhoneEt = rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; a root of another class
      // throws ClassCastException here.
      return new ActivityIndoorUnseenRecheckBinding((LinearLayout) rootView, detailAddressEt,
          infoLl1, measuresEt, picListView, reasonEt, regionTv, tvBrand, tvSubmit, userNameEt,
          userPhoneEt);
    }
    // getResourceName converts the failed id to its package:type/entry name and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
