/*
 * Holds typed references to the views of the activity_anzhuang_hecha_info_zhenggai layout, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up twenty required child views by id and calls the private
 * constructor only when every one is found. A single missing view ends binding with a
 * NullPointerException naming that id, so no instance ever has an unset field; getRoot hands back
 * the root the lookups started from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * Each instance wraps one inflated copy of the layout; bind keeps no cache, so binding the same
 * root twice gives two wrappers over the same views.
 */
public final class ActivityAnzhuangHechaInfoZhenggaiBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it receives to LinearLayout only after all
   * lookups succeed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Bound as a plain TextView in this layout, while ActivityAnzhuangZhenggaiSubmitBinding binds
   * the same ed_wenti id as an EditText; the type follows each layout separately.
   */
  @NonNull
  public final TextView edWenti;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ImageView imgAllAnzhuang;

  @NonNull
  public final ImageView imgRanqiXianlu;

  @NonNull
  public final ImageView imgUserInfo;

  @NonNull
  public final LinearLayout llNoZhenggai;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGasMeterNamber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberid;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ImageView weibaoImg;

  /**
   * Private so that bind is the only way to create an instance; bind has already checked every
   * argument for null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityAnzhuangHechaInfoZhenggaiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull TextView edWenti, @NonNull TextView idCode,
      @NonNull ImageView imgAllAnzhuang, @NonNull ImageView imgRanqiXianlu,
      @NonNull ImageView imgUserInfo, @NonNull LinearLayout llNoZhenggai,
      @NonNull RecyclerView recyclerView, @NonNull TextView regionTv, @NonNull TextView remarkEt,
      @NonNull TextView timeTv, @NonNull TextView tvAddress, @NonNull TextView tvGasMeterNamber,
      @NonNull TextView tvName, @NonNull TextView tvNumberid, @NonNull TextView tvPhone,
      @NonNull TextView tvSubmit, @NonNull ImageView weibaoImg) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.edWenti = edWenti;
    this.idCode = idCode;
    this.imgAllAnzhuang = imgAllAnzhuang;
    this.imgRanqiXianlu = imgRanqiXianlu;
    this.imgUserInfo = imgUserInfo;
    this.llNoZhenggai = llNoZhenggai;
    this.recyclerView = recyclerView;
    this.regionTv = regionTv;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvGasMeterNamber = tvGasMeterNamber;
    this.tvName = tvName;
    this.tvNumberid = tvNumberid;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.weibaoImg = weibaoImg;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout and returns the exact view given
   * to bind, never the inflate parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * whoever later adds the root to a container supplies them.
   */
  @NonNull
  public static ActivityAnzhuangHechaInfoZhenggaiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityAnzhuangHechaInfoZhenggaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; passing parent still lets the root get LayoutParams built from it.
    View root = inflater.inflate(R.layout.activity_anzhuang_hecha_info_zhenggai, parent, false);
    // Attaching by hand keeps root pointing at the layout root; addView appends it as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoZhenggaiBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it still holds the id
    // of the view that was not found.
    int id;
    // A break skips the return and falls through to the error path; only a full set of successful
    // lookups reaches the constructor.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest; if both ll_no_zhenggai and tv_submit are absent, id stops at ll_no_zhenggai.
      id = R.id.detail_address_tv;
      // findViewById searches the root and its descendants; assigning the result to TextView casts
      // it, so a view of an unrelated class under this id throws ClassCastException instead of
      // breaking out.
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
      TextView edWenti = rootView.findViewById(id);
      if (edWenti == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.img_all_anzhuang;
      ImageView imgAllAnzhuang = rootView.findViewById(id);
      if (imgAllAnzhuang == null) {
        break missingId;
      }

      id = R.id.img_ranqi_xianlu;
      ImageView imgRanqiXianlu = rootView.findViewById(id);
      if (imgRanqiXianlu == null) {
        break missingId;
      }

      id = R.id.img_user_info;
      ImageView imgUserInfo = rootView.findViewById(id);
      if (imgUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_no_zhenggai;
      LinearLayout llNoZhenggai = rootView.findViewById(id);
      if (llNoZhenggai == null) {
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

      id = R.id.remark_et;
      TextView remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_gas_meter_namber;
      TextView tvGasMeterNamber = rootView.findViewById(id);
      if (tvGasMeterNamber == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.weibao_img;
      ImageView weibaoImg = rootView.findViewById(id);
      if (weibaoImg == null) {
        break missingId;
      }

      return new ActivityAnzhuangHechaInfoZhenggaiBinding((LinearLayout) rootView, detailAddressTv,
          deviceImg, deviceNameTv, edWenti, idCode, imgAllAnzhuang, imgRanqiXianlu, imgUserInfo,
          llNoZhenggai, recyclerView, regionTv, remarkEt, timeTv, tvAddress, tvGasMeterNamber,
          tvName, tvNumberid, tvPhone, tvSubmit, weibaoImg);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/ll_no_zhenggai; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
