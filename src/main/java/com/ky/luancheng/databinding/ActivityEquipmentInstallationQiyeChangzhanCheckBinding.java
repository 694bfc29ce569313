/*
 * Holds typed references to the views of the layout
 * activity_equipment_installation_qiye_changzhan_check, so screen code can reach them without
 * looking them up by id. Both inflate methods build the view tree from that layout and hand its
 * root to bind. bind searches the tree for each required id in a fixed order and, once all are
 * found, passes them to the private constructor. The resulting object keeps no state beyond these
 * final references, so the views it exposes are the same instances that live in the hierarchy
 * under getRoot. If any id is absent, bind throws before an instance exists, naming the first
 * missing resource.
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
 * 企业安装
 */
@SuppressWarnings("all")
public final class ActivityEquipmentInstallationQiyeChangzhanCheckBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * top element has to be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five image views found by id in bind. Like every public field here they are final and set
   * once, so callers may keep them for the life of the binding but cannot replace them.
   */
  @NonNull
  public final ImageView imgAftershootingatwellhead;

  @NonNull
  public final ImageView imgAftershootinginthewell;

  @NonNull
  public final ImageView imgAftersurroundingenvironment;

  @NonNull
  public final ImageView imgAftersurroundingenvironment1;

  @NonNull
  public final ImageView imgQianzi;

  /**
   * Four nested LinearLayout containers, each resolved by its own id rather than taken from the
   * root.
   */
  @NonNull
  public final LinearLayout llAnzhaung;

  @NonNull
  public final LinearLayout llBohui;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final LinearLayout llSub;

  /**
   * Not looked up by id: bind assigns the root itself here. So ly1 and getRoot() return the same
   * object, and a change made through either, such as visibility, affects the whole screen.
   */
  @NonNull
  public final LinearLayout ly1;

  /**
   * The binding only hands this RecyclerView over; any adapter or layout manager has to be
   * attached by the calling code.
   */
  @NonNull
  public final RecyclerView picListView;

  /**
   * Ten radio buttons in No/Yes pairs. The stem of each pair matches one of the five rg-prefixed
   * RadioGroup fields declared below.
   */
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

  /**
   * The one EditText among the bound views. Callers read its text directly; the binding keeps no
   * copy of entered values.
   */
  @NonNull
  public final EditText remarkEt;

  /**
   * Five radio groups, each bound independently of the buttons above. Finding a group does not
   * imply its buttons were found, so bind checks every id separately.
   */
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

  /**
   * The declared type of each field must match the view class in the layout, because bind casts
   * each lookup result to that type.
   */
  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmEquipment1;

  @NonNull
  public final TextView tvAlarmEquipment2;

  @NonNull
  public final TextView tvAlarmEquipment3;

  /**
   * DrawableTextView is the app's own class from com.ky.luancheng.ui. bind casts to it, so the
   * layout element with this id must be that class or a subclass.
   */
  @NonNull
  public final DrawableTextView tvAnzhuangName;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final DrawableTextView tvChangzhanName;

  @NonNull
  public final TextView tvControllerDeviceNumber;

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

  /**
   * Bound as a plain TextView; any click handling is attached by the caller.
   */
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final DrawableTextView tvSubmitTime;

  /**
   * The last view bind resolves. If every earlier lookup succeeded but this one fails, the
   * exception names this id.
   */
  @NonNull
  public final DrawableTextView workorderid;

  private ActivityEquipmentInstallationQiyeChangzhanCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAftershootingatwellhead, @NonNull ImageView imgAftershootinginthewell,
      @NonNull ImageView imgAftersurroundingenvironment,
      @NonNull ImageView imgAftersurroundingenvironment1, @NonNull ImageView imgQianzi,
      @NonNull LinearLayout llAnzhaung, @NonNull LinearLayout llBohui,
      @NonNull LinearLayout llQianzi, @NonNull LinearLayout llSub, @NonNull LinearLayout ly1,
      @NonNull RecyclerView picListView, @NonNull RadioButton rbAfterdeviceleakagetestNo,
      @NonNull RadioButton rbAfterdeviceleakagetestYes,
      @NonNull RadioButton rbAfterdisplacementtestNo,
      @NonNull RadioButton rbAfterdisplacementtestYes,
      @NonNull RadioButton rbAftergasinsidethewellNo,
      @NonNull RadioButton rbAftergasinsidethewellYes,
      @NonNull RadioButton rbAfterliguidleveltestNo, @NonNull RadioButton rbAfterliguidleveltestYes,
      @NonNull RadioButton rbBeforeGasInsideThewellNo,
      @NonNull RadioButton rbBeforeGasInsideThewellYes, @NonNull TextView regionTv,
      @NonNull EditText remarkEt, @NonNull RadioGroup rgAfterdeviceleakagetest,
      @NonNull RadioGroup rgAfterdisplacementtest, @NonNull RadioGroup rgAftergasinsidethewell,
      @NonNull RadioGroup rgAfterliguidleveltest, @NonNull RadioGroup rgBeforeGasInsideThewell,
      @NonNull TextView timeTv, @NonNull TextView tvAddress, @NonNull TextView tvAlarmEquipment1,
      @NonNull TextView tvAlarmEquipment2, @NonNull TextView tvAlarmEquipment3,
      @NonNull DrawableTextView tvAnzhuangName, @NonNull TextView tvBohui,
      @NonNull DrawableTextView tvChangzhanName, @NonNull TextView tvControllerDeviceNumber,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvQianzi,
      @NonNull DrawableTextView tvQianziTime, @NonNull DrawableTextView tvQiye,
      @NonNull DrawableTextView tvShebeiType, @NonNull TextView tvSubmit,
      @NonNull DrawableTextView tvSubmitTime, @NonNull DrawableTextView workorderid) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.imgAftershootingatwellhead = imgAftershootingatwellhead;
    this.imgAftershootinginthewell = imgAftershootinginthewell;
    this.imgAftersurroundingenvironment = imgAftersurroundingenvironment;
    this.imgAftersurroundingenvironment1 = imgAftersurroundingenvironment1;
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
    this.tvAlarmEquipment1 = tvAlarmEquipment1;
    this.tvAlarmEquipment2 = tvAlarmEquipment2;
    this.tvAlarmEquipment3 = tvAlarmEquipment3;
    this.tvAnzhuangName = tvAnzhuangName;
    this.tvBohui = tvBohui;
    this.tvChangzhanName = tvChangzhanName;
    this.tvControllerDeviceNumber = tvControllerDeviceNumber;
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
   * Returns the root captured at construction, the view to install as the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that forwards a null parent and false for attaching. The inflater then has no
   * container from which to build the root's layout parameters, and the root is not added
   * anywhere.
   */
  @NonNull
  public static ActivityEquipmentInstallationQiyeChangzhanCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root itself, so parent is
   * otherwise used only for layout parameters. With attachToParent true the parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityEquipmentInstallationQiyeChangzhanCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_equipment_installation_qiye_changzhan_check, parent, false);
    if (attachToParent) {
      // Added before bind runs. The order does not affect binding, because bind only searches at
      // and below root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one made by the inflate
   * methods here. Each lookup is findViewById on rootView, which searches rootView and its
   * descendants.
   */
  @NonNull
  public static ActivityEquipmentInstallationQiyeChangzhanCheckBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it still holds the id that was not found.
    // The code after the block relies on this to build its message.
    int id;
    // Labeled block used as a jump target: any null result breaks out to the throw below, and
    // reaching the return means all required views exist. Example: if img_aftershootingatwellhead
    // resolves but img_aftershootinginthewell does not, id equals R.id.img_aftershootinginthewell
    // at the break and the exception reports that name; later ids are never searched.
    missingId: {
      id = R.id.img_aftershootingatwellhead;
      // Each cast is checked only by the language: a view with this id but another class throws
      // ClassCastException rather than the missing-view exception.
      ImageView imgAftershootingatwellhead = (ImageView) rootView.findViewById(id);
      if (imgAftershootingatwellhead == null) {
        break missingId;
      }

      id = R.id.img_aftershootinginthewell;
      ImageView imgAftershootinginthewell = (ImageView) rootView.findViewById(id);
      if (imgAftershootinginthewell == null) {
        break missingId;
      }

      id = R.id.img_aftersurroundingenvironment;
      ImageView imgAftersurroundingenvironment = (ImageView) rootView.findViewById(id);
      if (imgAftersurroundingenvironment == null) {
        break missingId;
      }

      id = R.id.img_aftersurroundingenvironment1;
      ImageView imgAftersurroundingenvironment1 = (ImageView) rootView.findViewById(id);
      if (imgAftersurroundingenvironment1 == null) {
        break missingId;
      }

      id = R.id.img_qianzi;
      ImageView imgQianzi = (ImageView) rootView.findViewById(id);
      if (imgQianzi == null) {
        break missingId;
      }

      // Lookup order has no effect on the result when all views exist. It only decides which id is
      // reported when several are missing.
      id = R.id.ll_anzhaung;
      LinearLayout llAnzhaung = (LinearLayout) rootView.findViewById(id);
      if (llAnzhaung == null) {
        break missingId;
      }

      id = R.id.ll_bohui;
      LinearLayout llBohui = (LinearLayout) rootView.findViewById(id);
      if (llBohui == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      LinearLayout llQianzi = (LinearLayout) rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = (LinearLayout) rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      // No id lookup and no null check: the root itself serves as ly1, so this step can never
      // break out of the block.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = (RecyclerView) rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.rb_afterdeviceleakagetest_no;
      RadioButton rbAfterdeviceleakagetestNo = (RadioButton) rootView.findViewById(id);
      if (rbAfterdeviceleakagetestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterdeviceleakagetest_yes;
      RadioButton rbAfterdeviceleakagetestYes = (RadioButton) rootView.findViewById(id);
      if (rbAfterdeviceleakagetestYes == null) {
        break missingId;
      }

      id = R.id.rb_afterdisplacementtest_no;
      RadioButton rbAfterdisplacementtestNo = (RadioButton) rootView.findViewById(id);
      if (rbAfterdisplacementtestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterdisplacementtest_yes;
      RadioButton rbAfterdisplacementtestYes = (RadioButton) rootView.findViewById(id);
      if (rbAfterdisplacementtestYes == null) {
        break missingId;
      }

      id = R.id.rb_aftergasinsidethewell_no;
      RadioButton rbAftergasinsidethewellNo = (RadioButton) rootView.findViewById(id);
      if (rbAftergasinsidethewellNo == null) {
        break missingId;
      }

      id = R.id.rb_aftergasinsidethewell_yes;
      RadioButton rbAftergasinsidethewellYes = (RadioButton) rootView.findViewById(id);
      if (rbAftergasinsidethewellYes == null) {
        break missingId;
      }

      id = R.id.rb_afterliguidleveltest_no;
      RadioButton rbAfterliguidleveltestNo = (RadioButton) rootView.findViewById(id);
      if (rbAfterliguidleveltestNo == null) {
        break missingId;
      }

      id = R.id.rb_afterliguidleveltest_yes;
      RadioButton rbAfterliguidleveltestYes = (RadioButton) rootView.findViewById(id);
      if (rbAfterliguidleveltestYes == null) {
        break missingId;
      }

      id = R.id.rb_before_gas_inside_thewell_no;
      RadioButton rbBeforeGasInsideThewellNo = (RadioButton) rootView.findViewById(id);
      if (rbBeforeGasInsideThewellNo == null) {
        break missingId;
      }

      id = R.id.rb_before_gas_inside_thewell_yes;
      RadioButton rbBeforeGasInsideThewellYes = (RadioButton) rootView.findViewById(id);
      if (rbBeforeGasInsideThewellYes == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = (TextView) rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = (EditText) rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.rg_afterdeviceleakagetest;
      RadioGroup rgAfterdeviceleakagetest = (RadioGroup) rootView.findViewById(id);
      if (rgAfterdeviceleakagetest == null) {
        break missingId;
      }

      id = R.id.rg_afterdisplacementtest;
      RadioGroup rgAfterdisplacementtest = (RadioGroup) rootView.findViewById(id);
      if (rgAfterdisplacementtest == null) {
        break missingId;
      }

      id = R.id.rg_aftergasinsidethewell;
      RadioGroup rgAftergasinsidethewell = (RadioGroup) rootView.findViewById(id);
      if (rgAftergasinsidethewell == null) {
        break missingId;
      }

      id = R.id.rg_afterliguidleveltest;
      RadioGroup rgAfterliguidleveltest = (RadioGroup) rootView.findViewById(id);
      if (rgAfterliguidleveltest == null) {
        break missingId;
      }

      id = R.id.rg_before_gas_inside_thewell;
      RadioGroup rgBeforeGasInsideThewell = (RadioGroup) rootView.findViewById(id);
      if (rgBeforeGasInsideThewell == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alarm_equipment1;
      TextView tvAlarmEquipment1 = (TextView) rootView.findViewById(id);
      if (tvAlarmEquipment1 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_equipment2;
      TextView tvAlarmEquipment2 = (TextView) rootView.findViewById(id);
      if (tvAlarmEquipment2 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_equipment3;
      TextView tvAlarmEquipment3 = (TextView) rootView.findViewById(id);
      if (tvAlarmEquipment3 == null) {
        break missingId;
      }

      id = R.id.tv_anzhuang_name;
      DrawableTextView tvAnzhuangName = (DrawableTextView) rootView.findViewById(id);
      if (tvAnzhuangName == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = (TextView) rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_changzhan_name;
      DrawableTextView tvChangzhanName = (DrawableTextView) rootView.findViewById(id);
      if (tvChangzhanName == null) {
        break missingId;
      }

      id = R.id.tv_controller_device_number;
      TextView tvControllerDeviceNumber = (TextView) rootView.findViewById(id);
      if (tvControllerDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qianzi;
      TextView tvQianzi = (TextView) rootView.findViewById(id);
      if (tvQianzi == null) {
        break missingId;
      }

      id = R.id.tv_qianzi_time;
      DrawableTextView tvQianziTime = (DrawableTextView) rootView.findViewById(id);
      if (tvQianziTime == null) {
        break missingId;
      }

      id = R.id.tv_qiye;
      DrawableTextView tvQiye = (DrawableTextView) rootView.findViewById(id);
      if (tvQiye == null) {
        break missingId;
      }

      id = R.id.tv_shebei_type;
      DrawableTextView tvShebeiType = (DrawableTextView) rootView.findViewById(id);
      if (tvShebeiType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      DrawableTextView tvSubmitTime = (DrawableTextView) rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.workorderid;
      DrawableTextView workorderid = (DrawableTextView) rootView.findViewById(id);
      if (workorderid == null) {
        break missingId;
      }

      // Every local is non-null here. rootView is cast again for the rootView field, giving the
      // same object already passed as ly1.
      return new ActivityEquipmentInstallationQiyeChangzhanCheckBinding((LinearLayout) rootView,
          imgAftershootingatwellhead, imgAftershootinginthewell, imgAftersurroundingenvironment,
          imgAftersurroundingenvironment1, imgQianzi, llAnzhaung, llBohui, llQianzi, llSub, ly1,
          picListView, rbAfterdeviceleakagetestNo, rbAfterdeviceleakagetestYes,
          rbAfterdisplacementtestNo, rbAfterdisplacementtestYes, rbAftergasinsidethewellNo,
          rbAftergasinsidethewellYes, rbAfterliguidleveltestNo, rbAfterliguidleveltestYes,
          rbBeforeGasInsideThewellNo, rbBeforeGasInsideThewellYes, regionTv, remarkEt,
          rgAfterdeviceleakagetest, rgAfterdisplacementtest, rgAftergasinsidethewell,
          rgAfterliguidleveltest, rgBeforeGasInsideThewell, timeTv, tvAddress, tvAlarmEquipment1,
          tvAlarmEquipment2, tvAlarmEquipment3, tvAnzhuangName, tvBohui, tvChangzhanName,
          tvControllerDeviceNumber, tvName, tvPhone, tvQianzi, tvQianziTime, tvQiye, tvShebeiType,
          tvSubmit, tvSubmitTime, workorderid);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, for example ending in id/tv_phone if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate methods get either
    // a complete binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
