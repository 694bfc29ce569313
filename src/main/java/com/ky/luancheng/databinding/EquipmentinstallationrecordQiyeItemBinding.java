/*
 * Gives typed access to the views of the layout equipmentinstallationrecord_qiye_item: a
 * DrawableTextView, one image, two linear layouts and five text views. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and returns a fully
 * populated binding, or throws at the first id it cannot find. Each public field of a returned
 * object is therefore non-null and final.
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

public final class EquipmentinstallationrecordQiyeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView address;

  @NonNull
  public final ImageView imgShebei;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBainjiziliao;

  @NonNull
  public final TextView tvGongdan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQiye;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private EquipmentinstallationrecordQiyeItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView address, @NonNull ImageView imgShebei, @NonNull LinearLayout ll,
      @NonNull LinearLayout llBainjiziliao, @NonNull TextView tvGongdan, @NonNull TextView tvName,
      @NonNull TextView tvQiye, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.address = address;
    this.imgShebei = imgShebei;
    this.ll = ll;
    this.llBainjiziliao = llBainjiziliao;
    this.tvGongdan = tvGongdan;
    this.tvName = tvName;
    this.tvQiye = tvQiye;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentinstallationrecordQiyeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentinstallationrecordQiyeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false here so that it returns the layout root and not parent; attaching, if
    // asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.equipmentinstallationrecord_qiye_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentinstallationrecordQiyeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below. id then still holds
    // the id that failed.
    missingId: {
      id = R.id.address;
      DrawableTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.img_shebei;
      ImageView imgShebei = rootView.findViewById(id);
      if (imgShebei == null) {
        break missingId;
      }

      // Not found by id: ll is the root cast to LinearLayout, so it is the same object getRoot()
      // returns. A non-LinearLayout root throws ClassCastException here.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ll_bainjiziliao;
      LinearLayout llBainjiziliao = rootView.findViewById(id);
      if (llBainjiziliao == null) {
        break missingId;
      }

      id = R.id.tv_gongdan;
      TextView tvGongdan = rootView.findViewById(id);
      if (tvGongdan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qiye;
      TextView tvQiye = rootView.findViewById(id);
      if (tvQiye == null) {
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

      return new EquipmentinstallationrecordQiyeItemBinding((LinearLayout) rootView, address,
          imgShebei, ll, llBainjiziliao, tvGongdan, tvName, tvQiye, tvTime, tvType);
    }
    // For example, a layout without tv_qiye ends here with id equal to R.id.tv_qiye, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
