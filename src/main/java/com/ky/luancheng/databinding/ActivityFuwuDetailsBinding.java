/*
 * Holds typed references to the views of the activity_fuwu_details layout, so callers can reach
 * them without looking each one up again. An instance comes either from inflate, which builds the
 * layout and forwards its root to bind, or from calling bind on a root that is already inflated.
 * bind looks up each required view by id in a fixed order and passes them all, with the root, to
 * the private constructor. As a result, every public field refers to a view inside the tree that
 * getRoot returns. If any id is absent, no instance is made and a NullPointerException names the
 * first missing id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

/**
 * All fields are final and are set only by the private constructor, so a binding never changes
 * which views it points to after bind returns.
 */
public final class ActivityFuwuDetailsBinding implements ViewBinding {
  /**
   * This is the view that bind received. It is cast to LinearLayout at construction, so a root of
   * another type makes bind fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once the binding exists, because bind will not construct
   * it if any lookup returns null.
   */
  @NonNull
  public final TextView guzhangleixing;

  @NonNull
  public final ImageView imgPay;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView ivMountingsImg;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llFuwu;

  @NonNull
  public final LinearLayout llPintjia;

  @NonNull
  public final LinearLayout llQitapeijian;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZhifuPrice;

  @NonNull
  public final LinearLayout llZhifuType;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView tvCount;

