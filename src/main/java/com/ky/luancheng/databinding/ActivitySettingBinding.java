/*
 * Binds the activity_setting layout to typed fields. inflate builds the tree from that layout, and
 * bind resolves twenty-four required views under its LinearLayout root, in the order of its
 * lookups, before calling the private constructor. Most entries are plain views, but the title_bar
 * entry is an included layout wrapped in its own LayoutTitleBarGreyBinding, so its inner views are
 * reached through that nested object. A missing id stops bind with a NullPointerException naming
 * it, and a root of another class fails the final cast.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the LinearLayout type that bind's cast guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutUsArrowRl;

  @NonNull
  public final DrawableTextView biaoshi;

  /**
   * Typed AppCompatTextView rather than TextView, so the view found under changeGesture must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView changeGesture;

  @NonNull
  public final DrawableTextView customerServiceInfoTv;

  @NonNull
  public final DrawableTextView drExittv;

  /**
   * Bound as a ConstraintLayout. findViewById searches the whole tree under the root, so this view
   * may sit at any depth, not only as a direct child.
   */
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

  @NonNull
  public final LinearLayout group1Ll;

  @NonNull
  public final LinearLayout group2Ll;

  /**
   * Typed RelativeLayout, unlike group1Ll and group2Ll, which are LinearLayouts. The type here and
   * the local in bind must match the layout's tag, or bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout group3Ll;

  @NonNull
  public final LinearLayout llShoujihao;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final DrawableTextView personInfoTv;

  @NonNull
  public final RelativeLayout privacyArrowRl;

  @NonNull
  public final RelativeLayout reHelp;

  @NonNull
  public final RelativeLayout reUpdatepwd;

  @NonNull
  public final RelativeLayout rtExit;

  /**
   * Not a view but the binding of the included title bar layout; its root view is reached through
   * titleBar.getRoot() and its children through that binding's own fields.
   */
  @NonNull
  public final LayoutTitleBarGreyBinding titleBar;

  @NonNull
  public final DrawableTextView versionInfoTv;

  @NonNull
  public final DrawableTextView xitong;

  @NonNull
  public final RelativeLayout yonghuRl;

  /**
   * Private. The argument order here matches the call at the end of bind, and every argument is
   * non-null there because each lookup was checked first.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutUsArrowRl, @NonNull DrawableTextView biaoshi,
      @NonNull AppCompatTextView changeGesture,
      @NonNull DrawableTextView customerServiceInfoTv, @NonNull DrawableTextView drExittv,
      @NonNull ConstraintLayout fingerprintCL, @NonNull ImageView fingerprintImg,
      @NonNull AppCompatTextView fingerprintTV, @NonNull ImageView gestureImg,
      @NonNull ConstraintLayout gestureLockCL, @NonNull LinearLayout group1Ll,
      @NonNull LinearLayout group2Ll, @NonNull RelativeLayout group3Ll,
      @NonNull LinearLayout llShoujihao, @NonNull TextView logoutTv,
      @NonNull DrawableTextView personInfoTv, @NonNull RelativeLayout privacyArrowRl,
      @NonNull RelativeLayout reHelp, @NonNull RelativeLayout reUpdatepwd,
      @NonNull RelativeLayout rtExit, @NonNull LayoutTitleBarGreyBinding titleBar,
      @NonNull DrawableTextView versionInfoTv, @NonNull DrawableTextView xitong,
      @NonNull RelativeLayout yonghuRl) {
    this.rootView = rootView;
    this.aboutUsArrowRl = aboutUsArrowRl;
    this.biaoshi = biaoshi;
    this.changeGesture = changeGesture;
    this.customerServiceInfoTv = customerServiceInfoTv;
    this.drExittv = drExittv;
    this.fingerprintCL = fingerprintCL;
    this.fingerprintImg = fingerprintImg;
    this.fingerprintTV = fingerprintTV;
    this.gestureImg = gestureImg;
    this.gestureLockCL = gestureLockCL;
    this.group1Ll = group1Ll;
    this.group2Ll = group2Ll;
    this.group3Ll = group3Ll;
    this.llShoujihao = llShoujihao;
    this.logoutTv = logoutTv;
    this.personInfoTv = personInfoTv;
    this.privacyArrowRl = privacyArrowRl;
    this.reHelp = reHelp;
    this.reUpdatepwd = reUpdatepwd;
    this.rtExit = rtExit;
    this.titleBar = titleBar;
    this.versionInfoTv = versionInfoTv;
    this.xitong = xitong;
    this.yonghuRl = yonghuRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and attaches by hand, so the root gets parent's
   * layout params either way; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order of the fields, and id is overwritten before each one, so after a
    // break it holds the id of the first missing view. For example, with logout_tv absent, the
    // fourteen lookups before it pass and the error names logout_tv.
    missingId: {
      id = R.id.about_us_arrow_rl;
      RelativeLayout aboutUsArrowRl = rootView.findViewById(id);
      if (aboutUsArrowRl == null) {
        break missingId;
      }

      id = R.id.biaoshi;
      DrawableTextView biaoshi = rootView.findViewById(id);
      if (biaoshi == null) {
        break missingId;
      }

      id = R.id.changeGesture;
      AppCompatTextView changeGesture = rootView.findViewById(id);
      if (changeGesture == null) {
        break missingId;
      }

      id = R.id.customer_service_info_tv;
      DrawableTextView customerServiceInfoTv = rootView.findViewById(id);
      if (customerServiceInfoTv == null) {
        break missingId;
      }

      id = R.id.dr_exittv;
      DrawableTextView drExittv = rootView.findViewById(id);
      if (drExittv == null) {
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

      id = R.id.group_1_ll;
      LinearLayout group1Ll = rootView.findViewById(id);
      if (group1Ll == null) {
        break missingId;
      }

      id = R.id.group_2_ll;
      LinearLayout group2Ll = rootView.findViewById(id);
      if (group2Ll == null) {
        break missingId;
      }

      id = R.id.group_3_ll;
      RelativeLayout group3Ll = rootView.findViewById(id);
      if (group3Ll == null) {
        break missingId;
      }

      id = R.id.ll_shoujihao;
      LinearLayout llShoujihao = rootView.findViewById(id);
      if (llShoujihao == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.person_info_tv;
      DrawableTextView personInfoTv = rootView.findViewById(id);
      if (personInfoTv == null) {
        break missingId;
      }

      id = R.id.privacy_arrow_rl;
      RelativeLayout privacyArrowRl = rootView.findViewById(id);
      if (privacyArrowRl == null) {
        break missingId;
      }

      id = R.id.re_help;
      RelativeLayout reHelp = rootView.findViewById(id);
      if (reHelp == null) {
        break missingId;
      }

      id = R.id.re_updatepwd;
      RelativeLayout reUpdatepwd = rootView.findViewById(id);
      if (reUpdatepwd == null) {
        break missingId;
      }

      id = R.id.rt_exit;
      RelativeLayout rtExit = rootView.findViewById(id);
      if (rtExit == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View, so only its presence is checked here. It
      // is then passed to LayoutTitleBarGreyBinding.bind, which resolves the views inside it.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // This call sits inside the labeled block, so an exception thrown by the nested bind
      // propagates directly and is not reported through this method's id.
      LayoutTitleBarGreyBinding binding_titleBar = LayoutTitleBarGreyBinding.bind(titleBar);

      id = R.id.version_info_tv;
      DrawableTextView versionInfoTv = rootView.findViewById(id);
      if (versionInfoTv == null) {
        break missingId;
      }

      id = R.id.xitong;
      DrawableTextView xitong = rootView.findViewById(id);
      if (xitong == null) {
        break missingId;
      }

      id = R.id.yonghu_rl;
      RelativeLayout yonghuRl = rootView.findViewById(id);
      if (yonghuRl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a tree with another root class
      // fails with a ClassCastException after all lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUsArrowRl, biaoshi,
          changeGesture, customerServiceInfoTv, drExittv, fingerprintCL, fingerprintImg,
          fingerprintTV, gestureImg, gestureLockCL, group1Ll, group2Ll, group3Ll, llShoujihao,
          logoutTv, personInfoTv, privacyArrowRl, reHelp, reUpdatepwd, rtExit, binding_titleBar,
          versionInfoTv, xitong, yonghuRl);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message;
    // this line is only reached by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
