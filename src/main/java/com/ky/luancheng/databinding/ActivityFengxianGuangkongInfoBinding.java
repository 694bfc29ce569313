/*
 * Inflates or wraps the activity_fengxian_guangkong_info layout and hands back its views as typed
 * final fields, so screen code never calls findViewById itself. Both inflate overloads end in
 * bind, which looks up each required id once on the root and passes the views to the private
 * constructor; the object does not change after that. If any id is absent, binding stops with a
 * NullPointerException that names the first missing id, so a layout edit that drops or renames an
 * id fails when the screen is bound rather than at first use of that view.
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

public final class ActivityFengxianGuangkongInfoBinding implements ViewBinding {
  /**
   * Same object as ly1, because bind casts the one root view for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buhuiTv;

  @NonNull
  public final EditText cuosiEt;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final LinearLayout llBohuiyunyin;

  @NonNull
  public final LinearLayout llGuankonginfo;

  @NonNull
  public final LinearLayout llGuankongtype;

  @NonNull
  public final LinearLayout llShifouyanqiTime;

  /**
   * Not found by id: bind assigns the root view itself here, so ly1 and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDengji;

  @NonNull
  public final TextView tvGuankongTime;

  /**
   * Declared as the project's DrawableTextView, so the view with this id in the layout must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvGuankongzhuangtai;

  @NonNull
  public final TextView tvJianduType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView tvYanqi;

  @NonNull
  public final DrawableTextView tvYanqiTime;

  @NonNull
  public final TextView tvZerenren;

  private ActivityFengxianGuangkongInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buhuiTv, @NonNull EditText cuosiEt, @NonNull TextView edTitle,
      @NonNull ImageView imgAddress, @NonNull LinearLayout llBohuiyunyin,
      @NonNull LinearLayout llGuankonginfo, @NonNull LinearLayout llGuankongtype,
      @NonNull LinearLayout llShifouyanqiTime, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull TextView remarkEt, @NonNull TextView timeTv,
      @NonNull TextView tvAddress, @NonNull TextView tvDengji, @NonNull TextView tvGuankongTime,
      @NonNull DrawableTextView tvGuankongzhuangtai, @NonNull TextView tvJianduType,
      @NonNull TextView tvSubmit, @NonNull DrawableTextView tvYanqi,
      @NonNull DrawableTextView tvYanqiTime, @NonNull TextView tvZerenren) {
    this.rootView = rootView;
    this.buhuiTv = buhuiTv;
    this.cuosiEt = cuosiEt;
    this.edTitle = edTitle;
    this.imgAddress = imgAddress;
    this.llBohuiyunyin = llBohuiyunyin;
    this.llGuankonginfo = llGuankonginfo;
    this.llGuankongtype = llGuankongtype;
    this.llShifouyanqiTime = llShifouyanqiTime;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvDengji = tvDengji;
    this.tvGuankongTime = tvGuankongTime;
    this.tvGuankongzhuangtai = tvGuankongzhuangtai;
    this.tvJianduType = tvJianduType;
    this.tvSubmit = tvSubmit;
    this.tvYanqi = tvYanqi;
    this.tvYanqiTime = tvYanqiTime;
    this.tvZerenren = tvZerenren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityFengxianGuangkongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ActivityFengxianGuangkongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the add is done separately just below, and the unattached root is
    // what bind receives.
    View root = inflater.inflate(R.layout.activity_fengxian_guangkong_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, such as one inflated elsewhere; lookups search
   * the root and its descendants.
   */
  @NonNull
  public static ActivityFengxianGuangkongInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id equal to the id that failed and no later
    // lookup runs. Example: if buhui_tv is found but cuosi_et is not, id is R.id.cuosi_et when
    // control reaches the throw.
    missingId: {
      id = R.id.buhui_tv;
      TextView buhuiTv = rootView.findViewById(id);
      if (buhuiTv == null) {
        break missingId;
      }

      id = R.id.cuosi_et;
      EditText cuosiEt = rootView.findViewById(id);
      if (cuosiEt == null) {
        break missingId;
      }

      id = R.id.ed_title;
      TextView edTitle = rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
        break missingId;
      }

      id = R.id.ll_bohuiyunyin;
      LinearLayout llBohuiyunyin = rootView.findViewById(id);
      if (llBohuiyunyin == null) {
        break missingId;
      }

      id = R.id.ll_guankonginfo;
      LinearLayout llGuankonginfo = rootView.findViewById(id);
      if (llGuankonginfo == null) {
        break missingId;
      }

      id = R.id.ll_guankongtype;
      LinearLayout llGuankongtype = rootView.findViewById(id);
      if (llGuankongtype == null) {
        break missingId;
      }

      id = R.id.ll_shifouyanqi_time;
      LinearLayout llShifouyanqiTime = rootView.findViewById(id);
      if (llShifouyanqiTime == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after the eight
      // lookups above have already passed.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.remark_et;
      TextView remarkEt = rootView.findViewById(id);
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

      id = R.id.tv_dengji;
      TextView tvDengji = rootView.findViewById(id);
      if (tvDengji == null) {
        break missingId;
      }

      id = R.id.tv_guankong_time;
      TextView tvGuankongTime = rootView.findViewById(id);
      if (tvGuankongTime == null) {
        break missingId;
      }

      id = R.id.tv_guankongzhuangtai;
      DrawableTextView tvGuankongzhuangtai = rootView.findViewById(id);
      if (tvGuankongzhuangtai == null) {
        break missingId;
      }

      id = R.id.tv_jiandu_type;
      TextView tvJianduType = rootView.findViewById(id);
      if (tvJianduType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_yanqi;
      DrawableTextView tvYanqi = rootView.findViewById(id);
      if (tvYanqi == null) {
        break missingId;
      }

      id = R.id.tv_yanqi_time;
      DrawableTextView tvYanqiTime = rootView.findViewById(id);
      if (tvYanqiTime == null) {
        break missingId;
      }

      id = R.id.tv_zerenren;
      TextView tvZerenren = rootView.findViewById(id);
      if (tvZerenren == null) {
        break missingId;
      }

      return new ActivityFengxianGuangkongInfoBinding((LinearLayout) rootView, buhuiTv, cuosiEt,
          edTitle, imgAddress, llBohuiyunyin, llGuankonginfo, llGuankongtype, llShifouyanqiTime,
          ly1, picListView, remarkEt, timeTv, tvAddress, tvDengji, tvGuankongTime,
          tvGuankongzhuangtai, tvJianduType, tvSubmit, tvYanqi, tvYanqiTime, tvZerenren);
    }
    // getResourceName gives the package:type/entry form, for example com.ky.luancheng:id/cuosi_et
    // in the case traced above, and the message is built from that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
