/*
 * Binds the activity_shebei_check_info layout to eleven typed view fields under a LinearLayout
 * root: one EditText, two ImageViews and eight TextViews. inflate builds the tree and passes its
 * root to bind. bind resolves the views in a fixed order and stops at the first missing id with a
 * NullPointerException naming it. Otherwise it hands the views to the private constructor.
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

public final class ActivityShebeiCheckInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; its type matches the cast bind applies before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddressTv;

  /**
   * The only EditText here. The view under ed_shebei_code_new must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText edShebeiCodeNew;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgZixing;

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
  public final TextView tvShebeiNamber;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; every argument comes from bind, after its null check, in the same order as the
   * fields.
   */
  private ActivityShebeiCheckInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressTv, @NonNull EditText edShebeiCodeNew,
      @NonNull ImageView imgPhone, @NonNull ImageView imgZixing, @NonNull TextView tvAddress,
      @NonNull TextView tvGasMeterNamber, @NonNull TextView tvName, @NonNull TextView tvNumberid,
      @NonNull TextView tvPhone, @NonNull TextView tvShebeiNamber, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.edShebeiCodeNew = edShebeiCodeNew;
    this.imgPhone = imgPhone;
    this.imgZixing = imgZixing;
    this.tvAddress = tvAddress;
    this.tvGasMeterNamber = tvGasMeterNamber;
    this.tvName = tvName;
    this.tvNumberid = tvNumberid;
    this.tvPhone = tvPhone;
    this.tvShebeiNamber = tvShebeiNamber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShebeiCheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root to
   * parent when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ActivityShebeiCheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shebei_check_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShebeiCheckInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. For
    // example, with tv_phone absent, the eight lookups before it succeed and the message names
    // tv_phone.
    missingId: {
      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.ed_shebei_code_new;
      EditText edShebeiCodeNew = rootView.findViewById(id);
      if (edShebeiCodeNew == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_zixing;
      ImageView imgZixing = rootView.findViewById(id);
      if (imgZixing == null) {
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

      id = R.id.tv_shebei_namber;
      TextView tvShebeiNamber = rootView.findViewById(id);
      if (tvShebeiNamber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root of another class fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityShebeiCheckInfoBinding((LinearLayout) rootView, detailAddressTv,
          edShebeiCodeNew, imgPhone, imgZixing, tvAddress, tvGasMeterNamber, tvName, tvNumberid,
          tvPhone, tvShebeiNamber, tvSubmit);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
