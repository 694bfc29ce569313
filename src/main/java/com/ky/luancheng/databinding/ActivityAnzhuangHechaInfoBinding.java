/*
 * Binds the activity_anzhuang_hecha_info layout to twenty-one typed fields, built the same way as
 * ActivityAnzhuangHechaBinding. inflate creates the tree, optionally attaches it and calls bind.
 * bind resolves each id, casts it and constructs the holder. Unlike that class, ed_wenti and
 * remark_et are typed only as TextView here, and there is an extra LinearLayout, ll_no_zhenggai.
 * title_tv, img_numberid and tv_ranqi_code are not looked up at all.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityAnzhuangHechaInfoBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; the cast to LinearLayout there sets the precondition on
   * the layout's root element.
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
   * Declared as TextView, so the cast accepts an EditText as well, since EditText extends
   * TextView.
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

  /**
   * The cast in bind needs info_tv to be a DrawableTextView instance.
   */
  @NonNull
  public final DrawableTextView infoTv;

  /**
   * A ViewGroup field; bind requires ll_no_zhenggai to be a LinearLayout or a subclass, or its
   * cast throws.
   */
  @NonNull
  public final LinearLayout llNoZhenggai;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionTv;

  /**
   * TextView type again, so the layout may use either a TextView or an EditText for remark_et.
   */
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
   * Private constructor fed only by bind, after all twenty-one lookups are non-null. Parameters
   * are positional and mostly TextViews, so their order must track the new-expression in bind
   * exactly.
   */
  private ActivityAnzhuangHechaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull TextView edWenti, @NonNull TextView idCode,
      @NonNull ImageView imgAllAnzhuang, @NonNull ImageView imgRanqiXianlu,
      @NonNull ImageView imgUserInfo, @NonNull DrawableTextView infoTv,
      @NonNull LinearLayout llNoZhenggai, @NonNull RecyclerView recyclerView,
      @NonNull TextView regionTv, @NonNull TextView remarkEt, @NonNull TextView timeTv,
      @NonNull TextView tvAddress, @NonNull TextView tvGasMeterNamber, @NonNull TextView tvName,
      @NonNull TextView tvNumberid, @NonNull TextView tvPhone, @NonNull TextView tvSubmit,
      @NonNull ImageView weibaoImg) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.edWenti = edWenti;
    this.idCode = idCode;
    this.imgAllAnzhuang = imgAllAnzhuang;
    this.imgRanqiXianlu = imgRanqiXianlu;
    this.imgUserInfo = imgUserInfo;
    this.infoTv = infoTv;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot; returns the stored LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, attachToParent false: the root view gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. Attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_anzhuang_hecha_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // A failed lookup breaks to the code after the block; a fully successful pass leaves only
    // through the return. The alphabetical lookup order decides which id is reported: if both
    // ll_no_zhenggai and tv_phone were missing, ll_no_zhenggai would be named, since it is checked
    // first.
    missingId: {
      id = R.id.detail_address_tv;
      // A view under this id that is not a TextView raises ClassCastException rather than reaching
      // the break.
      TextView detailAddressTv = (TextView) rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = (ImageView) rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = (TextView) rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.ed_wenti;
      TextView edWenti = (TextView) rootView.findViewById(id);
      if (edWenti == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = (TextView) rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.img_all_anzhuang;
      ImageView imgAllAnzhuang = (ImageView) rootView.findViewById(id);
      if (imgAllAnzhuang == null) {
        break missingId;
      }

      id = R.id.img_ranqi_xianlu;
      ImageView imgRanqiXianlu = (ImageView) rootView.findViewById(id);
      if (imgRanqiXianlu == null) {
        break missingId;
      }

      id = R.id.img_user_info;
      ImageView imgUserInfo = (ImageView) rootView.findViewById(id);
      if (imgUserInfo == null) {
        break missingId;
      }

      id = R.id.info_tv;
      DrawableTextView infoTv = (DrawableTextView) rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.ll_no_zhenggai;
      LinearLayout llNoZhenggai = (LinearLayout) rootView.findViewById(id);
      if (llNoZhenggai == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = (TextView) rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      TextView remarkEt = (TextView) rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_gas_meter_namber;
      TextView tvGasMeterNamber = (TextView) rootView.findViewById(id);
      if (tvGasMeterNamber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_numberid;
      TextView tvNumberid = (TextView) rootView.findViewById(id);
      if (tvNumberid == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.weibao_img;
      ImageView weibaoImg = (ImageView) rootView.findViewById(id);
      if (weibaoImg == null) {
        break missingId;
      }

      // rootView is cast here, after all children are found, so a wrong root type fails with
      // ClassCastException, not the missing-view message.
      return new ActivityAnzhuangHechaInfoBinding((LinearLayout) rootView, detailAddressTv,
          deviceImg, deviceNameTv, edWenti, idCode, imgAllAnzhuang, imgRanqiXianlu, imgUserInfo,
          infoTv, llNoZhenggai, recyclerView, regionTv, remarkEt, timeTv, tvAddress,
          tvGasMeterNamber, tvName, tvNumberid, tvPhone, tvSubmit, weibaoImg);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the error names the layout entry to add.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
