/*
 * Holds typed references to the views of the activity_equipment_installation_qiye_info_xiugai
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id and hands them to the private constructor, so
 * every binding comes from bind and its fields are fixed once set. getRoot returns that root, and
 * ly1 points at the same object. A missing child stops bind with a NullPointerException naming the
 * first absent id.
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

public final class ActivityEquipmentInstallationQiyeInfoXiugaiBinding implements ViewBinding {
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
   * Not found by id: bind assigns the root view itself, so ly1 and getRoot() are the same object.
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
  public final TextView tvBohui;

  @NonNull
  public final TextView tvFamenjin;

  @NonNull
  public final DrawableTextView tvQiye;

  @NonNull
  public final DrawableTextView tvShebeiType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView workorderid;

  /**
   * Private so that bind is the only caller; bind passes a value for every field only after each
   * lookup has returned non-null.
   */
  private ActivityEquipmentInstallationQiyeInfoXiugaiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baojingqiPicListView, @NonNull EditText edShebeiCode,
      @NonNull RecyclerView famenPicListView, @NonNull ImageView imgAddress,
      @NonNull ImageView imgShebeiNumber, @NonNull LinearLayout ly1, @NonNull TextView regionTv,
      @NonNull EditText remarkEt, @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull TextView tvBohui, @NonNull TextView tvFamenjin, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit,
      @NonNull DrawableTextView workorderid) {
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
    this.tvBohui = tvBohui;
    this.tvFamenjin = tvFamenjin;
    this.tvQiye = tvQiye;
    this.tvShebeiType = tvShebeiType;
    this.tvSubmit = tvSubmit;
    this.workorderid = workorderid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoXiugaiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoXiugaiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build layout params suited to
    // parent while leaving the root detached; the check below then does the attaching itself.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye_info_xiugai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeInfoXiugaiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order inside the labeled block; the first null breaks out, so only that
    // view is reported and the ones after it are never searched.
    missingId: {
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

      // The root stands in for ly1 without a lookup or null check; a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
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

      id = R.id.tv_bohui;
      TextView tvBohui = rootView.findViewById(id);
      if (tvBohui == null) {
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

      id = R.id.workorderid;
      DrawableTextView workorderid = rootView.findViewById(id);
      if (workorderid == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, the same object as ly1.
      return new ActivityEquipmentInstallationQiyeInfoXiugaiBinding((LinearLayout) rootView,
          baojingqiPicListView, edShebeiCode, famenPicListView, imgAddress, imgShebeiNumber, ly1,
          regionTv, remarkEt, timeTv, tvAddress, tvBohui, tvFamenjin, tvQiye, tvShebeiType,
          tvSubmit, workorderid);
    }
    // Reached only through a break, with id still holding the failed lookup; if tv_bohui were
    // absent, getResourceName would yield a name like com.ky.luancheng:id/tv_bohui for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
