/*
 * Binds the views of the activity_equipment_installation layout to thirty-three typed fields, so
 * callers reach the form's inputs and labels without their own lookups. inflate builds the tree
 * and hands its root to bind, which resolves thirty-two required child IDs one by one and reuses
 * the root itself for ly1. A binding is returned only if every lookup succeeds; otherwise a
 * NullPointerException names the first missing ID. Apart from these final references, no state is
 * kept.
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

public final class ActivityEquipmentInstallationBinding implements ViewBinding {
  /**
   * Same object as ly1, because bind stores the given root in both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bigualuGonglvEt;

  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final TextView detailAddressTv;

  /**
   * Declared as TextView, not EditText, so only the TextView API is available through this field.
   */
  @NonNull
  public final TextView edAddress;

  @NonNull
  public final EditText edGasMeterNamber;

  @NonNull
  public final EditText edName;

  /**
   * The other two bindings also bind ed_numberid, but each resolves it only within its own
   * inflated tree.
   */
  @NonNull
  public final EditText edNumberid;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edRanqiCode;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgBigualuNumber;

  @NonNull
  public final ImageView imgNfcBigualu;

  @NonNull
  public final ImageView imgNfcZaojv;

  @NonNull
  public final ImageView imgZaojvNumber;

  /**
   * Resolved by ID, unlike ly1, which is the root itself.
   */
  @NonNull
  public final LinearLayout llQitahujv;

  /**
   * Not looked up by ID: bind assigns the root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final EditText qitaHujvEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeTv;

  /**
   * A plain TextView here, whereas the other two bindings type their title_tv as DrawableTextView.
   * Code shared across those screens can rely only on TextView methods for this field.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBigualuCode;

  @NonNull
  public final DrawableTextView tvBigualuTime;

  @NonNull
  public final DrawableTextView tvBiguanluName;

  @NonNull
  public final TextView tvChaxun;

  @NonNull
  public final TextView tvCun;

  @NonNull
  public final TextView tvNfcNumbenBigualu;

  @NonNull
  public final TextView tvNfcNumbenZaojv;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvZaojvCode;

  @NonNull
  public final DrawableTextView tvZaojvTime;

  @NonNull
  public final DrawableTextView tvZaojvXihuo;

  @NonNull
  public final EditText zaojvName;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null on a constructed
   * binding.
   */
  private ActivityEquipmentInstallationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bigualuGonglvEt, @NonNull EditText detailAddressEt,
      @NonNull TextView detailAddressTv, @NonNull TextView edAddress,
      @NonNull EditText edGasMeterNamber, @NonNull EditText edName, @NonNull EditText edNumberid,
      @NonNull EditText edPhone, @NonNull EditText edRanqiCode, @NonNull TextView idCode,
      @NonNull ImageView imgAddress, @NonNull ImageView imgBigualuNumber,
      @NonNull ImageView imgNfcBigualu, @NonNull ImageView imgNfcZaojv,
      @NonNull ImageView imgZaojvNumber, @NonNull LinearLayout llQitahujv,
      @NonNull LinearLayout ly1, @NonNull EditText qitaHujvEt, @NonNull TextView regionTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TextView tvBigualuCode,
      @NonNull DrawableTextView tvBigualuTime, @NonNull DrawableTextView tvBiguanluName,
      @NonNull TextView tvChaxun, @NonNull TextView tvCun, @NonNull TextView tvNfcNumbenBigualu,
      @NonNull TextView tvNfcNumbenZaojv, @NonNull TextView tvSubmit,
      @NonNull TextView tvZaojvCode, @NonNull DrawableTextView tvZaojvTime,
      @NonNull DrawableTextView tvZaojvXihuo, @NonNull EditText zaojvName) {
    this.rootView = rootView;
    this.bigualuGonglvEt = bigualuGonglvEt;
    this.detailAddressEt = detailAddressEt;
    this.detailAddressTv = detailAddressTv;
    this.edAddress = edAddress;
    this.edGasMeterNamber = edGasMeterNamber;
    this.edName = edName;
    this.edNumberid = edNumberid;
    this.edPhone = edPhone;
    this.edRanqiCode = edRanqiCode;
    this.idCode = idCode;
    this.imgAddress = imgAddress;
    this.imgBigualuNumber = imgBigualuNumber;
    this.imgNfcBigualu = imgNfcBigualu;
    this.imgNfcZaojv = imgNfcZaojv;
    this.imgZaojvNumber = imgZaojvNumber;
    this.llQitahujv = llQitahujv;
    this.ly1 = ly1;
    this.qitaHujvEt = qitaHujvEt;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.tvBigualuCode = tvBigualuCode;
    this.tvBigualuTime = tvBigualuTime;
    this.tvBiguanluName = tvBiguanluName;
    this.tvChaxun = tvChaxun;
    this.tvCun = tvCun;
    this.tvNfcNumbenBigualu = tvNfcNumbenBigualu;
    this.tvNfcNumbenZaojv = tvNfcNumbenZaojv;
    this.tvSubmit = tvSubmit;
    this.tvZaojvCode = tvZaojvCode;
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
  public static ActivityEquipmentInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets it generate layout parameters for the root
    // without attaching it, so the root, not the parent, is returned. Attaching is done here
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves the failing ID for the message after
    // the block. IDs are tried in alphabetical order of their names, so if both tv_cun and
    // zaojv_name are missing, the error names tv_cun.
    missingId: {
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

      id = R.id.ed_address;
      TextView edAddress = rootView.findViewById(id);
      if (edAddress == null) {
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

      id = R.id.ed_ranqi_code;
      EditText edRanqiCode = rootView.findViewById(id);
      if (edRanqiCode == null) {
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

      id = R.id.img_bigualu_number;
      ImageView imgBigualuNumber = rootView.findViewById(id);
      if (imgBigualuNumber == null) {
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

      id = R.id.ll_qitahujv;
      LinearLayout llQitahujv = rootView.findViewById(id);
      if (llQitahujv == null) {
        break missingId;
      }

      // ly1 is the root itself rather than a child, so it needs no lookup and leaves id unchanged.
      // The cast throws ClassCastException if the root is not a LinearLayout, and it does so
      // before any later ID is checked.
      LinearLayout ly1 = (LinearLayout) rootView;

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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      // Assigned to a TextView here, so the element only needs to be a TextView or a subclass of
      // it.
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_bigualu_code;
      TextView tvBigualuCode = rootView.findViewById(id);
      if (tvBigualuCode == null) {
        break missingId;
      }

      id = R.id.tv_bigualu_time;
      // First DrawableTextView lookup. findViewById casts at this assignment, so a mismatched
      // element type fails here with ClassCastException instead of reaching the missing-view
      // error.
      DrawableTextView tvBigualuTime = rootView.findViewById(id);
      if (tvBigualuTime == null) {
        break missingId;
      }

      id = R.id.tv_biguanlu_name;
      DrawableTextView tvBiguanluName = rootView.findViewById(id);
      if (tvBiguanluName == null) {
        break missingId;
      }

      id = R.id.tv_chaxun;
      TextView tvChaxun = rootView.findViewById(id);
      if (tvChaxun == null) {
        break missingId;
      }

      id = R.id.tv_cun;
      TextView tvCun = rootView.findViewById(id);
      if (tvCun == null) {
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

      // Reached only after all thirty-two lookups succeed. The root is cast again and passed both
      // as rootView and, through ly1, as the same object.
      return new ActivityEquipmentInstallationBinding((LinearLayout) rootView, bigualuGonglvEt,
          detailAddressEt, detailAddressTv, edAddress, edGasMeterNamber, edName, edNumberid,
          edPhone, edRanqiCode, idCode, imgAddress, imgBigualuNumber, imgNfcBigualu, imgNfcZaojv,
          imgZaojvNumber, llQitahujv, ly1, qitaHujvEt, regionTv, timeTv, titleTv, tvBigualuCode,
          tvBigualuTime, tvBiguanluName, tvChaxun, tvCun, tvNfcNumbenBigualu, tvNfcNumbenZaojv,
          tvSubmit, tvZaojvCode, tvZaojvTime, tvZaojvXihuo, zaojvName);
    }
    // getResourceName maps the stored int back to its name, so a missing tv_submit gives a message
    // ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
