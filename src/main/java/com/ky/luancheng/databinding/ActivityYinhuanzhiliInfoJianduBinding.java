/*
 * Binds the activity_yinhuanzhili_info_jiandu layout, a LinearLayout root, to typed final fields
 * for each of its required child views. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind resolves the ids one by one in a
 * fixed order and reaches the private constructor only when all of them are present, so a returned
 * binding never holds a null view. getRoot and the ly1 field both give back the root that bind was
 * called with.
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

public final class ActivityYinhuanzhiliInfoJianduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Holds the root view itself rather than a child found by id.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RecyclerView picZhenggaiListView;

  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDengji;

  @NonNull
  public final DrawableTextView tvJianduzhuangtai;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYinhuanname;

  @NonNull
  public final TextView tvZerenren;

  @NonNull
  public final DrawableTextView tvZhenggaitype;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already passed a null check.
   */
  private ActivityYinhuanzhiliInfoJianduBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cuosiEt, @NonNull TextView edTitle, @NonNull ImageView imgAddress,
      @NonNull EditText jianduEt, @NonNull LinearLayout llGuankongtype, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull RecyclerView picZhenggaiListView,
      @NonNull TextView remarkEt, @NonNull TextView timeTv, @NonNull TextView tvAddress,
      @NonNull TextView tvDengji, @NonNull DrawableTextView tvJianduzhuangtai,
      @NonNull TextView tvSubmit, @NonNull TextView tvYinhuanname, @NonNull TextView tvZerenren,
      @NonNull DrawableTextView tvZhenggaitype) {
    this.rootView = rootView;
    this.cuosiEt = cuosiEt;
    this.edTitle = edTitle;
    this.imgAddress = imgAddress;
    this.jianduEt = jianduEt;
    this.llGuankongtype = llGuankongtype;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.picZhenggaiListView = picZhenggaiListView;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvDengji = tvDengji;
    this.tvJianduzhuangtai = tvJianduzhuangtai;
    this.tvSubmit = tvSubmit;
    this.tvYinhuanname = tvYinhuanname;
    this.tvZerenren = tvZerenren;
    this.tvZhenggaitype = tvZhenggaitype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYinhuanzhiliInfoJianduBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinhuanzhiliInfoJianduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); a non-null parent only supplies layout params, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_yinhuanzhili_info_jiandu, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYinhuanzhiliInfoJianduBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id behind; for
      // example, if cuosi_et, ed_title and img_address are found but jiandu_et is not, id is
      // R.id.jiandu_et when the exception is built.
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

      // The root is used directly as ly1; if it is not a LinearLayout this cast throws
      // ClassCastException before the remaining ids are checked.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.pic_zhenggai_list_view;
      RecyclerView picZhenggaiListView = rootView.findViewById(id);
      if (picZhenggaiListView == null) {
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

      id = R.id.tv_yinhuanname;
      TextView tvYinhuanname = rootView.findViewById(id);
      if (tvYinhuanname == null) {
        break missingId;
      }

      id = R.id.tv_zerenren;
      TextView tvZerenren = rootView.findViewById(id);
      if (tvZerenren == null) {
        break missingId;
      }

      id = R.id.tv_zhenggaitype;
      DrawableTextView tvZhenggaitype = rootView.findViewById(id);
      if (tvZhenggaitype == null) {
        break missingId;
      }

      // Reached only after all seventeen child lookups succeeded; rootView and ly1 both receive
      // the root.
      return new ActivityYinhuanzhiliInfoJianduBinding((LinearLayout) rootView, cuosiEt, edTitle,
          imgAddress, jianduEt, llGuankongtype, ly1, picListView, picZhenggaiListView, remarkEt,
          timeTv, tvAddress, tvDengji, tvJianduzhuangtai, tvSubmit, tvYinhuanname, tvZerenren,
          tvZhenggaitype);
    }
    // Only a break gets here, so id is the first id not found, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
