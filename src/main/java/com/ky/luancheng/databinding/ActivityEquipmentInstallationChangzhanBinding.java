/*
 * Wraps one inflated LinearLayout form and exposes nineteen of its views as typed final fields, so
 * callers do not look them up by id. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up each required id in a fixed order, then either builds the holder through the
 * private constructor or throws an exception naming the first id it could not find. The fields are
 * set once and never reassigned, and ly1 is the root itself rather than a child.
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
 * Instances exist only through bind, so each public field is non-null once a caller holds one; the
 * holder stores references and keeps no other state.
 */
public final class ActivityEquipmentInstallationChangzhanBinding implements ViewBinding {
  /**
   * Same object as ly1, returned by getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edShebei;

  @NonNull
  public final EditText edShebei1;

  @NonNull
  public final EditText edShebei2;

  @NonNull
  public final EditText edShebei3;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgShebeiScan;

  @NonNull
  public final ImageView imgShebeiScan1;

  @NonNull
  public final ImageView imgShebeiScan2;

  @NonNull
  public final ImageView imgShebeiScan3;

  /**
   * Not found by a child lookup: bind assigns the root view here, so ly1 and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final DrawableTextView tvChangzhanName;

  @NonNull
  public final DrawableTextView tvName;

  @NonNull
  public final DrawableTextView tvPhone;

  @NonNull
  public final DrawableTextView tvQiye;

  @NonNull
  public final DrawableTextView tvShebeiType;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that only bind, after every lookup succeeds, can construct an instance; it copies
   * references and checks nothing itself.
   */
  private ActivityEquipmentInstallationChangzhanBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edShebei, @NonNull EditText edShebei1, @NonNull EditText edShebei2,
      @NonNull EditText edShebei3, @NonNull ImageView imgAddress, @NonNull ImageView imgShebeiScan,
      @NonNull ImageView imgShebeiScan1, @NonNull ImageView imgShebeiScan2,
      @NonNull ImageView imgShebeiScan3, @NonNull LinearLayout ly1, @NonNull TextView regionTv,
      @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull DrawableTextView tvChangzhanName, @NonNull DrawableTextView tvName,
      @NonNull DrawableTextView tvPhone, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edShebei = edShebei;
    this.edShebei1 = edShebei1;
    this.edShebei2 = edShebei2;
    this.edShebei3 = edShebei3;
    this.imgAddress = imgAddress;
    this.imgShebeiScan = imgShebeiScan;
    this.imgShebeiScan1 = imgShebeiScan1;
    this.imgShebeiScan2 = imgShebeiScan2;
    this.imgShebeiScan3 = imgShebeiScan3;
    this.ly1 = ly1;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvChangzhanName = tvChangzhanName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvQiye = tvQiye;
    this.tvShebeiType = tvShebeiType;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentInstallationChangzhanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationChangzhanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. With true,
    // inflate would return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_equipment_installation_changzhan, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationChangzhanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest,
      // for example ed_shebei before ed_shebei1. findViewById searches the root and all of its
      // descendants.
      id = R.id.ed_shebei;
      EditText edShebei = rootView.findViewById(id);
      if (edShebei == null) {
        break missingId;
      }

      id = R.id.ed_shebei1;
      EditText edShebei1 = rootView.findViewById(id);
      if (edShebei1 == null) {
        break missingId;
      }

      id = R.id.ed_shebei2;
      EditText edShebei2 = rootView.findViewById(id);
      if (edShebei2 == null) {
        break missingId;
      }

      id = R.id.ed_shebei3;
      EditText edShebei3 = rootView.findViewById(id);
      if (edShebei3 == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
        break missingId;
      }

      id = R.id.img_shebei_scan;
      ImageView imgShebeiScan = rootView.findViewById(id);
      if (imgShebeiScan == null) {
        break missingId;
      }

      id = R.id.img_shebei_scan1;
      ImageView imgShebeiScan1 = rootView.findViewById(id);
      if (imgShebeiScan1 == null) {
        break missingId;
      }

      id = R.id.img_shebei_scan2;
      ImageView imgShebeiScan2 = rootView.findViewById(id);
      if (imgShebeiScan2 == null) {
        break missingId;
      }

      id = R.id.img_shebei_scan3;
      ImageView imgShebeiScan3 = rootView.findViewById(id);
      if (imgShebeiScan3 == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error, after the nine
      // lookups above have already run.
      LinearLayout ly1 = (LinearLayout) rootView;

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

      id = R.id.tv_changzhan_name;
      DrawableTextView tvChangzhanName = rootView.findViewById(id);
      if (tvChangzhanName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DrawableTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      DrawableTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qiye;
      DrawableTextView tvQiye = rootView.findViewById(id);
      if (tvQiye == null) {
        break missingId;
      }

      id = R.id.tv_shebei_type;
      DrawableTextView tvShebeiType = rootView.findViewById(id);
      if (tvShebeiType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is cast again for the
      // rootView field, giving the same object as ly1.
      return new ActivityEquipmentInstallationChangzhanBinding((LinearLayout) rootView, edShebei,
          edShebei1, edShebei2, edShebei3, imgAddress, imgShebeiScan, imgShebeiScan1,
          imgShebeiScan2, imgShebeiScan3, ly1, regionTv, timeTv, tvAddress, tvChangzhanName, tvName,
          tvPhone, tvQiye, tvShebeiType, tvSubmit);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into
    // package:type/entry form, so a missing ed_shebei2 gives a name ending in id/ed_shebei2.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here, at binding time, rather than later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
