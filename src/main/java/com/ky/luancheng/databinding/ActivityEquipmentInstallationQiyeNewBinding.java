/*
 * Maps the activity_equipment_installation_qiye_new layout, rooted in a LinearLayout, onto public
 * final view fields. The inflate overloads create the view tree and return bind's result. bind
 * searches the root for each child id in turn and builds the object only once all of them are
 * found. ly1 and getRoot share the root view, and the first id that cannot be found ends bind with
 * a NullPointerException carrying that id's resource name.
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

public final class ActivityEquipmentInstallationQiyeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edFajingNumber;

  @NonNull
  public final EditText edShebeiCode;

  @NonNull
  public final TextView fajingNumber;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgShebeiNumber;

  /**
   * Assigned from the root rather than from a lookup, so it equals getRoot() and can never be
   * reported as missing.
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
   * Reachable only from bind, which supplies non-null views for every parameter.
   */
  private ActivityEquipmentInstallationQiyeNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edFajingNumber, @NonNull EditText edShebeiCode,
      @NonNull TextView fajingNumber, @NonNull ImageView imgAddress,
      @NonNull ImageView imgShebeiNumber, @NonNull LinearLayout ly1, @NonNull TextView regionTv,
      @NonNull TextView timeTv, @NonNull TextView tvAddress, @NonNull DrawableTextView tvName,
      @NonNull DrawableTextView tvPhone, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edFajingNumber = edFajingNumber;
    this.edShebeiCode = edShebeiCode;
    this.fajingNumber = fajingNumber;
    this.imgAddress = imgAddress;
    this.imgShebeiNumber = imgShebeiNumber;
    this.ly1 = ly1;
    this.regionTv = regionTv;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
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
  public static ActivityEquipmentInstallationQiyeNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given, so the inflater treats the layout's root without a
    // container's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; passing parent still lets the inflater derive layout params
    // from it, and the following check decides whether to add the root.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups go in field order; the first null leaves the block, so a layout missing both tv_name
    // and tv_phone reports only tv_name.
    missingId: {
      id = R.id.ed_fajing_number;
      EditText edFajingNumber = rootView.findViewById(id);
      if (edFajingNumber == null) {
        break missingId;
      }

      id = R.id.ed_shebei_code;
      EditText edShebeiCode = rootView.findViewById(id);
      if (edShebeiCode == null) {
        break missingId;
      }

      id = R.id.fajing_number;
      TextView fajingNumber = rootView.findViewById(id);
      if (fajingNumber == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
        break missingId;
      }

      id = R.id.img_shebei_number;
      ImageView imgShebeiNumber = rootView.findViewById(id);
      if (imgShebeiNumber == null) {
        break missingId;
      }

      // Uses the root directly and skips the null check; a root of another type throws
      // ClassCastException here, before later ids are checked.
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

      // Only reached after every lookup returned a view; ly1 and the root argument are the same
      // LinearLayout.
      return new ActivityEquipmentInstallationQiyeNewBinding((LinearLayout) rootView, edFajingNumber,
          edShebeiCode, fajingNumber, imgAddress, imgShebeiNumber, ly1, regionTv, timeTv, tvAddress,
          tvName, tvPhone, tvQiye, tvShebeiType, tvSubmit);
    }
    // Reached via break; id is the value set just before the failed findViewById, turned into a
    // name such as com.ky.luancheng:id/tv_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
