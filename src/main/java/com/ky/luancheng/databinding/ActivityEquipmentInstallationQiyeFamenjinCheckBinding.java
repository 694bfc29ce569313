/*
 * Binds the views of the activity_equipment_installation_qiye_famenjin_check layout to typed final
 * fields, so callers reach them without their own lookups. Either inflate overload builds the
 * layout and passes its root to bind, or bind is called directly on a view tree that already
 * exists. bind looks up every required id in a fixed order and stops at the first one that is
 * absent. Otherwise it hands all the views to the private constructor. The root must be a
 * LinearLayout, and it is stored twice, as rootView and as ly1. Once built, the object only holds
 * references to the views it was given and shares them with the caller.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ky.luancheng.ui.DrawableTextView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * which concrete layout it is.
 */
public final class ActivityEquipmentInstallationQiyeFamenjinCheckBinding implements ViewBinding {
  /**
   * The layout root is kept private and handed out only through getRoot, whose override narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edShebeiCode;

  @NonNull
  public final ImageView imgAftershootingatwellhead;

  @NonNull
  public final ImageView imgAftershootinginthewell;

  @NonNull
  public final ImageView imgAftersurroundingenvironment;

  @NonNull
  public final ImageView imgBeforeshootingatwellhead;

  @NonNull
  public final ImageView imgQianzi;

  @NonNull
  public final LinearLayout llAnzhaung;

  @NonNull
  public final LinearLayout llBohui;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final LinearLayout llSub;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root itself and not
   * from an id lookup, so any change made through ly1 changes the root.
   */
  @NonNull
  public final LinearLayout ly1;

  /**
   * The binding attaches no adapter or layout manager to this RecyclerView, so the caller must set
   * both before it shows any items.
   */
  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RadioButton rbAfterdeviceleakagetestNo;

  @NonNull
  public final RadioButton rbAfterdeviceleakagetestYes;

  @NonNull
  public final RadioButton rbAfterdisplacementtestNo;

  @NonNull
  public final RadioButton rbAfterdisplacementtestYes;

  @NonNull
  public final RadioButton rbAftergasinsidethewellNo;

  @NonNull
  public final RadioButton rbAftergasinsidethewellYes;

  @NonNull
  public final RadioButton rbAfterliguidleveltestNo;

  @NonNull
  public final RadioButton rbAfterliguidleveltestYes;

  @NonNull
  public final RadioButton rbBeforeGasInsideThewellNo;

  @NonNull
  public final RadioButton rbBeforeGasInsideThewellYes;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final RadioGroup rgAfterdeviceleakagetest;

  @NonNull
  public final RadioGroup rgAfterdisplacementtest;

  @NonNull
  public final RadioGroup rgAftergasinsidethewell;

  @NonNull
  public final RadioGroup rgAfterliguidleveltest;

  @NonNull
  public final RadioGroup rgBeforeGasInsideThewell;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed as DrawableTextView, so the view with id tv_anzhuang_name must be that class or a
   * subclass, or the assignment in bind throws ClassCastException; the other DrawableTextView
   * fields follow the same rule.
   */
  @NonNull
  public final DrawableTextView tvAnzhuangName;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQianzi;

  @NonNull
  public final DrawableTextView tvQianziTime;

  @NonNull
  public final DrawableTextView tvQiye;

  @NonNull
  public final DrawableTextView tvShebeiType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView tvSubmitTime;

