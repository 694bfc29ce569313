/*
 * Binds the data_statisticstem_wangdian_item_adapter layout: a LinearLayout root with a
 * LinearLayout found by the id ll and four TextViews. bind resolves ll, tv_name,
 * tv_paidanwancheng, tv_time and tv_xuzhenggai in that order and throws, naming the first one that
 * is absent. Here the ll field comes from an id lookup, whereas
 * DataIndoorSpotCheckCountItemAdapterBinding sets its ll to the root.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class DataStatisticstemWangdianItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaidanwancheng;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXuzhenggai;

  private DataStatisticstemWangdianItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll, @NonNull TextView tvName, @NonNull TextView tvPaidanwancheng,
      @NonNull TextView tvTime, @NonNull TextView tvXuzhenggai) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvName = tvName;
    this.tvPaidanwancheng = tvPaidanwancheng;
    this.tvTime = tvTime;
    this.tvXuzhenggai = tvXuzhenggai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataStatisticstemWangdianItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataStatisticstemWangdianItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.data_statisticstem_wangdian_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataStatisticstemWangdianItemAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id breaks out and is reported.
    int id;
    missingId: {
      // Here ll is a required lookup, so a layout without that id throws with a message ending in
      // :id/ll instead of binding.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_paidanwancheng;
      TextView tvPaidanwancheng = rootView.findViewById(id);
      if (tvPaidanwancheng == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xuzhenggai;
      TextView tvXuzhenggai = rootView.findViewById(id);
      if (tvXuzhenggai == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every id has resolved.
      return new DataStatisticstemWangdianItemAdapterBinding((LinearLayout) rootView, ll, tvName,
          tvPaidanwancheng, tvTime, tvXuzhenggai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
