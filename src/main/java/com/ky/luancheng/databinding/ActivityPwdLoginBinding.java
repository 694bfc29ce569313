/*
 * Holds typed references to the eleven views of the activity_pwd_login layout under a
 * RelativeLayout root: one ImageView, one VerifyCodeButton, two EditText, two LinearLayout, one
 * EditTextWithPwdView and four TextView fields. inflate builds the layout and passes its root to
 * bind. bind, which also works on an existing root, resolves all eleven IDs in a fixed order and
 * constructs the object only when every lookup succeeds, so no public field is null on a returned
 * instance.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ky.luancheng.ui.verifyCode.VerifyCodeButton;

public final class ActivityPwdLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final VerifyCodeButton btnSendVirificationCode;

  @NonNull
  public final EditText etvVerificationCode;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView label1Tv;

  @NonNull
  public final LinearLayout layoutVerificationCode;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditTextWithPwdView pwdEt;

  @NonNull
  public final TextView pwdTitleTv;

  @NonNull
  public final TextView ready2Login;

  @NonNull
  public final TextView smsLoginTv;

  /**
   * Only bind reaches this. Two EditText, two LinearLayout and four TextView parameters sit side
   * by side, so the argument order in bind must stay aligned with this list, since a swap compiles
   * without error.
   */
  private ActivityPwdLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull VerifyCodeButton btnSendVirificationCode, @NonNull EditText etvVerificationCode,
      @NonNull LinearLayout inputLl, @NonNull TextView label1Tv,
      @NonNull LinearLayout layoutVerificationCode, @NonNull EditText phoneEt,
      @NonNull EditTextWithPwdView pwdEt, @NonNull TextView pwdTitleTv,
      @NonNull TextView ready2Login, @NonNull TextView smsLoginTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnSendVirificationCode = btnSendVirificationCode;
    this.etvVerificationCode = etvVerificationCode;
    this.inputLl = inputLl;
    this.label1Tv = label1Tv;
    this.layoutVerificationCode = layoutVerificationCode;
    this.phoneEt = phoneEt;
    this.pwdEt = pwdEt;
    this.pwdTitleTv = pwdTitleTv;
    this.ready2Login = ready2Login;
    this.smsLoginTv = smsLoginTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the RelativeLayout root the parent's
    // layout params, while attachment is left to the explicit addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // back_iv is checked first. If both it and phone_et are missing, the break leaves id at
      // R.id.back_iv, so restoring that view and rerunning can then surface phone_et as the next
      // missing one.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_send_virification_code;
      VerifyCodeButton btnSendVirificationCode = rootView.findViewById(id);
      if (btnSendVirificationCode == null) {
        break missingId;
      }

      id = R.id.etv_verification_code;
      EditText etvVerificationCode = rootView.findViewById(id);
      if (etvVerificationCode == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.label_1_tv;
      TextView label1Tv = rootView.findViewById(id);
      if (label1Tv == null) {
        break missingId;
      }

      id = R.id.layout_verification_code;
      LinearLayout layoutVerificationCode = rootView.findViewById(id);
      if (layoutVerificationCode == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      // The pwd_et view must be an EditTextWithPwdView or a subclass of it; a plain EditText under
      // that ID is found but fails the assignment cast with ClassCastException.
      id = R.id.pwd_et;
      EditTextWithPwdView pwdEt = rootView.findViewById(id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwd_title_tv;
      TextView pwdTitleTv = rootView.findViewById(id);
      if (pwdTitleTv == null) {
        break missingId;
      }

      id = R.id.ready_2_login;
      TextView ready2Login = rootView.findViewById(id);
      if (ready2Login == null) {
        break missingId;
      }

      id = R.id.sms_login_tv;
      TextView smsLoginTv = rootView.findViewById(id);
      if (smsLoginTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes, so a root of another
      // type throws ClassCastException here instead of NullPointerException.
      return new ActivityPwdLoginBinding((RelativeLayout) rootView, backIv, btnSendVirificationCode,
          etvVerificationCode, inputLl, label1Tv, layoutVerificationCode, phoneEt, pwdEt,
          pwdTitleTv, ready2Login, smsLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
