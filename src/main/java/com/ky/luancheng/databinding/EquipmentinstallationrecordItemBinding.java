/*
 * Gives typed access to the views of the layout equipmentinstallationrecord_item: one image, three
 * linear layouts and nine text views. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id in a fixed order and creates the instance through the
 * private constructor. If any id is absent, bind throws instead of returning, so every public
 * field of a returned binding is non-null and final. The root has to be a LinearLayout, because
 * bind casts it to one.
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

public final class EquipmentinstallationrecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShebei;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBainjiziliao;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final TextView tvBainji;

  @NonNull
  public final TextView tvDaohang;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShebeiName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYanshou;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view passed in here.
   */
  private EquipmentinstallationrecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgShebei, @NonNull LinearLayout ll, @NonNull LinearLayout llBainjiziliao,
      @NonNull LinearLayout llQianzi, @NonNull TextView tvBainji, @NonNull TextView tvDaohang,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPhone,
      @NonNull TextView tvShebeiName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvYanshou) {
    this.rootView = rootView;
    this.imgShebei = imgShebei;
    this.ll = ll;
    this.llBainjiziliao = llBainjiziliao;
    this.llQianzi = llQianzi;
    this.tvBainji = tvBainji;
    this.tvDaohang = tvDaohang;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.tvShebeiName = tvShebeiName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvYanshou = tvYanshou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentinstallationrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // to nothing; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentinstallationrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.equipmentinstallationrecord_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentinstallationrecordItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block and skips the
    // constructor, and a full success returns from inside the block.
    missingId: {
      id = R.id.img_shebei;
      ImageView imgShebei = rootView.findViewById(id);
      if (imgShebei == null) {
        break missingId;
      }

      // ll is not looked up by id. It is the root itself cast to LinearLayout, so ll and getRoot()
      // are the same object. A root of any other type fails here with ClassCastException before
      // the remaining ids are checked.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ll_bainjiziliao;
      LinearLayout llBainjiziliao = rootView.findViewById(id);
      if (llBainjiziliao == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      LinearLayout llQianzi = rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.tv_bainji;
      TextView tvBainji = rootView.findViewById(id);
      if (tvBainji == null) {
        break missingId;
      }

      id = R.id.tv_daohang;
      TextView tvDaohang = rootView.findViewById(id);
      if (tvDaohang == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_shebei_name;
      TextView tvShebeiName = rootView.findViewById(id);
      if (tvShebeiName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_yanshou;
      TextView tvYanshou = rootView.findViewById(id);
      if (tvYanshou == null) {
        break missingId;
      }

      return new EquipmentinstallationrecordItemBinding((LinearLayout) rootView, imgShebei, ll,
          llBainjiziliao, llQianzi, tvBainji, tvDaohang, tvName, tvNumber, tvPhone, tvShebeiName,
          tvTime, tvType, tvYanshou);
    }
    // Only the first absent view in lookup order is reported. For example, if tv_phone and tv_time
    // were both absent, id would still hold R.id.tv_phone and the message would end with a name of
    // the form package:id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
