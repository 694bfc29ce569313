/*
 * Wraps one inflated screen layout in an object whose final fields point straight at its widgets,
 * so callers reach each view without their own lookups. Control runs from inflate through bind to
 * the private constructor. inflate builds the view tree from R.layout.activity_anjian_yanshou.
 * bind looks up every required id under that root and builds the object only once every lookup
 * succeeds. The fields hold the same view objects that sit in the live hierarchy, so anything
 * changed through them shows on screen.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot. Every other
 * member exists to fill and expose the widget fields.
 */
public final class ActivityAnjianYanshouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is non-null for the whole life of the object, because bind
   * throws before construction if any lookup fails. Being final, a field keeps pointing at its
   * original view; inflating the layout again needs a new binding.
   */
  @NonNull
  public final RadioButton baojingqiNo;

  @NonNull
  public final RadioButton baojingqiWeianzhuang;

  @NonNull
  public final RadioButton baojingqiYes;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RadioButton diancifaNo;

  @NonNull
  public final RadioButton diancifaYes;

  @NonNull
  public final RadioButton dierHuoyuanNo;

  @NonNull
  public final RadioButton dierHuoyuanYes;

  @NonNull
  public final EditText edBeizhu;

  @NonNull
  public final ImageView imgBigualu;

  @NonNull
  public final ImageView imgHehuqianz;

  @NonNull
  public final ImageView imgKehuqianziDel;

  @NonNull
  public final ImageView imgQuanjing;

  @NonNull
  public final ImageView imgRanqibiao;

  @NonNull
  public final ImageView imgZaojv;

  @NonNull
  public final LinearLayout llBigualu;

  @NonNull
  public final LinearLayout llBigualuDel;

  @NonNull
  public final LinearLayout llBohui;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final LinearLayout llQianziqueren;

  @NonNull
  public final LinearLayout llQuanjingDel;

  @NonNull
  public final LinearLayout llRanqibiaoDel;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final LinearLayout llZaojv;

  @NonNull
  public final LinearLayout llZaojvDel;

  /**
   * The RecyclerViews come back exactly as inflated, with no adapter or layout manager set
   * anywhere in this class, so the caller must attach both before any items appear.
   */
  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RecyclerView picListViewBeizhu;

  @NonNull
  public final RadioButton ranqiNo;

  @NonNull
  public final RadioButton ranqiYes;

  @NonNull
  public final RadioButton rbZibifaNo;

  @NonNull
  public final RadioButton rbZibifaWeianzhuang;

  @NonNull
  public final RadioButton rbZibifaYes;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Groups and buttons are exposed as separate fields. Which button belongs to which group is
   * decided by the layout resource, not by anything in this class.
   */
  @NonNull
  public final RadioGroup rgBaojingqi;

  @NonNull
  public final RadioGroup rgDiancifa;

  @NonNull
  public final RadioGroup rgDierHuoyuan;

  @NonNull
  public final RadioGroup rgRanqi;

  @NonNull
  public final RadioGroup rgZaojv;

  @NonNull
  public final RadioGroup rgZibifa;

  @NonNull
  public final RadioGroup rgZifeishebei;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final TextView tvConQianzi;

  @NonNull
  public final TextView tvQianzi;

  @NonNull
  public final TextView tvQuanyi;

  @NonNull
  public final RadioButton zaojvNo;

  @NonNull
  public final RadioButton zaojvYes;

  @NonNull
  public final RadioButton zifeishebeiNo;

  @NonNull
  public final RadioButton zifeishebeiYes;

  /**
   * Private, so bind is the only way to build an instance, and with it the guarantee that no field
   * is null. The parameter order must match the call in bind exactly. Swapping two same-typed
   * arguments, such as baojingqiNo and baojingqiYes, would still compile but wire each field to
   * the other's view.
   */
  private ActivityAnjianYanshouBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton baojingqiNo, @NonNull RadioButton baojingqiWeianzhuang,
      @NonNull RadioButton baojingqiYes, @NonNull CheckBox checkbox,
      @NonNull RadioButton diancifaNo, @NonNull RadioButton diancifaYes,
      @NonNull RadioButton dierHuoyuanNo, @NonNull RadioButton dierHuoyuanYes,
      @NonNull EditText edBeizhu, @NonNull ImageView imgBigualu, @NonNull ImageView imgHehuqianz,
      @NonNull ImageView imgKehuqianziDel, @NonNull ImageView imgQuanjing,
      @NonNull ImageView imgRanqibiao, @NonNull ImageView imgZaojv, @NonNull LinearLayout llBigualu,
      @NonNull LinearLayout llBigualuDel, @NonNull LinearLayout llBohui,
      @NonNull LinearLayout llQianzi, @NonNull LinearLayout llQianziqueren,
      @NonNull LinearLayout llQuanjingDel, @NonNull LinearLayout llRanqibiaoDel,
      @NonNull LinearLayout llSub, @NonNull LinearLayout llZaojv, @NonNull LinearLayout llZaojvDel,
      @NonNull RecyclerView picListView, @NonNull RecyclerView picListViewBeizhu,
      @NonNull RadioButton ranqiNo, @NonNull RadioButton ranqiYes, @NonNull RadioButton rbZibifaNo,
      @NonNull RadioButton rbZibifaWeianzhuang, @NonNull RadioButton rbZibifaYes,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgBaojingqi,
      @NonNull RadioGroup rgDiancifa, @NonNull RadioGroup rgDierHuoyuan,
      @NonNull RadioGroup rgRanqi, @NonNull RadioGroup rgZaojv, @NonNull RadioGroup rgZibifa,
      @NonNull RadioGroup rgZifeishebei, @NonNull TextView tvBohui, @NonNull TextView tvConQianzi,
      @NonNull TextView tvQianzi, @NonNull TextView tvQuanyi, @NonNull RadioButton zaojvNo,
      @NonNull RadioButton zaojvYes, @NonNull RadioButton zifeishebeiNo,
      @NonNull RadioButton zifeishebeiYes) {
    // Plain assignments with no checks, since bind has already rejected any null view.
    this.rootView = rootView;
    this.baojingqiNo = baojingqiNo;
    this.baojingqiWeianzhuang = baojingqiWeianzhuang;
    this.baojingqiYes = baojingqiYes;
    this.checkbox = checkbox;
    this.diancifaNo = diancifaNo;
    this.diancifaYes = diancifaYes;
    this.dierHuoyuanNo = dierHuoyuanNo;
    this.dierHuoyuanYes = dierHuoyuanYes;
    this.edBeizhu = edBeizhu;
    this.imgBigualu = imgBigualu;
    this.imgHehuqianz = imgHehuqianz;
    this.imgKehuqianziDel = imgKehuqianziDel;
    this.imgQuanjing = imgQuanjing;
    this.imgRanqibiao = imgRanqibiao;
    this.imgZaojv = imgZaojv;
    this.llBigualu = llBigualu;
    this.llBigualuDel = llBigualuDel;
    this.llBohui = llBohui;
    this.llQianzi = llQianzi;
    this.llQianziqueren = llQianziqueren;
    this.llQuanjingDel = llQuanjingDel;
    this.llRanqibiaoDel = llRanqibiaoDel;
    this.llSub = llSub;
    this.llZaojv = llZaojv;
    this.llZaojvDel = llZaojvDel;
    this.picListView = picListView;
    this.picListViewBeizhu = picListViewBeizhu;
    this.ranqiNo = ranqiNo;
    this.ranqiYes = ranqiYes;
    this.rbZibifaNo = rbZibifaNo;
    this.rbZibifaWeianzhuang = rbZibifaWeianzhuang;
    this.rbZibifaYes = rbZibifaYes;
    this.recyclerView = recyclerView;
    this.rgBaojingqi = rgBaojingqi;
    this.rgDiancifa = rgDiancifa;
    this.rgDierHuoyuan = rgDierHuoyuan;
    this.rgRanqi = rgRanqi;
    this.rgZaojv = rgZaojv;
    this.rgZibifa = rgZibifa;
    this.rgZifeishebei = rgZifeishebei;
    this.tvBohui = tvBohui;
    this.tvConQianzi = tvConQianzi;
    this.tvQianzi = tvQianzi;
    this.tvQuanyi = tvQuanyi;
    this.zaojvNo = zaojvNo;
    this.zaojvYes = zaojvYes;
    this.zifeishebeiNo = zifeishebeiNo;
    this.zifeishebeiYes = zifeishebeiYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call; no new view is created here.
    return rootView;
  }

  @NonNull
  public static ActivityAnjianYanshouBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater builds no LayoutParams for the root, so layout_
    // attributes on the root element are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnjianYanshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, then adds the view by
    // hand below. Passing the parent anyway still lets the inflater build LayoutParams that suit
    // that parent. If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_anjian_yanshou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the new root rather than from the parent, so lookups only see views
    // inside this layout and not siblings elsewhere in the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of activity_anjian_yanshou or an equivalent tree.
   * findViewById searches the root and all of its descendants and returns the first match it
   * finds. A duplicated id, for example from an included layout, therefore binds whichever view
   * the search reaches first.
   */
  @NonNull
  public static ActivityAnjianYanshouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in the shared local before searching, so a break leaves id holding
    // exactly the one that failed. Lookups run in a fixed order, and the first gap ends the block.
    // If both checkbox and tv_bohui were absent, only checkbox would be reported, because it is
    // checked earlier.
    missingId: {
      id = R.id.baojingqi_no;
      RadioButton baojingqiNo = rootView.findViewById(id);
      if (baojingqiNo == null) {
        break missingId;
      }

      id = R.id.baojingqi_weianzhuang;
      RadioButton baojingqiWeianzhuang = rootView.findViewById(id);
      if (baojingqiWeianzhuang == null) {
        break missingId;
      }

      id = R.id.baojingqi_yes;
      RadioButton baojingqiYes = rootView.findViewById(id);
      if (baojingqiYes == null) {
        break missingId;
      }

      // The id here is plain checkbox, so the field and resource share the name without the
      // snake-to-camel change seen in ids like diancifa_no becoming diancifaNo.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.diancifa_no;
      RadioButton diancifaNo = rootView.findViewById(id);
      if (diancifaNo == null) {
        break missingId;
      }

      id = R.id.diancifa_yes;
      RadioButton diancifaYes = rootView.findViewById(id);
      if (diancifaYes == null) {
        break missingId;
      }

      id = R.id.dier_huoyuan_no;
      RadioButton dierHuoyuanNo = rootView.findViewById(id);
      if (dierHuoyuanNo == null) {
        break missingId;
      }

      id = R.id.dier_huoyuan_yes;
      RadioButton dierHuoyuanYes = rootView.findViewById(id);
      if (dierHuoyuanYes == null) {
        break missingId;
      }

      id = R.id.ed_beizhu;
      EditText edBeizhu = rootView.findViewById(id);
      if (edBeizhu == null) {
        break missingId;
      }

      id = R.id.img_bigualu;
      ImageView imgBigualu = rootView.findViewById(id);
      if (imgBigualu == null) {
        break missingId;
      }

      id = R.id.img_hehuqianz;
      ImageView imgHehuqianz = rootView.findViewById(id);
      if (imgHehuqianz == null) {
        break missingId;
      }

      id = R.id.img_kehuqianzi_del;
      ImageView imgKehuqianziDel = rootView.findViewById(id);
      if (imgKehuqianziDel == null) {
        break missingId;
      }

      id = R.id.img_quanjing;
      ImageView imgQuanjing = rootView.findViewById(id);
      if (imgQuanjing == null) {
        break missingId;
      }

      id = R.id.img_ranqibiao;
      ImageView imgRanqibiao = rootView.findViewById(id);
      if (imgRanqibiao == null) {
        break missingId;
      }

      id = R.id.img_zaojv;
      ImageView imgZaojv = rootView.findViewById(id);
      if (imgZaojv == null) {
        break missingId;
      }

      id = R.id.ll_bigualu;
      LinearLayout llBigualu = rootView.findViewById(id);
      if (llBigualu == null) {
        break missingId;
      }

      id = R.id.ll_bigualu_del;
      LinearLayout llBigualuDel = rootView.findViewById(id);
      if (llBigualuDel == null) {
        break missingId;
      }

      id = R.id.ll_bohui;
      LinearLayout llBohui = rootView.findViewById(id);
      if (llBohui == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      LinearLayout llQianzi = rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.ll_qianziqueren;
      LinearLayout llQianziqueren = rootView.findViewById(id);
      if (llQianziqueren == null) {
        break missingId;
      }

      id = R.id.ll_quanjing_del;
      LinearLayout llQuanjingDel = rootView.findViewById(id);
      if (llQuanjingDel == null) {
        break missingId;
      }

      id = R.id.ll_ranqibiao_del;
      LinearLayout llRanqibiaoDel = rootView.findViewById(id);
      if (llRanqibiaoDel == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.ll_zaojv;
      LinearLayout llZaojv = rootView.findViewById(id);
      if (llZaojv == null) {
        break missingId;
      }

      id = R.id.ll_zaojv_del;
      LinearLayout llZaojvDel = rootView.findViewById(id);
      if (llZaojvDel == null) {
        break missingId;
      }

      // pic_list_view becomes the field picListView, and pic_list_view_beizhu becomes
      // picListViewBeizhu. Renaming the id in the layout means renaming it here too, or the lookup
      // fails and bind throws.
      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.pic_list_view_beizhu;
      RecyclerView picListViewBeizhu = rootView.findViewById(id);
      if (picListViewBeizhu == null) {
        break missingId;
      }

      id = R.id.ranqi_no;
      RadioButton ranqiNo = rootView.findViewById(id);
      if (ranqiNo == null) {
        break missingId;
      }

      id = R.id.ranqi_yes;
      RadioButton ranqiYes = rootView.findViewById(id);
      if (ranqiYes == null) {
        break missingId;
      }

      id = R.id.rb_zibifa_no;
      RadioButton rbZibifaNo = rootView.findViewById(id);
      if (rbZibifaNo == null) {
        break missingId;
      }

      id = R.id.rb_zibifa_weianzhuang;
      RadioButton rbZibifaWeianzhuang = rootView.findViewById(id);
      if (rbZibifaWeianzhuang == null) {
        break missingId;
      }

      id = R.id.rb_zibifa_yes;
      RadioButton rbZibifaYes = rootView.findViewById(id);
      if (rbZibifaYes == null) {
        break missingId;
      }

      // This id is already camelCase in the resources, so the field name equals the id unchanged.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_baojingqi;
      RadioGroup rgBaojingqi = rootView.findViewById(id);
      if (rgBaojingqi == null) {
        break missingId;
      }

      id = R.id.rg_diancifa;
      RadioGroup rgDiancifa = rootView.findViewById(id);
      if (rgDiancifa == null) {
        break missingId;
      }

      id = R.id.rg_dier_huoyuan;
      RadioGroup rgDierHuoyuan = rootView.findViewById(id);
      if (rgDierHuoyuan == null) {
        break missingId;
      }

      id = R.id.rg_ranqi;
      RadioGroup rgRanqi = rootView.findViewById(id);
      if (rgRanqi == null) {
        break missingId;
      }

      id = R.id.rg_zaojv;
      RadioGroup rgZaojv = rootView.findViewById(id);
      if (rgZaojv == null) {
        break missingId;
      }

      id = R.id.rg_zibifa;
      RadioGroup rgZibifa = rootView.findViewById(id);
      if (rgZibifa == null) {
        break missingId;
      }

      id = R.id.rg_zifeishebei;
      RadioGroup rgZifeishebei = rootView.findViewById(id);
      if (rgZifeishebei == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_con_qianzi;
      TextView tvConQianzi = rootView.findViewById(id);
      if (tvConQianzi == null) {
        break missingId;
      }

      id = R.id.tv_qianzi;
      TextView tvQianzi = rootView.findViewById(id);
      if (tvQianzi == null) {
        break missingId;
      }

      id = R.id.tv_quanyi;
      TextView tvQuanyi = rootView.findViewById(id);
      if (tvQuanyi == null) {
        break missingId;
      }

      id = R.id.zaojv_no;
      RadioButton zaojvNo = rootView.findViewById(id);
      if (zaojvNo == null) {
        break missingId;
      }

      id = R.id.zaojv_yes;
      RadioButton zaojvYes = rootView.findViewById(id);
      if (zaojvYes == null) {
        break missingId;
      }

      id = R.id.zifeishebei_no;
      RadioButton zifeishebeiNo = rootView.findViewById(id);
      if (zifeishebeiNo == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below proves every one of the ids above resolved
      // to a view of the declared type.
      id = R.id.zifeishebei_yes;
      RadioButton zifeishebeiYes = rootView.findViewById(id);
      if (zifeishebeiYes == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has passed. A root of another
      // type therefore fails with a ClassCastException here, not with the missing-view message
      // below.
      return new ActivityAnjianYanshouBinding((LinearLayout) rootView, baojingqiNo,
          baojingqiWeianzhuang, baojingqiYes, checkbox, diancifaNo, diancifaYes, dierHuoyuanNo,
          dierHuoyuanYes, edBeizhu, imgBigualu, imgHehuqianz, imgKehuqianziDel, imgQuanjing,
          imgRanqibiao, imgZaojv, llBigualu, llBigualuDel, llBohui, llQianzi, llQianziqueren,
          llQuanjingDel, llRanqibiaoDel, llSub, llZaojv, llZaojvDel, picListView, picListViewBeizhu,
          ranqiNo, ranqiYes, rbZibifaNo, rbZibifaWeianzhuang, rbZibifaYes, recyclerView,
          rgBaojingqi, rgDiancifa, rgDierHuoyuan, rgRanqi, rgZaojv, rgZibifa, rgZifeishebei,
          tvBohui, tvConQianzi, tvQianzi, tvQuanyi, zaojvNo, zaojvYes, zifeishebeiNo,
          zifeishebeiYes);
    }
    // Reached only through a break, so id is always one of the R.id values set above and
    // getResourceName can resolve it. The result has the package:type/entry form, for example
    // com.ky.luancheng:id/ll_sub when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the resource name. For the example
    // above the message reads Missing required view with ID: com.ky.luancheng:id/ll_sub, which
    // points a maintainer straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
