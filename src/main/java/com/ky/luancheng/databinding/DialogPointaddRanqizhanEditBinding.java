/*
 * Binds the dialog_pointadd_ranqizhan_edit layout: a LinearLayout root with three EditTexts, five
 * TextViews and one DrawableTextView, each in a final field. Both inflate overloads build the tree
 * and pass the root to bind. bind looks up the nine children in a fixed order, with
 * select_xiangmu_tv last. It builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the first missing id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class DialogPointaddRanqizhanEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText phonenumEt;

  @NonNull
  public final TextView phonenumTv;

  @NonNull
  public final EditText principalEt;

  @NonNull
  public final TextView principalTv;

  /**
   * Typed as DrawableTextView, so the layout must declare that class or a subclass for
   * select_xiangmu_tv, or bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView selectXiangmuTv;

  private DialogPointaddRanqizhanEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull EditText editEt, @NonNull TextView labelTv,
      @NonNull TextView okTv, @NonNull EditText phonenumEt, @NonNull TextView phonenumTv,
      @NonNull EditText principalEt, @NonNull TextView principalTv,
      @NonNull DrawableTextView selectXiangmuTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editEt = editEt;
    this.labelTv = labelTv;
    this.okTv = okTv;
    this.phonenumEt = phonenumEt;
    this.phonenumTv = phonenumTv;
    this.principalEt = principalEt;
    this.principalTv = principalTv;
    this.selectXiangmuTv = selectXiangmuTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointaddRanqizhanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointaddRanqizhanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which bind needs; parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pointadd_ranqizhan_edit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointaddRanqizhanEditBinding bind(@NonNull View rootView) {
    // Holds the id currently searched, so after a break it identifies which view was missing.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit_et;
      EditText editEt = rootView.findViewById(id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.phonenum_et;
      EditText phonenumEt = rootView.findViewById(id);
      if (phonenumEt == null) {
        break missingId;
      }

      id = R.id.phonenum_tv;
      TextView phonenumTv = rootView.findViewById(id);
      if (phonenumTv == null) {
        break missingId;
      }

      id = R.id.principal_et;
      EditText principalEt = rootView.findViewById(id);
      if (principalEt == null) {
        break missingId;
      }

      id = R.id.principal_tv;
      TextView principalTv = rootView.findViewById(id);
      if (principalTv == null) {
        break missingId;
      }

      // Checked last, so if both this view and an earlier one are missing, the earlier id is the
      // one reported.
      id = R.id.select_xiangmu_tv;
      DrawableTextView selectXiangmuTv = rootView.findViewById(id);
      if (selectXiangmuTv == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; most share TextView or EditText
      // types, so a swap would compile but bind wrong views. Throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogPointaddRanqizhanEditBinding((LinearLayout) rootView, cancelTv, editEt,
          labelTv, okTv, phonenumEt, phonenumTv, principalEt, principalTv, selectXiangmuTv);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
