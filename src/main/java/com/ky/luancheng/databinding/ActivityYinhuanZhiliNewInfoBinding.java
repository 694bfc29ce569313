/*
 * Wraps the inflated activity_yinhuan_zhili_new_info layout, whose root is a LinearLayout, and
 * exposes its child views as typed final fields so callers avoid repeated findViewById calls.
 * Callers either call inflate, which builds the view tree from the layout resource and then hands
 * it to bind, or call bind directly on a tree that was already inflated. bind looks up each
 * required id in a fixed order, and the private constructor runs only after every lookup has found
 * a view, so every field of a returned instance is non-null. The instance holds no other state,
 * and getRoot returns the same root that the lookups searched.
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

public final class ActivityYinhuanZhiliNewInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buhuiTv;

  /**
   * Typed EditText in this binding, so whatever view carries the cuosi_et id in this layout must
   * be an EditText for the assignment in bind to succeed.
   */
  @NonNull
  public final EditText cuosiEt;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final LinearLayout llBohuiyunyin;

  @NonNull
  public final LinearLayout llGuankongtype;

  @NonNull
  public final LinearLayout llShifouyanqiTime;

  @NonNull
  public final LinearLayout llZhenggaiType;

  /**
   * Not found by id: bind assigns the root view itself, so ly1 and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RecyclerView picListViewZhenggai;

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
   * Declared as the app's DrawableTextView, so the view with this id must be of that class; the
   * same holds for tvYanqi and tvYanqiTime.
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
  public final TextView tvYinhuanBiaoti;

  @NonNull
  public final TextView tvYouwuyinhuan;

  @NonNull
  public final TextView tvZerenren;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; it only stores references and does no lookups of its own.
   */
  private ActivityYinhuanZhiliNewInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buhuiTv, @NonNull EditText cuosiEt, @NonNull TextView edTitle,
      @NonNull ImageView imgAddress, @NonNull LinearLayout llBohuiyunyin,
      @NonNull LinearLayout llGuankongtype, @NonNull LinearLayout llShifouyanqiTime,
      @NonNull LinearLayout llZhenggaiType, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull RecyclerView picListViewZhenggai,
      @NonNull TextView remarkEt, @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull TextView tvDengji, @NonNull TextView tvGuankongTime,
      @NonNull DrawableTextView tvGuankongzhuangtai, @NonNull TextView tvJianduType,
      @NonNull TextView tvSubmit, @NonNull DrawableTextView tvYanqi,
      @NonNull DrawableTextView tvYanqiTime, @NonNull TextView tvYinhuanBiaoti,
      @NonNull TextView tvYouwuyinhuan, @NonNull TextView tvZerenren) {
    this.rootView = rootView;
    this.buhuiTv = buhuiTv;
    this.cuosiEt = cuosiEt;
    this.edTitle = edTitle;
    this.imgAddress = imgAddress;
    this.llBohuiyunyin = llBohuiyunyin;
    this.llGuankongtype = llGuankongtype;
    this.llShifouyanqiTime = llShifouyanqiTime;
    this.llZhenggaiType = llZhenggaiType;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.picListViewZhenggai = picListViewZhenggai;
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
    this.tvYinhuanBiaoti = tvYinhuanBiaoti;
    this.tvYouwuyinhuan = tvYouwuyinhuan;
    this.tvZerenren = tvZerenren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the LinearLayout root, the same reference held in ly1.
    return rootView;
  }

  @NonNull
  public static ActivityYinhuanZhiliNewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinhuanZhiliNewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_yinhuan_zhili_new_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required id is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityYinhuanZhiliNewInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so the value left in it after a break is exactly the one that
      // failed; for example, if buhui_tv and cuosi_et are found but ed_title is not, id holds
      // R.id.ed_title when control leaves the block.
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

      id = R.id.ll_zhenggai_type;
      LinearLayout llZhenggaiType = rootView.findViewById(id);
      if (llZhenggaiType == null) {
        break missingId;
      }

      // The root itself serves as ly1, so no lookup is needed; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.pic_list_view_zhenggai;
      RecyclerView picListViewZhenggai = rootView.findViewById(id);
      if (picListViewZhenggai == null) {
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

      id = R.id.tv_yinhuan_biaoti;
      TextView tvYinhuanBiaoti = rootView.findViewById(id);
      if (tvYinhuanBiaoti == null) {
        break missingId;
      }

      id = R.id.tv_youwuyinhuan;
      TextView tvYouwuyinhuan = rootView.findViewById(id);
      if (tvYouwuyinhuan == null) {
        break missingId;
      }

      id = R.id.tv_zerenren;
      TextView tvZerenren = rootView.findViewById(id);
      if (tvZerenren == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // field, giving rootView and ly1 the same reference.
      return new ActivityYinhuanZhiliNewInfoBinding((LinearLayout) rootView, buhuiTv, cuosiEt,
          edTitle, imgAddress, llBohuiyunyin, llGuankongtype, llShifouyanqiTime, llZhenggaiType,
          ly1, picListView, picListViewZhenggai, remarkEt, timeTv, tvAddress, tvDengji,
          tvGuankongTime, tvGuankongzhuangtai, tvJianduType, tvSubmit, tvYanqi, tvYanqiTime,
          tvYinhuanBiaoti, tvYouwuyinhuan, tvZerenren);
    }
    // Reached only through a break, so id names the first view not found; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
