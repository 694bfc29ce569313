/*
 * Binds the activity_indoor_unseen_add layout into fifteen final view references: seven EditText
 * inputs, four TextViews, an ImageView, two LinearLayout groups and a RecyclerView. Both inflate
 * overloads read the layout and hand its root to bind. bind finds each id in turn under that root
 * and builds the binding only when all fifteen are present, otherwise it throws a
 * NullPointerException naming the first missing one.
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

/**
 * The binding only stores references; it adds no listeners, adapters or text, so all of that is
 * left to the code holding it.
 */
public final class ActivityIndoorUnseenAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The input fields here are typed EditText, so getText() returns an Editable without a cast. The
   * binding for activity_indoor_unseen_del holds several fields with the same names typed only as
   * TextView.
   */
  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final EditText gasmeternoEt;

  @NonNull
  public final TextView gongsiTv;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout infoLl1;

  @NonNull
  public final EditText kehunameEt;

  @NonNull
  public final LinearLayout llGongsi;

  @NonNull
  public final EditText measuresEt;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final EditText userPhoneEt;

  /**
   * Stores the references without checking them; bind guarantees none is null before calling it.
   */
  private ActivityIndoorUnseenAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText detailAddressEt, @NonNull EditText gasmeternoEt, @NonNull TextView gongsiTv,
      @NonNull ImageView imgPhone, @NonNull LinearLayout infoLl1, @NonNull EditText kehunameEt,
      @NonNull LinearLayout llGongsi, @NonNull EditText measuresEt,
      @NonNull RecyclerView picListView, @NonNull EditText reasonEt, @NonNull TextView regionTv,
      @NonNull TextView tvBrand, @NonNull TextView tvSubmit, @NonNull EditText userNameEt,
      @NonNull EditText userPhoneEt) {
    this.rootView = rootView;
    this.detailAddressEt = detailAddressEt;
    this.gasmeternoEt = gasmeternoEt;
    this.gongsiTv = gongsiTv;
    this.imgPhone = imgPhone;
    this.infoLl1 = infoLl1;
    this.kehunameEt = kehunameEt;
    this.llGongsi = llGongsi;
    this.measuresEt = measuresEt;
    this.picListView = picListView;
    this.reasonEt = reasonEt;
    this.regionTv = regionTv;
    this.tvBrand = tvBrand;
    this.tvSubmit = tvSubmit;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorUnseenAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot() to a view tree or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorUnseenAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_indoor_unseen_add, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorUnseenAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of the block with id still set to the failed id. Example: if the
    // first four views exist but info_ll_1 does not, id is R.id.info_ll_1 on exit, kehuname_et and
    // the lookups after it never run, and the exception names info_ll_1.
    missingId: {
      id = R.id.detail_address_et;
      // The assignment casts the found view to EditText, so a layout that declares this id on a
      // plain TextView throws ClassCastException here rather than reaching the null check.
      EditText detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.gasmeterno_et;
      EditText gasmeternoEt = rootView.findViewById(id);
      if (gasmeternoEt == null) {
        break missingId;
      }

      id = R.id.gongsi_tv;
      TextView gongsiTv = rootView.findViewById(id);
      if (gongsiTv == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.kehuname_et;
      EditText kehunameEt = rootView.findViewById(id);
      if (kehunameEt == null) {
        break missingId;
      }

      id = R.id.ll_gongsi;
      LinearLayout llGongsi = rootView.findViewById(id);
      if (llGongsi == null) {
        break missingId;
      }

      id = R.id.measures_et;
      EditText measuresEt = rootView.findViewById(id);
      if (measuresEt == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = rootView.findViewById(id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      EditText userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      EditText userPhoneEt = rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of another class
      // throws ClassCastException at this point.
      return new ActivityIndoorUnseenAddBinding((LinearLayout) rootView, detailAddressEt,
          gasmeternoEt, gongsiTv, imgPhone, infoLl1, kehunameEt, llGongsi, measuresEt, picListView,
          reasonEt, regionTv, tvBrand, tvSubmit, userNameEt, userPhoneEt);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
