/*
 * Binds the activity_jianchaxiang_info layout, holding its LinearLayout root and fourteen more
 * final fields: an ImageView, the root again as ly1, a RecyclerView, a RadioGroup with two
 * RadioButtons, and eight TextViews. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. bind constructs the object only if none is missing; otherwise it throws,
 * naming the first absent id. Once built, the fields never change and each refers to the root or a
 * view inside it.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityJianchaxiangInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  /**
   * Typed as TextView, so the lookup accepts a view with id remark_et of any TextView subclass,
   * such as an EditText.
   */
  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final RadioGroup rgShifouyinhuan;

  @NonNull
  public final TextView tvDengji;

  @NonNull
  public final TextView tvLianxifangshi;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZerenguishu;

  @NonNull
  public final TextView tvZerenzhenggairen;

  @NonNull
  public final TextView tvZhenggaiyaoqiu;

  @NonNull
  public final RadioButton yinhuanNo;

  @NonNull
  public final RadioButton yinhuanYes;

  /**
   * Private; bind is the sole caller, passing rootView both as the root and as ly1.
   */
  private ActivityJianchaxiangInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddress, @NonNull LinearLayout ly1, @NonNull RecyclerView picListView,
      @NonNull TextView remarkEt, @NonNull RadioGroup rgShifouyinhuan, @NonNull TextView tvDengji,
      @NonNull TextView tvLianxifangshi, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView tvZerenguishu, @NonNull TextView tvZerenzhenggairen,
      @NonNull TextView tvZhenggaiyaoqiu, @NonNull RadioButton yinhuanNo,
      @NonNull RadioButton yinhuanYes) {
    this.rootView = rootView;
    this.imgAddress = imgAddress;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.remarkEt = remarkEt;
    this.rgShifouyinhuan = rgShifouyinhuan;
    this.tvDengji = tvDengji;
    this.tvLianxifangshi = tvLianxifangshi;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvZerenguishu = tvZerenguishu;
    this.tvZerenzhenggairen = tvZerenzhenggairen;
    this.tvZhenggaiyaoqiu = tvZhenggaiyaoqiu;
    this.yinhuanNo = yinhuanNo;
    this.yinhuanYes = yinhuanYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJianchaxiangInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJianchaxiangInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root, not the parent,
    // and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_jianchaxiang_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJianchaxiangInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are found in this order and the first null exits the block, so at most one missing id
    // is reported per call.
    missingId: {
      id = R.id.img_address;
      ImageView imgAddress = rootView.findViewById(id);
      if (imgAddress == null) {
        break missingId;
      }

      // The root is reused as ly1 with no lookup; if the root is not a LinearLayout, this cast
      // fails with ClassCastException before pic_list_view is searched.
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

      id = R.id.rg_shifouyinhuan;
      // findViewById infers RadioGroup here; a view with this id but another class throws
      // ClassCastException rather than taking the missing-view path.
      RadioGroup rgShifouyinhuan = rootView.findViewById(id);
      if (rgShifouyinhuan == null) {
        break missingId;
      }

      id = R.id.tv_dengji;
      TextView tvDengji = rootView.findViewById(id);
      if (tvDengji == null) {
        break missingId;
      }

      id = R.id.tv_lianxifangshi;
      TextView tvLianxifangshi = rootView.findViewById(id);
      if (tvLianxifangshi == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zerenguishu;
      TextView tvZerenguishu = rootView.findViewById(id);
      if (tvZerenguishu == null) {
        break missingId;
      }

      id = R.id.tv_zerenzhenggairen;
      TextView tvZerenzhenggairen = rootView.findViewById(id);
      if (tvZerenzhenggairen == null) {
        break missingId;
      }

      id = R.id.tv_zhenggaiyaoqiu;
      TextView tvZhenggaiyaoqiu = rootView.findViewById(id);
      if (tvZhenggaiyaoqiu == null) {
        break missingId;
      }

      id = R.id.yinhuan_no;
      RadioButton yinhuanNo = rootView.findViewById(id);
      if (yinhuanNo == null) {
        break missingId;
      }

      id = R.id.yinhuan_yes;
      RadioButton yinhuanYes = rootView.findViewById(id);
      if (yinhuanYes == null) {
        break missingId;
      }

      return new ActivityJianchaxiangInfoBinding((LinearLayout) rootView, imgAddress, ly1,
          picListView, remarkEt, rgShifouyinhuan, tvDengji, tvLianxifangshi, tvSubmit, tvTitle,
          tvZerenguishu, tvZerenzhenggairen, tvZhenggaiyaoqiu, yinhuanNo, yinhuanYes);
    }
    // Here id is the failed lookup: if yinhuan_no is absent, every earlier view was found, id
    // equals R.id.yinhuan_no, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
