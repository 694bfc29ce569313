/*
 * Exposes the views of the activity_change_phone layout so a screen can work with them without
 * searching the view tree itself. The fields are three EditTexts, several TextViews, and
 * LinearLayout and RelativeLayout containers, all held under a LinearLayout root. bind resolves
 * fifteen children in alphabetical order of their IDs, and the first missing one aborts with an
 * exception carrying its resource name. When all fifteen are present, the private constructor
 * stores them in final fields alongside the root.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * The type of each field is fixed by the matching cast in bind, so changing a view's class in the
 * layout requires matching changes here, in the constructor and in bind.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final EditText codeNewEt;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView getSubmitTv;

  @NonNull
  public final LinearLayout inputCodeLl;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final LinearLayout inputNewCodeLl;

  @NonNull
  public final LinearLayout inputNewLl;

  @NonNull
  public final RelativeLayout inputNewRl;

  @NonNull
  public final RelativeLayout inputRl;

  @NonNull
  public final RelativeLayout inputRlCode;

  @NonNull
  public final RelativeLayout inputRlNewCode;

  @NonNull
  public final TextView tvNewYanzhengma;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvYanzhengma;

  /**
   * The sixteen arguments arrive in the order bind passes them. Many share a type, so swapped
   * arguments would still compile but wire the wrong view.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull EditText codeNewEt, @NonNull EditText edPhone, @NonNull TextView getSubmitTv,
      @NonNull LinearLayout inputCodeLl, @NonNull LinearLayout inputLl,
      @NonNull LinearLayout inputNewCodeLl, @NonNull LinearLayout inputNewLl,
      @NonNull RelativeLayout inputNewRl, @NonNull RelativeLayout inputRl,
      @NonNull RelativeLayout inputRlCode, @NonNull RelativeLayout inputRlNewCode,
      @NonNull TextView tvNewYanzhengma, @NonNull TextView tvPhone, @NonNull TextView tvYanzhengma) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.codeNewEt = codeNewEt;
    this.edPhone = edPhone;
    this.getSubmitTv = getSubmitTv;
    this.inputCodeLl = inputCodeLl;
    this.inputLl = inputLl;
    this.inputNewCodeLl = inputNewCodeLl;
    this.inputNewLl = inputNewLl;
    this.inputNewRl = inputNewRl;
    this.inputRl = inputRl;
    this.inputRlCode = inputRlCode;
    this.inputRlNewCode = inputRlNewCode;
    this.tvNewYanzhengma = tvNewYanzhengma;
    this.tvPhone = tvPhone;
    this.tvYanzhengma = tvYanzhengma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned View is the layout root, not parent, which bind needs in
    // order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // This runs only when attachToParent is true; parent must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If both input_rl and tv_phone were missing, the message would name input_rl because it is
    // checked earlier; only after input_rl is present would tv_phone be reported.
    missingId: {
      id = R.id.code_et;
      EditText codeEt = (EditText) rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_new_et;
      EditText codeNewEt = (EditText) rootView.findViewById(id);
      if (codeNewEt == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = (EditText) rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.get_submit_tv;
      TextView getSubmitTv = (TextView) rootView.findViewById(id);
      if (getSubmitTv == null) {
        break missingId;
      }

      // The containers are cast to LinearLayout from here on. A view with this ID declared as
      // another layout type fails on the cast with ClassCastException, not with the missing-view
      // message.
      id = R.id.input_code_ll;
      LinearLayout inputCodeLl = (LinearLayout) rootView.findViewById(id);
      if (inputCodeLl == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.input_new_code_ll;
      LinearLayout inputNewCodeLl = (LinearLayout) rootView.findViewById(id);
      if (inputNewCodeLl == null) {
        break missingId;
      }

      id = R.id.input_new_ll;
      LinearLayout inputNewLl = (LinearLayout) rootView.findViewById(id);
      if (inputNewLl == null) {
        break missingId;
      }

      // The RelativeLayout rows follow the same pattern, and each cast must match the class used
      // in the layout.
      id = R.id.input_new_rl;
      RelativeLayout inputNewRl = (RelativeLayout) rootView.findViewById(id);
      if (inputNewRl == null) {
        break missingId;
      }

      id = R.id.input_rl;
      RelativeLayout inputRl = (RelativeLayout) rootView.findViewById(id);
      if (inputRl == null) {
        break missingId;
      }

      id = R.id.input_rl_code;
      RelativeLayout inputRlCode = (RelativeLayout) rootView.findViewById(id);
      if (inputRlCode == null) {
        break missingId;
      }

      id = R.id.input_rl_new_code;
      RelativeLayout inputRlNewCode = (RelativeLayout) rootView.findViewById(id);
      if (inputRlNewCode == null) {
        break missingId;
      }

      id = R.id.tv_new_yanzhengma;
      TextView tvNewYanzhengma = (TextView) rootView.findViewById(id);
      if (tvNewYanzhengma == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_yanzhengma;
      TextView tvYanzhengma = (TextView) rootView.findViewById(id);
      if (tvYanzhengma == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups returned non-null, so every NonNull field
      // really holds a view.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, codeEt, codeNewEt, edPhone,
          getSubmitTv, inputCodeLl, inputLl, inputNewCodeLl, inputNewLl, inputNewRl, inputRl,
          inputRlCode, inputRlNewCode, tvNewYanzhengma, tvPhone, tvYanzhengma);
    }
    // The exception is a NullPointerException whose message carries the name of whichever ID id
    // held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
