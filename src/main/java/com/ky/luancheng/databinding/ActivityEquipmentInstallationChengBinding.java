/*
 * Holds typed references to twenty-two views of one inflated LinearLayout form. It covers edit
 * fields, text labels, an image, a nested LinearLayout and several DrawableTextView rows. inflate
 * creates the layout and hands its root to bind. bind resolves twenty-one ids one after another
 * and builds the holder only when all are found; otherwise it throws an exception naming the first
 * absent id. The root serves both as getRoot's result and as the ly1 field, while llQitahujv is a
 * separate child found by id.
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
import com.ky.luancheng.ui.DrawableTextView;

/**
 * Only bind can produce an instance, so any held instance has all twenty-two fields non-null; the
 * class adds no listeners and keeps no state beyond these references.
 */
public final class ActivityEquipmentInstallationChengBinding implements ViewBinding {
  /**
   * Shared with ly1: both point at the root LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bigualuGonglvEt;

  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final EditText edGasMeterNamber;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edNumberid;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ImageView imgAddress;

  /**
   * Unlike ly1, this is a descendant looked up by its own id, so it is a different object from the
   * root.
   */
  @NonNull
  public final LinearLayout llQitahujv;

  /**
   * Set from the root itself in bind, so it equals getRoot() and cannot be absent once the cast
   * succeeds.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final EditText qitaHujvEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final DrawableTextView tvBigualuTime;

  @NonNull
  public final DrawableTextView tvBiguanluName;

  @NonNull
  public final TextView tvCun;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView tvZaojvTime;

  @NonNull
  public final DrawableTextView tvZaojvXihuo;

  @NonNull
  public final EditText zaojvName;

  /**
   * Private; bind is its only caller and passes views already checked for null, so the constructor
   * itself does no checking.
   */
  private ActivityEquipmentInstallationChengBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bigualuGonglvEt, @NonNull EditText detailAddressEt,
      @NonNull TextView detailAddressTv, @NonNull EditText edGasMeterNamber,
      @NonNull EditText edName, @NonNull EditText edNumberid, @NonNull EditText edPhone,
      @NonNull TextView idCode, @NonNull ImageView imgAddress, @NonNull LinearLayout llQitahujv,
      @NonNull LinearLayout ly1, @NonNull EditText qitaHujvEt, @NonNull TextView regionTv,
      @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull DrawableTextView tvBigualuTime, @NonNull DrawableTextView tvBiguanluName,
      @NonNull TextView tvCun, @NonNull TextView tvSubmit,
      @NonNull DrawableTextView tvZaojvTime, @NonNull DrawableTextView tvZaojvXihuo,
      @NonNull EditText zaojvName) {
    this.rootView = rootView;
    this.bigualuGonglvEt = bigualuGonglvEt;
    this.detailAddressEt = detailAddressEt;
    this.detailAddressTv = detailAddressTv;
    this.edGasMeterNamber = edGasMeterNamber;
    this.edName = edName;
    this.edNumberid = edNumberid;
    this.edPhone = edPhone;
    this.idCode = idCode;
    this.imgAddress = imgAddress;
    this.llQitahujv = llQitahujv;
    this.ly1 = ly1;
    this.qitaHujvEt = qitaHujvEt;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvBigualuTime = tvBigualuTime;
    this.tvBiguanluName = tvBiguanluName;
    this.tvCun = tvCun;
    this.tvSubmit = tvSubmit;
    this.tvZaojvTime = tvZaojvTime;
    this.tvZaojvXihuo = tvZaojvXihuo;
    this.zaojvName = zaojvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentInstallationChengBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against a container, and
    // the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationChengBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent; bind
    // needs the root to find the form's views.
    View root = inflater.inflate(R.layout.activity_equipment_installation_cheng, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationChengBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent:
      // bigualu_gonglv_et is reported before detail_address_et, and so on down to zaojv_name.
      id = R.id.bigualu_gonglv_et;
      EditText bigualuGonglvEt = rootView.findViewById(id);
      if (bigualuGonglvEt == null) {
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

      id = R.id.ed_gas_meter_namber;
      EditText edGasMeterNamber = rootView.findViewById(id);
      if (edGasMeterNamber == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_numberid;
      EditText edNumberid = rootView.findViewById(id);
      if (edNumberid == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
        break missingId;
      }

      // Searched like any other view, so a layout missing ll_qitahujv throws the missing-view
      // error even if qita_hujv_et, which is checked later, is present.
      id = R.id.ll_qitahujv;
      LinearLayout llQitahujv = rootView.findViewById(id);
      if (llQitahujv == null) {
        break missingId;
      }

      // Cast, not looked up. If the root is some other view type, ClassCastException is thrown
      // here, after ten lookups, rather than the missing-view error.
      LinearLayout ly1 = (LinearLayout) rootView;

      // Looked up after the root cast, so the reported order puts qita_hujv_et after ll_qitahujv.
      id = R.id.qita_hujv_et;
      EditText qitaHujvEt = rootView.findViewById(id);
      if (qitaHujvEt == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bigualu_time;
      DrawableTextView tvBigualuTime = rootView.findViewById(id);
      if (tvBigualuTime == null) {
        break missingId;
      }

      id = R.id.tv_biguanlu_name;
      DrawableTextView tvBiguanluName = rootView.findViewById(id);
      if (tvBiguanluName == null) {
        break missingId;
      }

      id = R.id.tv_cun;
      TextView tvCun = rootView.findViewById(id);
      if (tvCun == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_zaojv_time;
      DrawableTextView tvZaojvTime = rootView.findViewById(id);
      if (tvZaojvTime == null) {
        break missingId;
      }

      id = R.id.tv_zaojv_xihuo;
      DrawableTextView tvZaojvXihuo = rootView.findViewById(id);
      if (tvZaojvXihuo == null) {
        break missingId;
      }

      id = R.id.zaojv_name;
      EditText zaojvName = rootView.findViewById(id);
      if (zaojvName == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is cast a second time for
      // rootView, so rootView and ly1 hold the same reference.
      return new ActivityEquipmentInstallationChengBinding((LinearLayout) rootView,
          bigualuGonglvEt, detailAddressEt, detailAddressTv, edGasMeterNamber, edName, edNumberid,
          edPhone, idCode, imgAddress, llQitahujv, ly1, qitaHujvEt, regionTv, timeTv, tvAddress,
          tvBigualuTime, tvBiguanluName, tvCun, tvSubmit, tvZaojvTime, tvZaojvXihuo, zaojvName);
    }
    // id is the value set just before the failed lookup. getResourceName renders it as
    // package:type/entry, for example a name ending in id/ed_phone when ed_phone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw integer id, so the missing view can be
    // identified from the log alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
