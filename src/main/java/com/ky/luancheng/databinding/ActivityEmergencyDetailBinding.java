/*
 * Wraps activity_emergency_detail, giving typed access to a back image, two title texts, a
 * description text and a SmartRefreshLayout from a third-party refresh library. Both inflate
 * overloads end in bind, which checks each of the five ids before constructing, so an instance
 * never carries a null view. getRoot returns the LinearLayout that bind searched.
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
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEmergencyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityEmergencyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView descTv, @NonNull TextView pageTitleTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.descTv = descTv;
    this.pageTitleTv = pageTitleTv;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emergency_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Ids are checked in the order back_iv, desc_tv, page_title_tv, refreshLayout, title_tv, and
    // only the first absent one is reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // This id is refreshLayout in camelCase, unlike the snake_case ids around it, and the layout
      // must declare it with exactly that spelling.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is any other type.
      return new ActivityEmergencyDetailBinding((LinearLayout) rootView, backIv, descTv,
          pageTitleTv, refreshLayout, titleTv);
    }
    // Example: if desc_tv is missing, id still holds R.id.desc_tv, because back_iv was found
    // first, and the message names desc_tv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
