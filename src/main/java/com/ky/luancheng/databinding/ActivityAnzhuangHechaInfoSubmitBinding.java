/*
 * Binds the activity_anzhuang_hecha_info_submit layout, whose root must be a LinearLayout, to
 * twenty-one typed fields. inflate creates the tree and calls bind; bind finds each id, casts and
 * stores it, or throws naming the first id it cannot find. The layout adds a RadioGroup,
 * zhenggai_state_rg, and two RadioButtons, true_rb and no_rb, each bound as its own field.
 * remark_et must be an EditText, while ed_wenti may be any TextView.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityAnzhuangHechaInfoSubmitBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; the fields below all come from its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView edWenti;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final DrawableTextView infoTv;

  /**
   * bind requires a LinearLayout under ll_no_zhenggai; another ViewGroup type fails the cast.
   */
  @NonNull
  public final LinearLayout llNoZhenggai;

  /**
   * Bound directly by its own id, so it is found wherever it sits in the subtree, whether or not
   * it is inside the RadioGroup.
   */
  @NonNull
  public final RadioButton noRb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionTv;

  /**
   * Must be an EditText in the layout; a plain TextView under remark_et makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RadioButton trueRb;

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
   * Found last, because lookups run in alphabetical id order, so any other missing view is
   * reported before this one.
   */
  @NonNull
  public final RadioGroup zhenggaiStateRg;

  /**
   * Callable only from bind, so no instance exists with a null field. The positional arguments
   * include two RadioButtons in a row, noRb and trueRb, which can be swapped without a type error
   * if the order is changed.
   */
  private ActivityAnzhuangHechaInfoSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull TextView edWenti, @NonNull TextView idCode,
      @NonNull DrawableTextView infoTv, @NonNull LinearLayout llNoZhenggai,
      @NonNull RadioButton noRb, @NonNull RecyclerView recyclerView, @NonNull TextView regionTv,
      @NonNull EditText remarkEt, @NonNull TextView timeTv, @NonNull RadioButton trueRb,
      @NonNull TextView tvAddress, @NonNull TextView tvGasMeterNamber, @NonNull TextView tvName,
      @NonNull TextView tvNumberid, @NonNull TextView tvPhone, @NonNull TextView tvSubmit,
      @NonNull ImageView weibaoImg, @NonNull RadioGroup zhenggaiStateRg) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.edWenti = edWenti;
    this.idCode = idCode;
    this.infoTv = infoTv;
    this.llNoZhenggai = llNoZhenggai;
    this.noRb = noRb;
    this.recyclerView = recyclerView;
    this.regionTv = regionTv;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.trueRb = trueRb;
    this.tvAddress = tvAddress;
    this.tvGasMeterNamber = tvGasMeterNamber;
    this.tvName = tvName;
    this.tvNumberid = tvNumberid;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.weibaoImg = weibaoImg;
    this.zhenggaiStateRg = zhenggaiStateRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; the covariant LinearLayout type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs. The parent, when non-null, still provides layout params.
    View root = inflater.inflate(R.layout.activity_anzhuang_hecha_info_submit, parent, false);
    if (attachToParent) {
      // Attaching before binding means an exception from bind leaves the new tree inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnzhuangHechaInfoSubmitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // On a null lookup, break skips the return and falls to the error path with id still set.
    // Example: if true_rb and zhenggai_state_rg are both absent, id is true_rb when the break
    // happens, so only true_rb is named.
    missingId: {
      id = R.id.detail_address_tv;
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

      id = R.id.no_rb;
      // Casting a view of the wrong type here throws ClassCastException immediately; only a null
      // result takes the break.
      RadioButton noRb = (RadioButton) rootView.findViewById(id);
      if (noRb == null) {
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
      EditText remarkEt = (EditText) rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.true_rb;
      RadioButton trueRb = (RadioButton) rootView.findViewById(id);
      if (trueRb == null) {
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

      id = R.id.zhenggai_state_rg;
      RadioGroup zhenggaiStateRg = (RadioGroup) rootView.findViewById(id);
      if (zhenggaiStateRg == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup passes, so a non-LinearLayout root
      // surfaces as ClassCastException at this point.
      return new ActivityAnzhuangHechaInfoSubmitBinding((LinearLayout) rootView, detailAddressTv,
          deviceImg, deviceNameTv, edWenti, idCode, infoTv, llNoZhenggai, noRb, recyclerView,
          regionTv, remarkEt, timeTv, trueRb, tvAddress, tvGasMeterNamber, tvName, tvNumberid,
          tvPhone, tvSubmit, weibaoImg, zhenggaiStateRg);
    }
    // getResourceName resolves the saved id to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, never as a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
