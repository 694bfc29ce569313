/*
 * Gives typed access to the activity_sms_code_receive layout, whose root is a RelativeLayout,
 * through eight public final fields. These are a back image, a phone info row, five text views, a
 * VerifyCodeView and a timer text view. The inflate overloads create the tree and hand it to bind.
 * bind resolves every field by id before the private constructor stores them, so a built instance
 * never holds a null view. The fields cannot be reassigned, so an instance stays tied to the one
 * tree it was built from.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.verifyCode.VerifyCodeView;

public final class ActivitySmsCodeReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout phoneInfoLl;

  @NonNull
  public final TextView phoneMsgSendTv;

  @NonNull
  public final TextView pwdLoginTv;

  @NonNull
  public final TextView ready2Login;

  @NonNull
  public final TextView retryGetSmsCodeTv;

  @NonNull
  public final VerifyCodeView smsCodeVerify;

  @NonNull
  public final TextView timerSecTv;

  private ActivitySmsCodeReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull LinearLayout phoneInfoLl,
      @NonNull TextView phoneMsgSendTv, @NonNull TextView pwdLoginTv,
      @NonNull TextView ready2Login, @NonNull TextView retryGetSmsCodeTv,
      @NonNull VerifyCodeView smsCodeVerify, @NonNull TextView timerSecTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.phoneInfoLl = phoneInfoLl;
    this.phoneMsgSendTv = phoneMsgSendTv;
    this.pwdLoginTv = pwdLoginTv;
    this.ready2Login = ready2Login;
    this.retryGetSmsCodeTv = retryGetSmsCodeTv;
    this.smsCodeVerify = smsCodeVerify;
    this.timerSecTv = timerSecTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCodeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCodeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Adding to it is
    // done by hand below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sms_code_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCodeReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eight lookups follow the field order. A null at any step jumps past the constructor with
    // id naming that view, so a layout missing both back_iv and timer_sec_tv reports only back_iv.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.phone_info_ll;
      LinearLayout phoneInfoLl = (LinearLayout) rootView.findViewById(id);
      if (phoneInfoLl == null) {
        break missingId;
      }

      id = R.id.phone_msg_send_tv;
      TextView phoneMsgSendTv = (TextView) rootView.findViewById(id);
      if (phoneMsgSendTv == null) {
        break missingId;
      }

      id = R.id.pwd_login_tv;
      TextView pwdLoginTv = (TextView) rootView.findViewById(id);
      if (pwdLoginTv == null) {
        break missingId;
      }

      id = R.id.ready_2_login;
      TextView ready2Login = (TextView) rootView.findViewById(id);
      if (ready2Login == null) {
        break missingId;
      }

      id = R.id.retry_get_sms_code_tv;
      TextView retryGetSmsCodeTv = (TextView) rootView.findViewById(id);
      if (retryGetSmsCodeTv == null) {
        break missingId;
      }

      id = R.id.sms_code_verify;
      // A view under sms_code_verify of another type makes this cast throw ClassCastException;
      // only a missing view takes the break.
      VerifyCodeView smsCodeVerify = (VerifyCodeView) rootView.findViewById(id);
      if (smsCodeVerify == null) {
        break missingId;
      }

      id = R.id.timer_sec_tv;
      TextView timerSecTv = (TextView) rootView.findViewById(id);
      if (timerSecTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, which is what backs the NonNull marks on
      // the fields; the root must be a RelativeLayout for the cast.
      return new ActivitySmsCodeReceiveBinding((RelativeLayout) rootView, backIv, phoneInfoLl,
          phoneMsgSendTv, pwdLoginTv, ready2Login, retryGetSmsCodeTv, smsCodeVerify, timerSecTv);
    }
    // id here is whichever lookup failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
