/*
 * Binds the activity_anzhuang_zhenggai_submit layout, holding sixteen required child views, one of
 * them an editable EditText and one a DrawableTextView. The inflate overloads inflate without
 * attaching, optionally append the root to a parent, and pass it to bind. bind checks each id in
 * turn and builds the instance only when all are present. A missing view throws a
 * NullPointerException carrying that view's resource name, so every field of an existing instance
 * is set.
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
import com.ky.luancheng.ui.DrawableTextView;

/**
 * Instances exist only through inflate or bind, and each wraps the views under one root.
 */
public final class ActivityAnzhuangZhenggaiSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * An EditText here, unlike the TextView bound under the same ed_wenti id by
   * ActivityAnzhuangHechaInfoZhenggaiBinding; the class must match what this layout declares, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText edWenti;

  @NonNull
  public final TextView idCode;

  /**
   * Looked up as the app's own DrawableTextView, so the element under info_tv must be that class
   * or a subclass of it.
   */
  @NonNull
  public final DrawableTextView infoTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberid;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRanqiCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ImageView weibaoImg;

  /**
   * Private; bind checks every argument for null before calling it, and the parameter order must
   * match that call exactly since most parameters are TextViews.
   */
  private ActivityAnzhuangZhenggaiSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull EditText edWenti, @NonNull TextView idCode,
      @NonNull DrawableTextView infoTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView regionTv, @NonNull TextView titleTv, @NonNull TextView tvAddress,
      @NonNull TextView tvName, @NonNull TextView tvNumberid, @NonNull TextView tvPhone,
      @NonNull TextView tvRanqiCode, @NonNull TextView tvSubmit, @NonNull ImageView weibaoImg) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.edWenti = edWenti;
    this.idCode = idCode;
    this.infoTv = infoTv;
    this.recyclerView = recyclerView;
    this.regionTv = regionTv;
    this.titleTv = titleTv;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNumberid = tvNumberid;
    this.tvPhone = tvPhone;
    this.tvRanqiCode = tvRanqiCode;
    this.tvSubmit = tvSubmit;
    this.weibaoImg = weibaoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root unattached and without LayoutParams.
   */
  @NonNull
  public static ActivityAnzhuangZhenggaiSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnzhuangZhenggaiSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_anzhuang_zhenggai_submit, parent, false);
    // attachToParent with a null parent throws NullPointerException here, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains all sixteen ids; the root must also be a LinearLayout
   * for the final cast.
   */
  @NonNull
  public static ActivityAnzhuangZhenggaiSubmitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so it still names the missing view after a break.
    int id;
    // Only a break leaves this block without returning, and that leads straight to the exception.
    missingId: {
      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.ed_wenti;
      EditText edWenti = rootView.findViewById(id);
      if (edWenti == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.info_tv;
      DrawableTextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_numberid;
      TextView tvNumberid = rootView.findViewById(id);
      if (tvNumberid == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_ranqi_code;
      TextView tvRanqiCode = rootView.findViewById(id);
      if (tvRanqiCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Final lookup; a null here gives a message ending in id/weibao_img, while a null earlier
      // stops the sequence before this line.
      id = R.id.weibao_img;
      ImageView weibaoImg = rootView.findViewById(id);
      if (weibaoImg == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every child is found.
      return new ActivityAnzhuangZhenggaiSubmitBinding((LinearLayout) rootView, detailAddressTv,
          deviceImg, deviceNameTv, edWenti, idCode, infoTv, recyclerView, regionTv, titleTv,
          tvAddress, tvName, tvNumberid, tvPhone, tvRanqiCode, tvSubmit, weibaoImg);
    }
    // getResourceName gives a name of the form package:id/entry, and throws
    // Resources.NotFoundException when the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
