/*
 * Gives typed access to the activity_submit_unseen_recheck layout: a LinearLayout root holding
 * seven text views, an inner LinearLayout and a RecyclerView. The inflate overloads inflate that
 * layout and call bind. bind looks up all nine children by id before the private constructor
 * stores them, so every public field is set once and never null. If any id is absent from the
 * tree, no instance is made and the exception names that id.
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

public final class ActivitySubmitUnseenRecheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView; bind casts the view under detail_address_et to that type, so any
   * TextView subclass in the layout is accepted.
   */
  @NonNull
  public final TextView detailAddressEt;

  @NonNull
  public final LinearLayout infoLl1;

  @NonNull
  public final TextView measuresEt;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final TextView reasonEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView userNameEt;

  @NonNull
  public final TextView userPhoneEt;

  private ActivitySubmitUnseenRecheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressEt, @NonNull LinearLayout infoLl1,
      @NonNull TextView measuresEt, @NonNull RecyclerView picListView,
      @NonNull TextView reasonEt, @NonNull TextView regionTv, @NonNull TextView tvBrand,
      @NonNull TextView userNameEt, @NonNull TextView userPhoneEt) {
    this.rootView = rootView;
    this.detailAddressEt = detailAddressEt;
    this.infoLl1 = infoLl1;
    this.measuresEt = measuresEt;
    this.picListView = picListView;
    this.reasonEt = reasonEt;
    this.regionTv = regionTv;
    this.tvBrand = tvBrand;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitUnseenRecheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitUnseenRecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps the returned root as the layout's
    // own view. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_submit_unseen_recheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitUnseenRecheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The nine lookups run from detail_address_et to user_phone_et. The first missing one breaks
    // out with id left on it; for example, if info_ll_1 is absent, measures_et and the later ids
    // are never looked up.
    missingId: {
      id = R.id.detail_address_et;
      TextView detailAddressEt = (TextView) rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = (LinearLayout) rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.measures_et;
      TextView measuresEt = (TextView) rootView.findViewById(id);
      if (measuresEt == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      // picListView is cast to the AndroidX RecyclerView; a view of another type under
      // pic_list_view throws ClassCastException instead of the missing-view error.
      RecyclerView picListView = (RecyclerView) rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.reason_et;
      TextView reasonEt = (TextView) rootView.findViewById(id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = (TextView) rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = (TextView) rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      TextView userNameEt = (TextView) rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      TextView userPhoneEt = (TextView) rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      // All nine lookups succeeded to reach this point, and the root must be a LinearLayout for
      // the cast.
      return new ActivitySubmitUnseenRecheckBinding((LinearLayout) rootView, detailAddressEt,
          infoLl1, measuresEt, picListView, reasonEt, regionTv, tvBrand, userNameEt, userPhoneEt);
    }
    // The message carries the full resource name of the id that broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
