/*
 * Wraps the activity_login_setting layout, whose root is a LinearLayout, in an object holding six
 * typed child views plus a nested binding for the title bar. inflate creates the root and passes
 * it to bind, which looks up each id in order and throws naming the first one it cannot find. The
 * title_bar element is found as a plain View and then handed to LayoutTitleBarGreyBinding.bind, so
 * the title bar's own children are resolved by that class.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityLoginSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView changeGesture;

  @NonNull
  public final ConstraintLayout fingerprintCL;

  @NonNull
  public final ImageView fingerprintImg;

  @NonNull
  public final AppCompatTextView fingerprintTV;

  @NonNull
  public final ImageView gestureImg;

  @NonNull
  public final ConstraintLayout gestureLockCL;

  /**
   * A binding object rather than a view: views inside the title bar are reached through this
   * field's own members.
   */
  @NonNull
  public final LayoutTitleBarGreyBinding titleBar;

  /**
   * Called only from bind, once every child view and the nested binding exist.
   */
  private ActivityLoginSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView changeGesture, @NonNull ConstraintLayout fingerprintCL,
      @NonNull ImageView fingerprintImg, @NonNull AppCompatTextView fingerprintTV,
      @NonNull ImageView gestureImg, @NonNull ConstraintLayout gestureLockCL,
      @NonNull LayoutTitleBarGreyBinding titleBar) {
    this.rootView = rootView;
    this.changeGesture = changeGesture;
    this.fingerprintCL = fingerprintCL;
    this.fingerprintImg = fingerprintImg;
    this.fingerprintTV = fingerprintTV;
    this.gestureImg = gestureImg;
    this.gestureLockCL = gestureLockCL;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup in the order below ends the search, so only that one id is reported.
    missingId: {
      id = R.id.changeGesture;
      AppCompatTextView changeGesture = rootView.findViewById(id);
      if (changeGesture == null) {
        break missingId;
      }

      id = R.id.fingerprintCL;
      ConstraintLayout fingerprintCL = rootView.findViewById(id);
      if (fingerprintCL == null) {
        break missingId;
      }

      id = R.id.fingerprintImg;
      ImageView fingerprintImg = rootView.findViewById(id);
      if (fingerprintImg == null) {
        break missingId;
      }

      id = R.id.fingerprintTV;
      AppCompatTextView fingerprintTV = rootView.findViewById(id);
      if (fingerprintTV == null) {
        break missingId;
      }

      id = R.id.gestureImg;
      ImageView gestureImg = rootView.findViewById(id);
      if (gestureImg == null) {
        break missingId;
      }

      id = R.id.gestureLockCL;
      ConstraintLayout gestureLockCL = rootView.findViewById(id);
      if (gestureLockCL == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because here only its presence is checked; its contents are
      // handled by the nested bind call.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after title_bar was found, so the nested bind never gets null; if it throws, the
      // exception leaves this method directly rather than through the missing-id report below.
      LayoutTitleBarGreyBinding binding_titleBar = LayoutTitleBarGreyBinding.bind(titleBar);

      // The cast assumes the root is a LinearLayout and throws ClassCastException for any other
      // root.
      return new ActivityLoginSettingBinding((LinearLayout) rootView, changeGesture, fingerprintCL,
          fingerprintImg, fingerprintTV, gestureImg, gestureLockCL, binding_titleBar);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
