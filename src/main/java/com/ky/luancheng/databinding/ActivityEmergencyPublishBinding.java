/*
 * Binds activity_emergency_publish to nineteen typed fields under a LinearLayout root: four
 * EditText fields, two RecyclerView lists, one ImageView and twelve TextView fields. Many ids come
 * in _et and _tv pairs, such as title_et and title_tv. Each of these is a distinct view with its
 * own field and its own lookup. Either inflate overload ends in bind, which must find every id
 * before the private constructor runs, so a returned binding has no null field.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityEmergencyPublishBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot and the same view bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as RecyclerView, as is picListView. bind only finds these lists and gives neither of
   * them an adapter or layout manager, so callers must set both before any items show.
   */
  @NonNull
  public final RecyclerView coverListView;

  @NonNull
  public final TextView coverTv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final TextView picTitleTv;

  @NonNull
  public final TextView publishTv;

  @NonNull
  public final TextView regionSelectTv;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeSelectTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after it has null-checked every argument. Argument order must keep
   * matching the call in bind: twelve parameters share the TextView type and four share EditText,
   * so a swap would still compile but wire fields to the wrong views.
   */
  private ActivityEmergencyPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText contentEt, @NonNull TextView contentTv,
      @NonNull RecyclerView coverListView, @NonNull TextView coverTv, @NonNull EditText descEt,
      @NonNull TextView descTv, @NonNull EditText detailAddressEt,
      @NonNull TextView detailAddressTv, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull TextView picTitleTv, @NonNull TextView publishTv,
      @NonNull TextView regionSelectTv, @NonNull TextView regionTv,
      @NonNull TextView timeSelectTv, @NonNull TextView timeTv, @NonNull EditText titleEt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.contentEt = contentEt;
    this.contentTv = contentTv;
    this.coverListView = coverListView;
    this.coverTv = coverTv;
    this.descEt = descEt;
    this.descTv = descTv;
    this.detailAddressEt = detailAddressEt;
    this.detailAddressTv = detailAddressTv;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.picTitleTv = picTitleTv;
    this.publishTv = publishTv;
    this.regionSelectTv = regionSelectTv;
    this.regionTv = regionTv;
    this.timeSelectTv = timeSelectTv;
    this.timeTv = timeTv;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout params. Attaching is done below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emergency_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyPublishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in field order, and the first null ends the chain. Later ids are not looked up,
    // so only one missing view is reported per failure.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The found view must be a RecyclerView or a subclass of it. Any other class under
      // cover_list_view makes the assignment throw ClassCastException rather than the missing-view
      // error.
      id = R.id.cover_list_view;
      RecyclerView coverListView = rootView.findViewById(id);
      if (coverListView == null) {
        break missingId;
      }

      id = R.id.cover_tv;
      TextView coverTv = rootView.findViewById(id);
      if (coverTv == null) {
        break missingId;
      }

      id = R.id.desc_et;
      EditText descEt = rootView.findViewById(id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.detail_address_et;
      EditText detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.pic_title_tv;
      TextView picTitleTv = rootView.findViewById(id);
      if (picTitleTv == null) {
        break missingId;
      }

      id = R.id.publish_tv;
      TextView publishTv = rootView.findViewById(id);
      if (publishTv == null) {
        break missingId;
      }

      id = R.id.region_select_tv;
      TextView regionSelectTv = rootView.findViewById(id);
      if (regionSelectTv == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.time_select_tv;
      TextView timeSelectTv = rootView.findViewById(id);
      if (timeSelectTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // title_et and title_tv are separate ids. The EditText field must resolve to the _et id and
      // the TextView field to the _tv id, or the typed assignment fails.
      id = R.id.title_et;
      EditText titleEt = rootView.findViewById(id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new ActivityEmergencyPublishBinding((LinearLayout) rootView, backIv, contentEt,
          contentTv, coverListView, coverTv, descEt, descTv, detailAddressEt, detailAddressTv,
          pageTitleTv, picListView, picTitleTv, publishTv, regionSelectTv, regionTv, timeSelectTv,
          timeTv, titleEt, titleTv);
    }
    // Example: if region_select_tv is missing and the thirteen ids before it were found, id still
    // holds R.id.region_select_tv, and the message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
