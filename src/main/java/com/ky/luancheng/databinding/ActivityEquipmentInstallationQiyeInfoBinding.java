/*
 * Binds the views of the activity_equipment_installation_qiye_info layout to typed final fields.
 * inflate builds the layout without letting the inflater attach it, optionally adds it to a
 * parent, and then calls bind. bind looks up each required id in order. It either throws, naming
 * the first absent id, or passes every view to the private constructor. The root must be a
 * LinearLayout and is exposed both as rootView and as ly1. The two RecyclerView fields are
 * returned with no adapter set.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityEquipmentInstallationQiyeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baojingqiPicListView;

  @NonNull
  public final TextView edShebeiCode;

  @NonNull
  public final RecyclerView famenPicListView;

  /**
   * The same object as rootView; bind takes it from the root with a cast instead of looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFamenjin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvQiye;

  @NonNull
  public final DrawableTextView tvShebeiType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DrawableTextView workorderid;

  private ActivityEquipmentInstallationQiyeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baojingqiPicListView, @NonNull TextView edShebeiCode,
      @NonNull RecyclerView famenPicListView, @NonNull LinearLayout ly1, @NonNull TextView regionTv,
      @NonNull TextView remarks, @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull TextView tvFamenjin, @NonNull TextView tvName, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvTime,
      @NonNull DrawableTextView workorderid) {
    this.rootView = rootView;
    this.baojingqiPicListView = baojingqiPicListView;
    this.edShebeiCode = edShebeiCode;
    this.famenPicListView = famenPicListView;
    this.ly1 = ly1;
    this.regionTv = regionTv;
    this.remarks = remarks;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvFamenjin = tvFamenjin;
    this.tvName = tvName;
    this.tvQiye = tvQiye;
    this.tvShebeiType = tvShebeiType;
    this.tvTime = tvTime;
    this.workorderid = workorderid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not the parent; a
    // given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the first absent view. For
    // instance, if famen_pic_list_view is missing, the later lookups never run and the error names
    // famen_pic_list_view.
    missingId: {
      id = R.id.baojingqi_pic_list_view;
      RecyclerView baojingqiPicListView = rootView.findViewById(id);
      if (baojingqiPicListView == null) {
        break missingId;
      }

      id = R.id.ed_shebei_code;
      TextView edShebeiCode = rootView.findViewById(id);
      if (edShebeiCode == null) {
        break missingId;
      }

      id = R.id.famen_pic_list_view;
      RecyclerView famenPicListView = rootView.findViewById(id);
      if (famenPicListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, which skips the
      // missing-id report. id keeps its previous value here, and that is unused because no break
      // follows.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.workorderid;
      DrawableTextView workorderid = rootView.findViewById(id);
      if (workorderid == null) {
        break missingId;
      }

      return new ActivityEquipmentInstallationQiyeInfoBinding((LinearLayout) rootView,
          baojingqiPicListView, edShebeiCode, famenPicListView, ly1, regionTv, remarks, timeTv,
          tvAddress, tvFamenjin, tvName, tvQiye, tvShebeiType, tvTime, workorderid);
    }
    // Runs only after a break and converts the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
