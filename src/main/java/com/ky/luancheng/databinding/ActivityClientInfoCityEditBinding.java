/*
 * Binds the views of the activity_client_info_city_edit layout to typed public fields, so callers
 * do not repeat findViewById lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass a root they already inflated straight to bind.
 * bind looks up every required id in a fixed order. It either returns an instance whose view
 * fields are all non-null or throws on the first id it cannot find. The fields are final and set
 * once by the private constructor, and the layout's root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * Holds one reference per bound view; nothing here changes after construction, so one instance
 * stays valid for as long as its view tree is used.
 */
public final class ActivityClientInfoCityEditBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText biLuBrandEt;

  @NonNull
  public final EditText brandEt;

  @NonNull
  public final TextView createCheckLog;

  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText gasmeternoEt;

  @NonNull
  public final TextView gongsiTv;

  @NonNull
  public final EditText idCardEt;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout infoLl1;

  @NonNull
  public final LinearLayout infoLl2;

  @NonNull
  public final TextView regionTv;

  /**
   * Held and looked up as a TextView despite the Et suffix, so EditText methods are not available
   * on it.
   */
  @NonNull
  public final TextView userCityTimeEt;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final EditText userPhoneEt;

  @NonNull
  public final TextView userType;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityClientInfoCityEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText biLuBrandEt, @NonNull EditText brandEt, @NonNull TextView createCheckLog,
      @NonNull EditText detailAddressEt, @NonNull EditText emailEt, @NonNull EditText gasmeternoEt,
      @NonNull TextView gongsiTv, @NonNull EditText idCardEt, @NonNull ImageView imgPhone,
      @NonNull LinearLayout infoLl1, @NonNull LinearLayout infoLl2, @NonNull TextView regionTv,
      @NonNull TextView userCityTimeEt, @NonNull EditText userNameEt,
      @NonNull EditText userPhoneEt, @NonNull TextView userType) {
    this.rootView = rootView;
    this.biLuBrandEt = biLuBrandEt;
    this.brandEt = brandEt;
    this.createCheckLog = createCheckLog;
    this.detailAddressEt = detailAddressEt;
    this.emailEt = emailEt;
    this.gasmeternoEt = gasmeternoEt;
    this.gongsiTv = gongsiTv;
    this.idCardEt = idCardEt;
    this.imgPhone = imgPhone;
    this.infoLl1 = infoLl1;
    this.infoLl2 = infoLl2;
    this.regionTv = regionTv;
    this.userCityTimeEt = userCityTimeEt;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
    this.userType = userType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientInfoCityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached anywhere; the
    // caller adds it itself, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientInfoCityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; with attach
    // set to true, LayoutInflater.inflate would return the parent rather than the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_client_info_city_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientInfoCityEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so the code after the block reports the right view;
    // when several views are absent, the lookup order decides which one is named.
    missingId: {
      id = R.id.bi_lu_brand_et;
      EditText biLuBrandEt = rootView.findViewById(id);
      if (biLuBrandEt == null) {
        break missingId;
      }

      id = R.id.brand_et;
      EditText brandEt = rootView.findViewById(id);
      if (brandEt == null) {
        break missingId;
      }

      id = R.id.create_check_log;
      TextView createCheckLog = rootView.findViewById(id);
      if (createCheckLog == null) {
        break missingId;
      }

      id = R.id.detail_address_et;
      EditText detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.gasmeterno_et;
      EditText gasmeternoEt = rootView.findViewById(id);
      if (gasmeternoEt == null) {
        break missingId;
      }

      id = R.id.gongsi_tv;
      TextView gongsiTv = rootView.findViewById(id);
      if (gongsiTv == null) {
        break missingId;
      }

      id = R.id.id_card_et;
      EditText idCardEt = rootView.findViewById(id);
      if (idCardEt == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.info_ll_2;
      LinearLayout infoLl2 = rootView.findViewById(id);
      if (infoLl2 == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.user_city_time_et;
      TextView userCityTimeEt = rootView.findViewById(id);
      if (userCityTimeEt == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      EditText userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      EditText userPhoneEt = rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = rootView.findViewById(id);
      if (userType == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root makes bind
      // throw ClassCastException even when every id was found.
      return new ActivityClientInfoCityEditBinding((LinearLayout) rootView, biLuBrandEt, brandEt,
          createCheckLog, detailAddressEt, emailEt, gasmeternoEt, gongsiTv, idCardEt, imgPhone,
          infoLl1, infoLl2, regionTv, userCityTimeEt, userNameEt, userPhoneEt, userType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing email_et
    // gives a message ending in id/email_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
