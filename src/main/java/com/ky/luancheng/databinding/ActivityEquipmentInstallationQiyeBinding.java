/*
 * Binds a LinearLayout form that holds two RecyclerViews, edit fields for a code and a remark,
 * images and text rows. It exposes fourteen typed fields. inflate creates the layout and passes
 * its root to bind. bind checks thirteen ids in turn and returns a holder only if each one
 * resolves; otherwise it throws with the first absent id's resource name. ly1 is the root itself.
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

/**
 * Constructed only via bind, so every public field of a held instance is non-null. The
 * RecyclerViews are handed over as found, with no adapter or layout manager set here.
 */
public final class ActivityEquipmentInstallationQiyeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baojingqiPicListView;

  @NonNull
  public final EditText edShebeiCode;

  @NonNull
  public final RecyclerView famenPicListView;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgShebeiNumber;

  /**
   * Not a lookup result: bind assigns the root here, making ly1 and getRoot() the same object.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFamenjin;

  @NonNull
  public final DrawableTextView tvQiye;

  @NonNull
  public final DrawableTextView tvShebeiType;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that instances come only from bind after every required view has been found; it
   * only stores references.
   */
  private ActivityEquipmentInstallationQiyeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baojingqiPicListView, @NonNull EditText edShebeiCode,
      @NonNull RecyclerView famenPicListView, @NonNull ImageView imgAddress,
      @NonNull ImageView imgShebeiNumber, @NonNull LinearLayout ly1, @NonNull TextView regionTv,
      @NonNull EditText remarkEt, @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull TextView tvFamenjin, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.baojingqiPicListView = baojingqiPicListView;
    this.edShebeiCode = edShebeiCode;
    this.famenPicListView = famenPicListView;
    this.imgAddress = imgAddress;
    this.imgShebeiNumber = imgShebeiNumber;
    this.ly1 = ly1;
    this.regionTv = regionTv;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvFamenjin = tvFamenjin;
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
  public static ActivityEquipmentInstallationQiyeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved against any container and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the form's root; true would
    // return parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // Ids are checked in this order, so with several absent the error names the earliest, here
      // baojingqi_pic_list_view before famen_pic_list_view.
      id = R.id.baojingqi_pic_list_view;
      RecyclerView baojingqiPicListView = rootView.findViewById(id);
      if (baojingqiPicListView == null) {
        break missingId;
      }

      id = R.id.ed_shebei_code;
      EditText edShebeiCode = rootView.findViewById(id);
      if (edShebeiCode == null) {
        break missingId;
      }

      id = R.id.famen_pic_list_view;
      RecyclerView famenPicListView = rootView.findViewById(id);
      if (famenPicListView == null) {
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

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, after five lookups.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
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

      id = R.id.tv_famenjin;
      TextView tvFamenjin = rootView.findViewById(id);
      if (tvFamenjin == null) {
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

      // Reached only when all thirteen lookups found a view; the second cast of the root yields
      // the same object already held in ly1.
      return new ActivityEquipmentInstallationQiyeBinding((LinearLayout) rootView,
          baojingqiPicListView, edShebeiCode, famenPicListView, imgAddress, imgShebeiNumber, ly1,
          regionTv, remarkEt, timeTv, tvAddress, tvFamenjin, tvQiye, tvShebeiType, tvSubmit);
    }
    // id holds the failed lookup's value, and getResourceName renders it as package:type/entry,
    // for example a name ending in id/remark_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
