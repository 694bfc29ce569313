/*
 * Builds the activity_zhuisuma_change layout, or wraps a tree that was already inflated, and holds
 * its views in public final fields. The inflate overloads create the tree and hand it to bind.
 * bind does 32 findViewById lookups in a fixed order and stops at the first one that returns null,
 * throwing an exception that names that ID. One extra field, ly1, is not looked up at all: it is
 * the root view itself. Once built, an instance only exposes the views; it does not change them.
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

/**
 * Every field is final and set only through the private constructor, so an instance never refers
 * to a different view tree later.
 */
public final class ActivityZhuisumaChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddressTv;

  /**
   * This is the only field typed as EditText, so it is the only bound field that accepts text
   * input by type.
   */
  @NonNull
  public final EditText edRanqiCode;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ImageView imgBigualuNumber;

  @NonNull
  public final ImageView imgHehuqianz;

  @NonNull
  public final ImageView imgKehuqianziDel;

  @NonNull
  public final ImageView imgNfcBigualu;

  @NonNull
  public final ImageView imgNfcZaojv;

  @NonNull
  public final ImageView imgZaojvNumber;

  @NonNull
  public final LinearLayout llBohui;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final LinearLayout llWeibao;

  @NonNull
  public final LinearLayout llXunjian;

  @NonNull
  public final LinearLayout llYanshouqianzi;

  /**
   * Not found by ID. bind stores the root view here, so changes made through ly1 act on the whole
   * layout root.
   */
  @NonNull
  public final LinearLayout ly1;

  /**
   * bind only locates this RecyclerView; nothing in this class sets its adapter or layout manager,
   * so the caller must do that before it shows items.
   */
  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBigualuCode;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final TextView tvChaxun;

  @NonNull
  public final TextView tvGasMeterNamber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNfcNumbenBigualu;

  @NonNull
  public final TextView tvNfcNumbenZaojv;

  @NonNull
  public final TextView tvNumberid;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQianzi;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvZaojvCode;

  /**
   * Each argument maps to the field of the same name; rootView and ly1 receive the same object.
   */
  private ActivityZhuisumaChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull EditText edRanqiCode, @NonNull TextView idCode,
      @NonNull ImageView imgBigualuNumber, @NonNull ImageView imgHehuqianz,
      @NonNull ImageView imgKehuqianziDel, @NonNull ImageView imgNfcBigualu,
      @NonNull ImageView imgNfcZaojv, @NonNull ImageView imgZaojvNumber,
      @NonNull LinearLayout llBohui, @NonNull LinearLayout llQianzi, @NonNull LinearLayout llSub,
      @NonNull LinearLayout llWeibao, @NonNull LinearLayout llXunjian,
      @NonNull LinearLayout llYanshouqianzi, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull TextView regionTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView tvAddress, @NonNull TextView tvBigualuCode,
      @NonNull TextView tvBohui, @NonNull TextView tvChaxun, @NonNull TextView tvGasMeterNamber,
      @NonNull TextView tvName, @NonNull TextView tvNfcNumbenBigualu,
      @NonNull TextView tvNfcNumbenZaojv, @NonNull TextView tvNumberid,
      @NonNull TextView tvPhone, @NonNull TextView tvQianzi, @NonNull TextView tvSubmit,
      @NonNull TextView tvZaojvCode) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.edRanqiCode = edRanqiCode;
    this.idCode = idCode;
    this.imgBigualuNumber = imgBigualuNumber;
    this.imgHehuqianz = imgHehuqianz;
    this.imgKehuqianziDel = imgKehuqianziDel;
    this.imgNfcBigualu = imgNfcBigualu;
    this.imgNfcZaojv = imgNfcZaojv;
    this.imgZaojvNumber = imgZaojvNumber;
    this.llBohui = llBohui;
    this.llQianzi = llQianzi;
    this.llSub = llSub;
    this.llWeibao = llWeibao;
    this.llXunjian = llXunjian;
    this.llYanshouqianzi = llYanshouqianzi;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.tvAddress = tvAddress;
    this.tvBigualuCode = tvBigualuCode;
    this.tvBohui = tvBohui;
    this.tvChaxun = tvChaxun;
    this.tvGasMeterNamber = tvGasMeterNamber;
    this.tvName = tvName;
    this.tvNfcNumbenBigualu = tvNfcNumbenBigualu;
    this.tvNfcNumbenZaojv = tvNfcNumbenZaojv;
    this.tvNumberid = tvNumberid;
    this.tvPhone = tvPhone;
    this.tvQianzi = tvQianzi;
    this.tvSubmit = tvSubmit;
    this.tvZaojvCode = tvZaojvCode;
  }

  /**
   * Returns the root that is stored, with no lookup or copy, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuisumaChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller must attach it, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuisumaChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which is the view bind
    // needs; passing true would return the parent.
    View root = inflater.inflate(R.layout.activity_zhuisuma_change, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuisumaChangeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so that after a break it names the view that failed.
    int id;
    // Every null lookup breaks out of this labelled block to the throw below, and the only normal
    // exit is the return at its end, so a partially bound instance is never built.
    missingId: {
      // The lookups run in a fixed order, and if several views are missing, only the first one in
      // this order is reported.
      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.ed_ranqi_code;
      // findViewById infers its type from the variable, so a view of another class under this ID
      // throws ClassCastException instead of the missing-view error.
      EditText edRanqiCode = rootView.findViewById(id);
      if (edRanqiCode == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.img_bigualu_number;
      ImageView imgBigualuNumber = rootView.findViewById(id);
      if (imgBigualuNumber == null) {
        break missingId;
      }

      id = R.id.img_hehuqianz;
      ImageView imgHehuqianz = rootView.findViewById(id);
      if (imgHehuqianz == null) {
        break missingId;
      }

      id = R.id.img_kehuqianzi_del;
      ImageView imgKehuqianziDel = rootView.findViewById(id);
      if (imgKehuqianziDel == null) {
        break missingId;
      }

      id = R.id.img_nfc_bigualu;
      ImageView imgNfcBigualu = rootView.findViewById(id);
      if (imgNfcBigualu == null) {
        break missingId;
      }

      id = R.id.img_nfc_zaojv;
      ImageView imgNfcZaojv = rootView.findViewById(id);
      if (imgNfcZaojv == null) {
        break missingId;
      }

      id = R.id.img_zaojv_number;
      ImageView imgZaojvNumber = rootView.findViewById(id);
      if (imgZaojvNumber == null) {
        break missingId;
      }

      id = R.id.ll_bohui;
      LinearLayout llBohui = rootView.findViewById(id);
      if (llBohui == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      LinearLayout llQianzi = rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.ll_weibao;
      LinearLayout llWeibao = rootView.findViewById(id);
      if (llWeibao == null) {
        break missingId;
      }

      id = R.id.ll_xunjian;
      LinearLayout llXunjian = rootView.findViewById(id);
      if (llXunjian == null) {
        break missingId;
      }

      id = R.id.ll_yanshouqianzi;
      LinearLayout llYanshouqianzi = rootView.findViewById(id);
      if (llYanshouqianzi == null) {
        break missingId;
      }

      // This assignment does not change id and cannot fail, so if the next lookup fails, the
      // message names pic_list_view.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      // A missing RecyclerView is handled like any other missing view, with the same exception and
      // message.
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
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

      id = R.id.tv_bigualu_code;
      TextView tvBigualuCode = rootView.findViewById(id);
      if (tvBigualuCode == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_chaxun;
      TextView tvChaxun = rootView.findViewById(id);
      if (tvChaxun == null) {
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

      id = R.id.tv_nfc_numben_bigualu;
      TextView tvNfcNumbenBigualu = rootView.findViewById(id);
      if (tvNfcNumbenBigualu == null) {
        break missingId;
      }

      id = R.id.tv_nfc_numben_zaojv;
      TextView tvNfcNumbenZaojv = rootView.findViewById(id);
      if (tvNfcNumbenZaojv == null) {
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

      id = R.id.tv_qianzi;
      TextView tvQianzi = rootView.findViewById(id);
      if (tvQianzi == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_zaojv_code;
      TextView tvZaojvCode = rootView.findViewById(id);
      if (tvZaojvCode == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; the same cast already made ly1 above,
      // so it cannot fail here if it succeeded there.
      return new ActivityZhuisumaChangeBinding((LinearLayout) rootView, detailAddressTv, edRanqiCode,
          idCode, imgBigualuNumber, imgHehuqianz, imgKehuqianziDel, imgNfcBigualu, imgNfcZaojv,
          imgZaojvNumber, llBohui, llQianzi, llSub, llWeibao, llXunjian, llYanshouqianzi, ly1,
          picListView, regionTv, timeTv, titleTv, tvAddress, tvBigualuCode, tvBohui, tvChaxun,
          tvGasMeterNamber, tvName, tvNfcNumbenBigualu, tvNfcNumbenZaojv, tvNumberid, tvPhone,
          tvQianzi, tvSubmit, tvZaojvCode);
    }
    // Only reached after a break. getResourceName returns the package:type/entry form of id, for
    // example package:id/tv_name if tv_name were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
