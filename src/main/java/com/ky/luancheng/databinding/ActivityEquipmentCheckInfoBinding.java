/*
 * Binds the fifteen child views of the activity_equipment_check_info layout, plus its LinearLayout
 * root, to typed fields. inflate builds the tree and delegates to bind, which resolves each
 * required ID in turn. bind either returns a fully populated binding or throws naming the first ID
 * it could not find, so callers never receive a partial one. The fields are final references into
 * the view tree and nothing here changes after construction.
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

public final class ActivityEquipmentCheckInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edNumberid;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgShebei;

  @NonNull
  public final ImageView imgZixing;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBainjiziliao;

  @NonNull
  public final DrawableTextView titleTv;

  @NonNull
  public final TextView tvDivice;

  /**
   * Typed as DrawableTextView, so the layout element with this ID must be that class or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final DrawableTextView tvGenghuanList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ActivityEquipmentCheckInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edNumberid, @NonNull ImageView imgPhone, @NonNull ImageView imgShebei,
      @NonNull ImageView imgZixing, @NonNull LinearLayout ll,
      @NonNull LinearLayout llBainjiziliao, @NonNull DrawableTextView titleTv,
      @NonNull TextView tvDivice, @NonNull DrawableTextView tvGenghuanList,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPhone,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edNumberid = edNumberid;
    this.imgPhone = imgPhone;
    this.imgShebei = imgShebei;
    this.imgZixing = imgZixing;
    this.ll = ll;
    this.llBainjiziliao = llBainjiziliao;
    this.titleTv = titleTv;
    this.tvDivice = tvDivice;
    this.tvGenghuanList = tvGenghuanList;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentCheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentCheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachment happens by hand afterwards.
    // Attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_equipment_check_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentCheckInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out carries the failing ID to
    // the lines after the block. The IDs are checked in alphabetical order, so when several are
    // missing the earliest name is the one reported.
    missingId: {
      id = R.id.ed_numberid;
      EditText edNumberid = rootView.findViewById(id);
      if (edNumberid == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_shebei;
      ImageView imgShebei = rootView.findViewById(id);
      if (imgShebei == null) {
        break missingId;
      }

      id = R.id.img_zixing;
      ImageView imgZixing = rootView.findViewById(id);
      if (imgZixing == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_bainjiziliao;
      LinearLayout llBainjiziliao = rootView.findViewById(id);
      if (llBainjiziliao == null) {
        break missingId;
      }

      id = R.id.title_tv;
      DrawableTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_divice;
      TextView tvDivice = rootView.findViewById(id);
      if (tvDivice == null) {
        break missingId;
      }

      id = R.id.tv_genghuan_list;
      DrawableTextView tvGenghuanList = rootView.findViewById(id);
      if (tvGenghuanList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityEquipmentCheckInfoBinding((LinearLayout) rootView, edNumberid, imgPhone,
          imgShebei, imgZixing, ll, llBainjiziliao, titleTv, tvDivice, tvGenghuanList, tvName,
          tvNumber, tvPhone, tvSubmit, tvTime, tvType);
    }
    // Converts the int ID to its resource name, so a missing tv_phone gives text ending in
    // id/tv_phone after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
