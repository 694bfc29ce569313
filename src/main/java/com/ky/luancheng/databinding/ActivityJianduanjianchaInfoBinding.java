/*
 * Binds the activity_jianduanjiancha_info layout, exposing twenty final view fields beside its
 * LinearLayout root: two EditTexts, an ImageView, four LinearLayouts counting ly1, three
 * RecyclerViews, three DrawableTextViews and seven TextViews. Callers inflate through either
 * overload or call bind on an existing tree. Both paths resolve every child by id in one fixed
 * order, then either build the object with all of them or throw naming the first id not found. The
 * root is stored twice, as rootView behind getRoot and as the public ly1.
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

public final class ActivityJianduanjianchaInfoBinding implements ViewBinding {
  /**
   * The view passed to bind; always a LinearLayout, since bind casts it before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cuosiEt;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final EditText edZhenggaizijin;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final LinearLayout llGuankongtype;

  @NonNull
  public final LinearLayout llShifouyanqiTime;

  @NonNull
  public final LinearLayout llZhenggaiType;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RecyclerView picListViewZhenggaiHou;

  @NonNull
  public final RecyclerView picZhenggaiListView;

  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvDengji;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView tvYanqi;

  @NonNull
  public final DrawableTextView tvYanqiTime;

  @NonNull
  public final TextView tvYinhuanname;

  @NonNull
  public final TextView tvZhenggaitime;

  @NonNull
  public final DrawableTextView tvZhenggaitype;

  /**
   * Private; bind is the only caller and passes rootView as both the root and ly1, so those two
   * arguments are the same object.
   */
  private ActivityJianduanjianchaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cuosiEt, @NonNull TextView edTitle, @NonNull EditText edZhenggaizijin,
      @NonNull ImageView imgAddress, @NonNull LinearLayout llGuankongtype,
      @NonNull LinearLayout llShifouyanqiTime, @NonNull LinearLayout llZhenggaiType,
      @NonNull LinearLayout ly1, @NonNull RecyclerView picListView,
      @NonNull RecyclerView picListViewZhenggaiHou, @NonNull RecyclerView picZhenggaiListView,
      @NonNull TextView remarkEt, @NonNull TextView timeTv, @NonNull TextView tvDengji,
      @NonNull TextView tvSubmit, @NonNull DrawableTextView tvYanqi,
      @NonNull DrawableTextView tvYanqiTime, @NonNull TextView tvYinhuanname,
      @NonNull TextView tvZhenggaitime, @NonNull DrawableTextView tvZhenggaitype) {
    this.rootView = rootView;
    this.cuosiEt = cuosiEt;
    this.edTitle = edTitle;
    this.edZhenggaizijin = edZhenggaizijin;
    this.imgAddress = imgAddress;
    this.llGuankongtype = llGuankongtype;
    this.llShifouyanqiTime = llShifouyanqiTime;
    this.llZhenggaiType = llZhenggaiType;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.picListViewZhenggaiHou = picListViewZhenggaiHou;
    this.picZhenggaiListView = picZhenggaiListView;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
    this.tvDengji = tvDengji;
    this.tvSubmit = tvSubmit;
    this.tvYanqi = tvYanqi;
    this.tvYanqiTime = tvYanqiTime;
    this.tvYinhuanname = tvYinhuanname;
    this.tvZhenggaitime = tvZhenggaitime;
    this.tvZhenggaitype = tvZhenggaitype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJianduanjianchaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJianduanjianchaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because with attachment on inflate returns the parent, and bind
    // would then search and cast the wrong view; the parent is still passed so the root's layout
    // params are generated from it.
    View root = inflater.inflate(R.layout.activity_jianduanjiancha_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJianduanjianchaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty lookups, nineteen of them by id, run in this order; each null breaks out immediately,
    // so later views are never searched and only the first missing id reaches the error message.
    missingId: {
      id = R.id.cuosi_et;
      // Inferred as EditText; a view carrying cuosi_et that is not an EditText throws
      // ClassCastException instead of reaching the missing-view message.
      EditText cuosiEt = rootView.findViewById(id);
      if (cuosiEt == null) {
        break missingId;
      }

      id = R.id.ed_title;
      TextView edTitle = rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.ed_zhenggaizijin;
      EditText edZhenggaizijin = rootView.findViewById(id);
      if (edZhenggaizijin == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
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

      // No lookup for ly1, since it is the root cast here; a root that is not a LinearLayout
      // throws ClassCastException before the three RecyclerView lookups run.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.pic_list_view_zhenggai_hou;
      RecyclerView picListViewZhenggaiHou = rootView.findViewById(id);
      if (picListViewZhenggaiHou == null) {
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

      id = R.id.tv_dengji;
      TextView tvDengji = rootView.findViewById(id);
      if (tvDengji == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_yanqi;
      // The lookup is typed as DrawableTextView, so a view with id tv_yanqi of any other class
      // fails with ClassCastException.
      DrawableTextView tvYanqi = rootView.findViewById(id);
      if (tvYanqi == null) {
        break missingId;
      }

      id = R.id.tv_yanqi_time;
      DrawableTextView tvYanqiTime = rootView.findViewById(id);
      if (tvYanqiTime == null) {
        break missingId;
      }

      id = R.id.tv_yinhuanname;
      TextView tvYinhuanname = rootView.findViewById(id);
      if (tvYinhuanname == null) {
        break missingId;
      }

      id = R.id.tv_zhenggaitime;
      TextView tvZhenggaitime = rootView.findViewById(id);
      if (tvZhenggaitime == null) {
        break missingId;
      }

      id = R.id.tv_zhenggaitype;
      DrawableTextView tvZhenggaitype = rootView.findViewById(id);
      if (tvZhenggaitype == null) {
        break missingId;
      }

      // Reached only when all nineteen id lookups returned views; rootView is cast again for the
      // root field.
      return new ActivityJianduanjianchaInfoBinding((LinearLayout) rootView, cuosiEt, edTitle,
          edZhenggaizijin, imgAddress, llGuankongtype, llShifouyanqiTime, llZhenggaiType, ly1,
          picListView, picListViewZhenggaiHou, picZhenggaiListView, remarkEt, timeTv, tvDengji,
          tvSubmit, tvYanqi, tvYanqiTime, tvYinhuanname, tvZhenggaitime, tvZhenggaitype);
    }
    // Worked case: if pic_zhenggai_list_view is absent but every view looked up before it exists,
    // id holds R.id.pic_zhenggai_list_view and getResourceName supplies its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