  /**
   * DrawableTextView is a project class. bind assigns the found view to that type, so a view of
   * another class under tv_fuweu_address makes bind throw ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public final DrawableTextView tvFuweuAddress;

  @NonNull
  public final DrawableTextView tvFuweuName;

  @NonNull
  public final TextView tvFuwuCode;

  @NonNull
  public final DrawableTextView tvFuwuPhone;

  @NonNull
  public final TextView tvFuwuYouhuiPrice;

  @NonNull
  public final TextView tvJiedanName;

  @NonNull
  public final DrawableTextView tvJiedanPhone;

  @NonNull
  public final TextView tvMountingsName;

  @NonNull
  public final TextView tvMountingsPrice;

  @NonNull
  public final TextView tvOtherPeijian;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPingjiaFenzhi;

  @NonNull
  public final TextView tvPingjiaInfor;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTijiaoTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeifenpei;

  @NonNull
  public final TextView tvXianxiazhifu;

  @NonNull
  public final TextView tvYuyuefuwuTime;

  @NonNull
  public final TextView weixiushebei;

  /**
   * Private so that bind is the only way to build an instance. It stores each argument unchanged
   * and does no checks of its own, relying on bind to have rejected nulls.
   */
  private ActivityFuwuDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView guzhangleixing,
      @NonNull ImageView imgPay, @NonNull ImageView imgPhoto, @NonNull ImageView ivMountingsImg,
      @NonNull LinearLayout ll, @NonNull LinearLayout llFuwu, @NonNull LinearLayout llPintjia,
      @NonNull LinearLayout llQitapeijian, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZhifuPrice, @NonNull LinearLayout llZhifuType,
      @NonNull TextView remarkTv, @NonNull TextView tvCount, @NonNull DrawableTextView tvFuweuAddress,
      @NonNull DrawableTextView tvFuweuName, @NonNull TextView tvFuwuCode,
      @NonNull DrawableTextView tvFuwuPhone, @NonNull TextView tvFuwuYouhuiPrice,
      @NonNull TextView tvJiedanName, @NonNull DrawableTextView tvJiedanPhone,
      @NonNull TextView tvMountingsName, @NonNull TextView tvMountingsPrice,
      @NonNull TextView tvOtherPeijian, @NonNull TextView tvPayPrice, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayType, @NonNull TextView tvPingjiaFenzhi, @NonNull TextView tvPingjiaInfor,
      @NonNull TextView tvSubmit, @NonNull TextView tvTijiaoTime, @NonNull TextView tvType,
      @NonNull TextView tvWeifenpei, @NonNull TextView tvXianxiazhifu,
      @NonNull TextView tvYuyuefuwuTime, @NonNull TextView weixiushebei) {
    this.rootView = rootView;
    this.guzhangleixing = guzhangleixing;
    this.imgPay = imgPay;
    this.imgPhoto = imgPhoto;
    this.ivMountingsImg = ivMountingsImg;
    this.ll = ll;
    this.llFuwu = llFuwu;
    this.llPintjia = llPintjia;
    this.llQitapeijian = llQitapeijian;
    this.llWeixin = llWeixin;
    this.llZhifuPrice = llZhifuPrice;
    this.llZhifuType = llZhifuType;
    this.remarkTv = remarkTv;
    this.tvCount = tvCount;
    this.tvFuweuAddress = tvFuweuAddress;
    this.tvFuweuName = tvFuweuName;
    this.tvFuwuCode = tvFuwuCode;
    this.tvFuwuPhone = tvFuwuPhone;
    this.tvFuwuYouhuiPrice = tvFuwuYouhuiPrice;
    this.tvJiedanName = tvJiedanName;
    this.tvJiedanPhone = tvJiedanPhone;
    this.tvMountingsName = tvMountingsName;
    this.tvMountingsPrice = tvMountingsPrice;
    this.tvOtherPeijian = tvOtherPeijian;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPingjiaFenzhi = tvPingjiaFenzhi;
    this.tvPingjiaInfor = tvPingjiaInfor;
    this.tvSubmit = tvSubmit;
    this.tvTijiaoTime = tvTijiaoTime;
    this.tvType = tvType;
    this.tvWeifenpei = tvWeifenpei;
    this.tvXianxiazhifu = tvXianxiazhifu;
    this.tvYuyuefuwuTime = tvYuyuefuwuTime;
    this.weixiushebei = weixiushebei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout, so it can be added to
    // a window or to a parent directly.
    return rootView;
  }

  @NonNull
  public static ActivityFuwuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere;
    // the caller must place it in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuwuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_fuwu_details, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, a root added to parent just above stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityFuwuDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id so the code after the block can name it.
    int id;
    // Labeled block: any failed lookup breaks out of it to the error path, and only a run in which
    // all of the lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.guzhangleixing;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The result is cast to the declared local type, so a view of the wrong class throws
      // ClassCastException here.
      TextView guzhangleixing = rootView.findViewById(id);
      if (guzhangleixing == null) {
        break missingId;
      }

      id = R.id.img_pay;
      ImageView imgPay = rootView.findViewById(id);
      if (imgPay == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_mountings_img;
      ImageView ivMountingsImg = rootView.findViewById(id);
      if (ivMountingsImg == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // Lookups run in the order written and stop at the first absent view. If ll_fuwu were
      // absent, the five lookups above succeed and id is left as R.id.ll_fuwu. The error path then
      // names only that id, even if later ids are also absent.
      id = R.id.ll_fuwu;
      LinearLayout llFuwu = rootView.findViewById(id);
      if (llFuwu == null) {
        break missingId;
      }

      id = R.id.ll_pintjia;
      LinearLayout llPintjia = rootView.findViewById(id);
      if (llPintjia == null) {
        break missingId;
      }

      id = R.id.ll_qitapeijian;
      LinearLayout llQitapeijian = rootView.findViewById(id);
      if (llQitapeijian == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = rootView.findViewById(id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.ll_zhifu_price;
      LinearLayout llZhifuPrice = rootView.findViewById(id);
      if (llZhifuPrice == null) {
        break missingId;
      }

      id = R.id.ll_zhifu_type;
      LinearLayout llZhifuType = rootView.findViewById(id);
      if (llZhifuType == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_fuweu_address;
      // The assignment to DrawableTextView requires the found view to be of that class; the same
      // holds for tv_fuweu_name, tv_fuwu_phone and tv_jiedan_phone below.
      DrawableTextView tvFuweuAddress = rootView.findViewById(id);
      if (tvFuweuAddress == null) {
        break missingId;
      }

      id = R.id.tv_fuweu_name;
      DrawableTextView tvFuweuName = rootView.findViewById(id);
      if (tvFuweuName == null) {
        break missingId;
      }

      id = R.id.tv_fuwu_code;
      TextView tvFuwuCode = rootView.findViewById(id);
      if (tvFuwuCode == null) {
        break missingId;
      }

      id = R.id.tv_fuwu_phone;
      DrawableTextView tvFuwuPhone = rootView.findViewById(id);
      if (tvFuwuPhone == null) {
        break missingId;
      }

      id = R.id.tv_fuwu_youhui_price;
      TextView tvFuwuYouhuiPrice = rootView.findViewById(id);
      if (tvFuwuYouhuiPrice == null) {
        break missingId;
      }

      id = R.id.tv_jiedan_name;
      TextView tvJiedanName = rootView.findViewById(id);
      if (tvJiedanName == null) {
        break missingId;
      }

      id = R.id.tv_jiedan_phone;
      DrawableTextView tvJiedanPhone = rootView.findViewById(id);
      if (tvJiedanPhone == null) {
        break missingId;
      }

      id = R.id.tv_mountings_name;
      TextView tvMountingsName = rootView.findViewById(id);
      if (tvMountingsName == null) {
        break missingId;
      }

      id = R.id.tv_mountings_price;
      TextView tvMountingsPrice = rootView.findViewById(id);
      if (tvMountingsPrice == null) {
        break missingId;
      }

      id = R.id.tv_other_peijian;
      TextView tvOtherPeijian = rootView.findViewById(id);
      if (tvOtherPeijian == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pingjia_fenzhi;
      TextView tvPingjiaFenzhi = rootView.findViewById(id);
      if (tvPingjiaFenzhi == null) {
        break missingId;
      }

      id = R.id.tv_pingjia_infor;
      TextView tvPingjiaInfor = rootView.findViewById(id);
      if (tvPingjiaInfor == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tijiao_time;
      TextView tvTijiaoTime = rootView.findViewById(id);
      if (tvTijiaoTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_weifenpei;
      TextView tvWeifenpei = rootView.findViewById(id);
      if (tvWeifenpei == null) {
        break missingId;
      }

      id = R.id.tv_xianxiazhifu;
      TextView tvXianxiazhifu = rootView.findViewById(id);
      if (tvXianxiazhifu == null) {
        break missingId;
      }

      id = R.id.tv_yuyuefuwu_time;
      TextView tvYuyuefuwuTime = rootView.findViewById(id);
      if (tvYuyuefuwuTime == null) {
        break missingId;
      }

      // Last lookup. Only after it succeeds is any binding built, so no partially filled instance
      // can exist.
      id = R.id.weixiushebei;
      TextView weixiushebei = rootView.findViewById(id);
      if (weixiushebei == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout,
      // matching the field type and getRoot.
      return new ActivityFuwuDetailsBinding((LinearLayout) rootView, guzhangleixing, imgPay,
          imgPhoto, ivMountingsImg, ll, llFuwu, llPintjia, llQitapeijian, llWeixin, llZhifuPrice,
          llZhifuType, remarkTv, tvCount, tvFuweuAddress, tvFuweuName, tvFuwuCode, tvFuwuPhone,
          tvFuwuYouhuiPrice, tvJiedanName, tvJiedanPhone, tvMountingsName, tvMountingsPrice,
          tvOtherPeijian, tvPayPrice, tvPayTime, tvPayType, tvPingjiaFenzhi, tvPingjiaInfor,
          tvSubmit, tvTijiaoTime, tvType, tvWeifenpei, tvXianxiazhifu, tvYuyuefuwuTime,
          weixiushebei);
    }
    // This String is a local variable separate from the block label of the same name, which Java
    // allows. getResourceName turns the saved id into a name of the form package:type/entry, for
    // example one ending in id/ll_fuwu for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so the message shows
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
