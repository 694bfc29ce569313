/*
 * Binds the dialog_pointadd_edit layout: a LinearLayout root holding three EditTexts and five
 * TextViews, each exposed as a final field. The inflate overloads build the tree and pass its root
 * to bind. bind looks up all eight children by id in a fixed order and calls the constructor only
 * after every lookup succeeds, so a binding never holds a null view. If any lookup fails, it
 * throws instead, naming the id that was missing.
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

public final class DialogPointaddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * findViewById returns its result cast to the assigned type, so if the view with edit_et is not
   * an EditText, bind throws ClassCastException.
   */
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

  private DialogPointaddEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText editEt, @NonNull TextView labelTv, @NonNull TextView okTv,
      @NonNull EditText phonenumEt, @NonNull TextView phonenumTv, @NonNull EditText principalEt,
      @NonNull TextView principalTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editEt = editEt;
    this.labelTv = labelTv;
    this.okTv = okTv;
    this.phonenumEt = phonenumEt;
    this.phonenumTv = phonenumTv;
    this.principalEt = principalEt;
    this.principalTv = principalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointaddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointaddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent, which bind requires;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pointadd_edit, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointaddEditBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; e.g. if cancel_tv, edit_et and label_tv are found but ok_tv is
    // not, id ends at ok_tv and the remaining four are never searched.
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

      // Arguments must follow the constructor's parameter order; several share the type TextView
      // or EditText, so swapping two would still compile but bind the wrong views.
      return new DialogPointaddEditBinding((LinearLayout) rootView, cancelTv, editEt, labelTv,
          okTv, phonenumEt, phonenumTv, principalEt, principalTv);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
