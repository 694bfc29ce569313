/*
 * Wraps the activity_anzhuang_hecha layout so callers reach its twenty-two child views through
 * typed final fields instead of repeated findViewById calls. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every required id under the root, casts each
 * result to its field's type and passes them all to the private constructor. bind also accepts a
 * tree inflated elsewhere, provided its root is a LinearLayout and every id is present. The
 * finished object only holds references into that one tree; it never re-inflates or rebinds.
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

public final class ActivityAnzhuangHechaBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, after the cast to LinearLayout; getRoot
   * hands it back unchanged.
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
   * Typed as EditText, so bind throws ClassCastException if the layout puts a plain TextView under
   * ed_wenti.
   */
  @NonNull
  public final EditText edWenti;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ImageView imgAllAnzhuang;

  @NonNull
  public final ImageView imgNumberid;

  @NonNull
  public final ImageView imgRanqiXianlu;

  @NonNull
  public final ImageView imgUserInfo;

  /**
   * The view under info_tv must be a DrawableTextView or a subclass of it, or the cast in bind
   * fails.
   */
  @NonNull
  public final DrawableTextView infoTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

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
  public final TextView tvRanqiCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ImageView weibaoImg;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked non-null. Most parameters are TextViews passed by position, so reordering them here
   * without matching the call in bind would wire views to the wrong fields with no compile error.
   */
  private ActivityAnzhuangHechaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull EditText edWenti, @NonNull TextView idCode,
      @NonNull ImageView imgAllAnzhuang, @NonNull ImageView imgNumberid,
      @NonNull ImageView imgRanqiXianlu, @NonNull ImageView imgUserInfo,
      @NonNull DrawableTextView infoTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView regionTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull TextView tvAddress, @NonNull TextView tvGasMeterNamber, @NonNull TextView tvName,
      @NonNull TextView tvNumberid, @NonNull TextView tvPhone, @NonNull TextView tvRanqiCode,
      @NonNull TextView tvSubmit, @NonNull ImageView weibaoImg) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.edWenti = edWenti;
    this.idCode = idCode;
    this.imgAllAnzhuang = imgAllAnzhuang;
    this.imgNumberid = imgNumberid;
    this.imgRanqiXianlu = imgRanqiXianlu;
    this.imgUserInfo = imgUserInfo;
    this.infoTv = infoTv;
    this.recyclerView = recyclerView;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.tvAddress = tvAddress;
    this.tvGasMeterNamber = tvGasMeterNamber;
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
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast to reach the
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityAnzhuangHechaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnzhuangHechaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when a parent is given. The parent still supplies layout
    // params for the root. Attaching separately below keeps root as the inflated layout itself,
    // not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_anzhuang_hecha, parent, false);
    if (attachToParent) {
      // Adds root as the parent's last child before bind runs, so a missing view throws only after
      // the tree is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnzhuangHechaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the id that failed. Lookups run in alphabetical order of id name, so the first
    // absent id in that order is reported. Example: if device_img is absent, detail_address_tv is
    // found, id becomes device_img, findViewById returns null, and the break reports device_img.
    missingId: {
      id = R.id.detail_address_tv;
      // findViewById searches rootView and its descendants and returns the first match, so only
      // one of several views sharing an id is ever bound. A view of the wrong type makes the cast
      // throw ClassCastException instead of taking the break.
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
      EditText edWenti = (EditText) rootView.findViewById(id);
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

      id = R.id.img_numberid;
      ImageView imgNumberid = (ImageView) rootView.findViewById(id);
      if (imgNumberid == null) {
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

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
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

      id = R.id.tv_ranqi_code;
      TextView tvRanqiCode = (TextView) rootView.findViewById(id);
      if (tvRanqiCode == null) {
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

      // The root is cast only after every lookup succeeds, so a non-LinearLayout root with all
      // children present fails here with ClassCastException, not with the missing-view message.
      return new ActivityAnzhuangHechaBinding((LinearLayout) rootView, detailAddressTv, deviceImg,
          deviceNameTv, edWenti, idCode, imgAllAnzhuang, imgNumberid, imgRanqiXianlu, imgUserInfo,
          infoTv, recyclerView, regionTv, timeTv, titleTv, tvAddress, tvGasMeterNamber, tvName,
          tvNumberid, tvPhone, tvRanqiCode, tvSubmit, weibaoImg);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, of the
    // form package:id/tv_phone, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always surfaces as this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