  @NonNull
  public final DrawableTextView workorderid;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * the final fields is ever null; the arguments follow field order with rootView first.
   */
  private ActivityEquipmentInstallationQiyeFamenjinCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView edShebeiCode, @NonNull ImageView imgAftershootingatwellhead,
      @NonNull ImageView imgAftershootinginthewell, @NonNull ImageView imgAftersurroundingenvironment,
      @NonNull ImageView imgBeforeshootingatwellhead, @NonNull ImageView imgQianzi,
      @NonNull LinearLayout llAnzhaung, @NonNull LinearLayout llBohui, @NonNull LinearLayout llQianzi,
      @NonNull LinearLayout llSub, @NonNull LinearLayout ly1, @NonNull RecyclerView picListView,
      @NonNull RadioButton rbAfterdeviceleakagetestNo, @NonNull RadioButton rbAfterdeviceleakagetestYes,
      @NonNull RadioButton rbAfterdisplacementtestNo, @NonNull RadioButton rbAfterdisplacementtestYes,
      @NonNull RadioButton rbAftergasinsidethewellNo, @NonNull RadioButton rbAftergasinsidethewellYes,
      @NonNull RadioButton rbAfterliguidleveltestNo, @NonNull RadioButton rbAfterliguidleveltestYes,
      @NonNull RadioButton rbBeforeGasInsideThewellNo, @NonNull RadioButton rbBeforeGasInsideThewellYes,
      @NonNull TextView regionTv, @NonNull EditText remarkEt,
      @NonNull RadioGroup rgAfterdeviceleakagetest, @NonNull RadioGroup rgAfterdisplacementtest,
      @NonNull RadioGroup rgAftergasinsidethewell, @NonNull RadioGroup rgAfterliguidleveltest,
      @NonNull RadioGroup rgBeforeGasInsideThewell, @NonNull TextView timeTv,
      @NonNull TextView tvAddress, @NonNull DrawableTextView tvAnzhuangName, @NonNull TextView tvBohui,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvQianzi,
      @NonNull DrawableTextView tvQianziTime, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit,
      @NonNull DrawableTextView tvSubmitTime, @NonNull DrawableTextView workorderid) {
    this.rootView = rootView;
    this.edShebeiCode = edShebeiCode;
    this.imgAftershootingatwellhead = imgAftershootingatwellhead;
    this.imgAftershootinginthewell = imgAftershootinginthewell;
    this.imgAftersurroundingenvironment = imgAftersurroundingenvironment;
    this.imgBeforeshootingatwellhead = imgBeforeshootingatwellhead;
    this.imgQianzi = imgQianzi;
    this.llAnzhaung = llAnzhaung;
    this.llBohui = llBohui;
    this.llQianzi = llQianzi;
    this.llSub = llSub;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.rbAfterdeviceleakagetestNo = rbAfterdeviceleakagetestNo;
    this.rbAfterdeviceleakagetestYes = rbAfterdeviceleakagetestYes;
    this.rbAfterdisplacementtestNo = rbAfterdisplacementtestNo;
    this.rbAfterdisplacementtestYes = rbAfterdisplacementtestYes;
    this.rbAftergasinsidethewellNo = rbAftergasinsidethewellNo;
    this.rbAftergasinsidethewellYes = rbAftergasinsidethewellYes;
    this.rbAfterliguidleveltestNo = rbAfterliguidleveltestNo;
    this.rbAfterliguidleveltestYes = rbAfterliguidleveltestYes;
    this.rbBeforeGasInsideThewellNo = rbBeforeGasInsideThewellNo;
    this.rbBeforeGasInsideThewellYes = rbBeforeGasInsideThewellYes;
    this.regionTv = regionTv;
    this.remarkEt = remarkEt;
    this.rgAfterdeviceleakagetest = rgAfterdeviceleakagetest;
    this.rgAfterdisplacementtest = rgAfterdisplacementtest;
    this.rgAftergasinsidethewell = rgAftergasinsidethewell;
    this.rgAfterliguidleveltest = rgAfterliguidleveltest;
    this.rgBeforeGasInsideThewell = rgBeforeGasInsideThewell;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvAnzhuangName = tvAnzhuangName;
    this.tvBohui = tvBohui;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvQianzi = tvQianzi;
    this.tvQianziTime = tvQianziTime;
    this.tvQiye = tvQiye;
    this.tvShebeiType = tvShebeiType;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTime = tvSubmitTime;
    this.workorderid = workorderid;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to display, for example by
   * passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root that need a parent's LayoutParams
   * are not applied, and the root is not attached anywhere.
   */
  @NonNull
  public static ActivityEquipmentInstallationQiyeFamenjinCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationQiyeFamenjinCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. bind needs that, because it casts this view to LinearLayout. When a
    // parent is given, it only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye_famenjin_check, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if an id is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains every listed id, whether
   * it was inflated here or elsewhere; each findViewById call searches the root and all its
   * descendants.
   */
  @NonNull
  public static ActivityEquipmentInstallationQiyeFamenjinCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id names
    // exactly the view that was missing. The code after the block runs only on such a failure,
    // because success returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, only the first one in
      // this sequence is reported.
      id = R.id.ed_shebei_code;
      TextView edShebeiCode = rootView.findViewById(id);
      if (edShebeiCode == null) {
        break missingId;
      }

      id = R.id.img_aftershootingatwellhead;
      ImageView imgAftershootingatwellhead = rootView.findViewById(id);
      if (imgAftershootingatwellhead == null) {
        break missingId;
      }

      id = R.id.img_aftershootinginthewell;
      ImageView imgAftershootinginthewell = rootView.findViewById(id);
      if (imgAftershootinginthewell == null) {
        break missingId;
      }

      id = R.id.img_aftersurroundingenvironment;
      ImageView imgAftersurroundingenvironment = rootView.findViewById(id);
      if (imgAftersurroundingenvironment == null) {
        break missingId;
      }

      id = R.id.img_beforeshootingatwellhead;
      ImageView imgBeforeshootingatwellhead = rootView.findViewById(id);
      if (imgBeforeshootingatwellhead == null) {
        break missingId;
      }

      id = R.id.img_qianzi;
      ImageView imgQianzi = rootView.findViewById(id);
      if (imgQianzi == null) {
        break missingId;
      }

      id = R.id.ll_anzhaung;
      LinearLayout llAnzhaung = rootView.findViewById(id);
      if (llAnzhaung == null) {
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

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      // There is no lookup here: ly1 is the root itself. If the root is another type, this cast
      // throws ClassCastException instead of reaching the missing-id report. id is not updated,
      // which does no harm because no break can follow this step.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      // Each RadioButton and RadioGroup is looked up separately by its own id; bind does not check
      // which group a button belongs to.
      id = R.id.rb_afterdeviceleakagetest_no;
      RadioButton rbAfterdeviceleakagetestNo = rootView.findViewById(id);
      if (rbAfterdeviceleakagetestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterdeviceleakagetest_yes;
      RadioButton rbAfterdeviceleakagetestYes = rootView.findViewById(id);
      if (rbAfterdeviceleakagetestYes == null) {
        break missingId;
      }

      id = R.id.rb_afterdisplacementtest_no;
      RadioButton rbAfterdisplacementtestNo = rootView.findViewById(id);
      if (rbAfterdisplacementtestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterdisplacementtest_yes;
      RadioButton rbAfterdisplacementtestYes = rootView.findViewById(id);
      if (rbAfterdisplacementtestYes == null) {
        break missingId;
      }

      id = R.id.rb_aftergasinsidethewell_no;
      RadioButton rbAftergasinsidethewellNo = rootView.findViewById(id);
      if (rbAftergasinsidethewellNo == null) {
        break missingId;
      }

      id = R.id.rb_aftergasinsidethewell_yes;
      RadioButton rbAftergasinsidethewellYes = rootView.findViewById(id);
      if (rbAftergasinsidethewellYes == null) {
        break missingId;
      }

      id = R.id.rb_afterliguidleveltest_no;
      RadioButton rbAfterliguidleveltestNo = rootView.findViewById(id);
      if (rbAfterliguidleveltestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterliguidleveltest_yes;
      RadioButton rbAfterliguidleveltestYes = rootView.findViewById(id);
      if (rbAfterliguidleveltestYes == null) {
        break missingId;
      }

      id = R.id.rb_before_gas_inside_thewell_no;
      RadioButton rbBeforeGasInsideThewellNo = rootView.findViewById(id);
      if (rbBeforeGasInsideThewellNo == null) {
        break missingId;
      }

      id = R.id.rb_before_gas_inside_thewell_yes;
      RadioButton rbBeforeGasInsideThewellYes = rootView.findViewById(id);
      if (rbBeforeGasInsideThewellYes == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.rg_afterdeviceleakagetest;
      RadioGroup rgAfterdeviceleakagetest = rootView.findViewById(id);
      if (rgAfterdeviceleakagetest == null) {
        break missingId;
      }

      id = R.id.rg_afterdisplacementtest;
      RadioGroup rgAfterdisplacementtest = rootView.findViewById(id);
      if (rgAfterdisplacementtest == null) {
        break missingId;
      }

      id = R.id.rg_aftergasinsidethewell;
      RadioGroup rgAftergasinsidethewell = rootView.findViewById(id);
      if (rgAftergasinsidethewell == null) {
        break missingId;
      }

      id = R.id.rg_afterliguidleveltest;
      RadioGroup rgAfterliguidleveltest = rootView.findViewById(id);
      if (rgAfterliguidleveltest == null) {
        break missingId;
      }

      id = R.id.rg_before_gas_inside_thewell;
      RadioGroup rgBeforeGasInsideThewell = rootView.findViewById(id);
      if (rgBeforeGasInsideThewell == null) {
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

      id = R.id.tv_anzhuang_name;
      DrawableTextView tvAnzhuangName = rootView.findViewById(id);
      if (tvAnzhuangName == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qianzi;
      TextView tvQianzi = rootView.findViewById(id);
      if (tvQianzi == null) {
        break missingId;
      }

      id = R.id.tv_qianzi_time;
      DrawableTextView tvQianziTime = rootView.findViewById(id);
      if (tvQianziTime == null) {
        break missingId;
      }

      id = R.id.tv_qiye;
      DrawableTextView tvQiye = rootView.findViewById(id);
      if (tvQiye == null) {
        break missingId;
      }

      id = R.id.tv_shebei_type;
      DrawableTextView tvShebeiType = rootView.findViewById(id);
      if (tvShebeiType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      DrawableTextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.workorderid;
      DrawableTextView workorderid = rootView.findViewById(id);
      if (workorderid == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // argument, so rootView and ly1 end up as the same object.
      return new ActivityEquipmentInstallationQiyeFamenjinCheckBinding((LinearLayout) rootView,
          edShebeiCode, imgAftershootingatwellhead, imgAftershootinginthewell,
          imgAftersurroundingenvironment, imgBeforeshootingatwellhead, imgQianzi, llAnzhaung, llBohui,
          llQianzi, llSub, ly1, picListView, rbAfterdeviceleakagetestNo, rbAfterdeviceleakagetestYes,
          rbAfterdisplacementtestNo, rbAfterdisplacementtestYes, rbAftergasinsidethewellNo,
          rbAftergasinsidethewellYes, rbAfterliguidleveltestNo, rbAfterliguidleveltestYes,
          rbBeforeGasInsideThewellNo, rbBeforeGasInsideThewellYes, regionTv, remarkEt,
          rgAfterdeviceleakagetest, rgAfterdisplacementtest, rgAftergasinsidethewell,
          rgAfterliguidleveltest, rgBeforeGasInsideThewell, timeTv, tvAddress, tvAnzhuangName, tvBohui,
          tvName, tvPhone, tvQianzi, tvQianziTime, tvQiye, tvShebeiType, tvSubmit, tvSubmitTime,
          workorderid);
    }
    // Turns the numeric id into its resource name, so that the message names the view rather than
    // a number. For example, if ll_bohui is the first view absent, the name reported ends in
    // id/ll_bohui.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
