/*
 * Binds the activity_indoor_unseen_del layout into eleven final view references: eight TextViews,
 * two LinearLayout groups and a RecyclerView, with no EditText and no submit view. Both inflate
 * overloads read the layout and pass its root to bind. bind looks up each id in order and either
 * builds the binding or throws a NullPointerException naming the first missing view.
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

public final class ActivityIndoorUnseenDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Et suffix aside, this field is held as TextView. The lookup casts to TextView, which also
   * accepts an EditText since EditText extends TextView, but only TextView members are reachable
   * without a further cast.
   */
  @NonNull
  public final TextView detailAddressEt;

  @NonNull
  public final LinearLayout infoLl1;

  /**
   * Its id is kehuname_tv, not the kehuname_et used by the add layout, so the two layouts cannot
   * share this lookup.
   */
  @NonNull
  public final TextView kehunameTv;

  @NonNull
  public final LinearLayout llGongsi;

  @NonNull
  public final TextView measuresEt;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final TextView reasonEt;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView userNameEt;

  @NonNull
  public final TextView userPhoneEt;

  /**
   * Stores the references only; bind has already ensured each is non-null.
   */
  private ActivityIndoorUnseenDelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailAddressEt, @NonNull LinearLayout infoLl1,
      @NonNull TextView kehunameTv, @NonNull LinearLayout llGongsi, @NonNull TextView measuresEt,
      @NonNull RecyclerView picListView, @NonNull TextView reasonEt, @NonNull TextView regionTv,
      @NonNull TextView tvBrand, @NonNull TextView userNameEt, @NonNull TextView userPhoneEt) {
    this.rootView = rootView;
    this.detailAddressEt = detailAddressEt;
    this.infoLl1 = infoLl1;
    this.kehunameTv = kehunameTv;
    this.llGongsi = llGongsi;
    this.measuresEt = measuresEt;
    this.picListView = picListView;
    this.reasonEt = reasonEt;
    this.regionTv = regionTv;
    this.tvBrand = tvBrand;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorUnseenDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorUnseenDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is what bind receives; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_indoor_unseen_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorUnseenDelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves with id still set to the lookup that failed. For instance, if measures_et
    // is absent, id is R.id.measures_et, pic_list_view and the later ids are never looked up, and
    // that name goes into the message.
    missingId: {
      id = R.id.detail_address_et;
      TextView detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.kehuname_tv;
      TextView kehunameTv = rootView.findViewById(id);
      if (kehunameTv == null) {
        break missingId;
      }

      id = R.id.ll_gongsi;
      LinearLayout llGongsi = rootView.findViewById(id);
      if (llGongsi == null) {
        break missingId;
      }

      id = R.id.measures_et;
      TextView measuresEt = rootView.findViewById(id);
      if (measuresEt == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.reason_et;
      TextView reasonEt = rootView.findViewById(id);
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

      id = R.id.user_name_et;
      TextView userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      TextView userPhoneEt = rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven lookups pass, so a wrong root
      // class surfaces as ClassCastException.
      return new ActivityIndoorUnseenDelBinding((LinearLayout) rootView, detailAddressEt, infoLl1,
          kehunameTv, llGongsi, measuresEt, picListView, reasonEt, regionTv, tvBrand, userNameEt,
          userPhoneEt);
    }
    // getResourceName gives the package:type/entry form of the failed id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
