/*
 * Wraps the activity_uptate_pwd layout so callers get typed references to its three
 * EditTextWithPwdView fields, a DrawableTextView, a submit TextView and two LinearLayouts instead
 * of looking each one up by ID. Either inflate overload reads the layout and hands the root to
 * bind. bind resolves every required child in a fixed order and builds the instance only if all of
 * them exist. When a lookup comes back null, bind stops there and throws with the resource name of
 * that ID, so no half-filled binding is ever returned.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.EditTextWithPwdView;

public final class ActivityUptatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithPwdView ageNewPwd;

  @NonNull
  public final LinearLayout infoLl1;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking this
   * view up by ID.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final EditTextWithPwdView newPwd;

  @NonNull
  public final EditTextWithPwdView oldPwd;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final DrawableTextView tvPhone;

  private ActivityUptatePwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithPwdView ageNewPwd, @NonNull LinearLayout infoLl1,
      @NonNull LinearLayout ly, @NonNull EditTextWithPwdView newPwd,
      @NonNull EditTextWithPwdView oldPwd, @NonNull TextView submitTv,
      @NonNull DrawableTextView tvPhone) {
    this.rootView = rootView;
    this.ageNewPwd = ageNewPwd;
    this.infoLl1 = infoLl1;
    this.ly = ly;
    this.newPwd = newPwd;
    this.oldPwd = oldPwd;
    this.submitTv = submitTv;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUptatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUptatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view; the
    // explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_uptate_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUptatePwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age_new_pwd;
      EditTextWithPwdView ageNewPwd = rootView.findViewById(id);
      if (ageNewPwd == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root is reused; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout ly = (LinearLayout) rootView;

      id = R.id.new_pwd;
      EditTextWithPwdView newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditTextWithPwdView oldPwd = rootView.findViewById(id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      DrawableTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityUptatePwdBinding((LinearLayout) rootView, ageNewPwd, infoLl1, ly, newPwd,
          oldPwd, submitTv, tvPhone);
    }
    // Reached only through a break, when id still holds the last ID tried, so the message names
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
