/*
 * Wraps the activity_login_pwd_new layout in an object holding a typed, non-null reference to its
 * RelativeLayout root and to fifteen child views, one of them the custom EditTextWithPwdView. The
 * inflate overloads produce the root view and hand it to bind; bind can also be called directly on
 * a view that was inflated elsewhere. bind resolves each id in turn and constructs the object only
 * when every view exists, otherwise it throws with the name of the first id it could not find.
 * Fields are final and set once by the private constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.EditTextWithPwdView;

/**
 * Each public field maps one id of the layout to the class given here, so changing a view's class
 * in the layout needs the matching field type changed too.
 */
public final class ActivityLoginPwdNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView getSubmitTv;

  @NonNull
  public final LinearLayout inputCodeLl;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final RelativeLayout inputRl;

  @NonNull
  public final RelativeLayout inputRlCode;

  @NonNull
  public final TextView otherTv;

  @NonNull
  public final EditText phoneEt;

  /**
   * Typed as the app's own EditTextWithPwdView rather than EditText, so callers can use that
   * class's members without casting.
   */
  @NonNull
  public final EditTextWithPwdView pwdEt;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final RelativeLayout xieyiRl;

  /**
   * Private so that instances come only from bind, where each argument has already been checked
   * for null.
   */
  private ActivityLoginPwdNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull CheckBox checkbox, @NonNull TextView getSubmitTv,
      @NonNull LinearLayout inputCodeLl, @NonNull LinearLayout inputLl,
      @NonNull RelativeLayout inputRl, @NonNull RelativeLayout inputRlCode,
      @NonNull TextView otherTv, @NonNull EditText phoneEt, @NonNull EditTextWithPwdView pwdEt,
      @NonNull TextView tv, @NonNull TextView tvAgreement, @NonNull TextView tvUser,
      @NonNull TextView tvXieyi, @NonNull RelativeLayout xieyiRl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkbox = checkbox;
    this.getSubmitTv = getSubmitTv;
    this.inputCodeLl = inputCodeLl;
    this.inputLl = inputLl;
    this.inputRl = inputRl;
    this.inputRlCode = inputRlCode;
    this.otherTv = otherTv;
    this.phoneEt = phoneEt;
    this.pwdEt = pwdEt;
    this.tv = tv;
    this.tvAgreement = tvAgreement;
    this.tvUser = tvUser;
    this.tvXieyi = tvXieyi;
    this.xieyiRl = xieyiRl;
  }

  /**
   * Returns the RelativeLayout type rather than View, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, happens on the next lines so
    // that the root view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_login_pwd_new, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing id is ever
    // reported even when several are absent.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.get_submit_tv;
      TextView getSubmitTv = rootView.findViewById(id);
      if (getSubmitTv == null) {
        break missingId;
      }

      id = R.id.input_code_ll;
      LinearLayout inputCodeLl = rootView.findViewById(id);
      if (inputCodeLl == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.input_rl;
      RelativeLayout inputRl = rootView.findViewById(id);
      if (inputRl == null) {
        break missingId;
      }

      id = R.id.input_rl_code;
      RelativeLayout inputRlCode = rootView.findViewById(id);
      if (inputRlCode == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = rootView.findViewById(id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      // A view under pwd_ed of any class other than EditTextWithPwdView fails here with
      // ClassCastException rather than with the missing-id message.
      EditTextWithPwdView pwdEt = rootView.findViewById(id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.xieyi_rl;
      RelativeLayout xieyiRl = rootView.findViewById(id);
      if (xieyiRl == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a RelativeLayout.
      return new ActivityLoginPwdNewBinding((RelativeLayout) rootView, backIv, checkbox,
          getSubmitTv, inputCodeLl, inputLl, inputRl, inputRlCode, otherTv, phoneEt, pwdEt, tv,
          tvAgreement, tvUser, tvXieyi, xieyiRl);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
