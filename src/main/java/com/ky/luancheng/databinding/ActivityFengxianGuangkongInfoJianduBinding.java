/*
 * Binds the activity_fengxian_guangkong_info_jiandu layout: inflate produces the root view, and
 * bind checks every required id and fills one immutable set of typed view fields. A missing id
 * ends binding with a NullPointerException that names the first id not found. The same ids appear
 * here as in the non-jiandu binding, but some have different view classes, so code that handles
 * both screens can only treat a shared id as the type both layouts give it.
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

public final class ActivityFengxianGuangkongInfoJianduBinding implements ViewBinding {
  /**
   * Same object as ly1; bind casts the root once for each field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView here, while the other binding types cuosi_et as an EditText; in this layout
   * jiandu_et is the editable field.
   */
  @NonNull
  public final TextView cuosiEt;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final EditText jianduEt;

  @NonNull
  public final LinearLayout llGuankongtype;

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
  public final DrawableTextView tvGuankongzhuangtai;

  /**
   * Typed as DrawableTextView, so the layout's view with this id must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvJianduzhuangtai;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvZerenren;

  /**
   * Called only from bind, once all fifteen lookups have succeeded.
   */
  private ActivityFengxianGuangkongInfoJianduBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cuosiEt, @NonNull TextView edTitle, @NonNull ImageView imgAddress,
      @NonNull EditText jianduEt, @NonNull LinearLayout llGuankongtype, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull TextView remarkEt, @NonNull TextView timeTv,
      @NonNull TextView tvAddress, @NonNull TextView tvDengji,
      @NonNull DrawableTextView tvGuankongzhuangtai, @NonNull DrawableTextView tvJianduzhuangtai,
      @NonNull TextView tvSubmit, @NonNull TextView tvZerenren) {
    this.rootView = rootView;
    this.cuosiEt = cuosiEt;
    this.edTitle = edTitle;
    this.imgAddress = imgAddress;
    this.jianduEt = jianduEt;
    this.llGuankongtype = llGuankongtype;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvDengji = tvDengji;
    this.tvGuankongzhuangtai = tvGuankongzhuangtai;
    this.tvJianduzhuangtai = tvJianduzhuangtai;
    this.tvSubmit = tvSubmit;
    this.tvZerenren = tvZerenren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes stay unapplied until the root is
   * added to a container.
   */
  @NonNull
  public static ActivityFengxianGuangkongInfoJianduBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityFengxianGuangkongInfoJianduBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: the inflater uses parent only to create
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_fengxian_guangkong_info_jiandu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFengxianGuangkongInfoJianduBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the one that came back null.
    // Example: with cuosi_et, ed_title and img_address present but jiandu_et absent, id equals
    // R.id.jiandu_et and the message names that id.
    missingId: {
      id = R.id.cuosi_et;
      TextView cuosiEt = rootView.findViewById(id);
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

      id = R.id.jiandu_et;
      EditText jianduEt = rootView.findViewById(id);
      if (jianduEt == null) {
        break missingId;
      }

      id = R.id.ll_guankongtype;
      LinearLayout llGuankongtype = rootView.findViewById(id);
      if (llGuankongtype == null) {
        break missingId;
      }

      // The root counts as ly1, so no lookup is done; a root that is not a LinearLayout throws
      // ClassCastException here, after five successful lookups.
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

      id = R.id.tv_guankongzhuangtai;
      DrawableTextView tvGuankongzhuangtai = rootView.findViewById(id);
      if (tvGuankongzhuangtai == null) {
        break missingId;
      }

      id = R.id.tv_jianduzhuangtai;
      DrawableTextView tvJianduzhuangtai = rootView.findViewById(id);
      if (tvJianduzhuangtai == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_zerenren;
      TextView tvZerenren = rootView.findViewById(id);
      if (tvZerenren == null) {
        break missingId;
      }

      return new ActivityFengxianGuangkongInfoJianduBinding((LinearLayout) rootView, cuosiEt,
          edTitle, imgAddress, jianduEt, llGuankongtype, ly1, picListView, remarkEt, timeTv,
          tvAddress, tvDengji, tvGuankongzhuangtai, tvJianduzhuangtai, tvSubmit, tvZerenren);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
