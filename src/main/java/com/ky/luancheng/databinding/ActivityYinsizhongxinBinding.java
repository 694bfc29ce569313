/*
 * Binds the activity_yinsizhongxin layout, a LinearLayout root, to typed fields for its child
 * views, one of which is itself a nested LayoutTitleBarGreyBinding. inflate builds the tree and
 * hands it to bind, and bind resolves each id in a fixed order, stopping with a named exception at
 * the first one missing. The title bar is found as a plain view and bound by
 * LayoutTitleBarGreyBinding.bind before the remaining lookups run. Only a fully resolved tree
 * reaches the private constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityYinsizhongxinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout disanfangRl;

  @NonNull
  public final RelativeLayout gerenxinxiRl;

  @NonNull
  public final LinearLayout group1Ll;

  @NonNull
  public final DrawableTextView personInfoTv;

  /**
   * Nested binding for the subtree found under the title_bar id, not a view, so its own fields are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBarGreyBinding titleBar;

  @NonNull
  public final RelativeLayout yinsiRl;

  @NonNull
  public final RelativeLayout yonghuRl;

  /**
   * Private; bind supplies views it has already checked for null, plus the nested title bar
   * binding it built.
   */
  private ActivityYinsizhongxinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout disanfangRl, @NonNull RelativeLayout gerenxinxiRl,
      @NonNull LinearLayout group1Ll, @NonNull DrawableTextView personInfoTv,
      @NonNull LayoutTitleBarGreyBinding titleBar, @NonNull RelativeLayout yinsiRl,
      @NonNull RelativeLayout yonghuRl) {
    this.rootView = rootView;
    this.disanfangRl = disanfangRl;
    this.gerenxinxiRl = gerenxinxiRl;
    this.group1Ll = group1Ll;
    this.personInfoTv = personInfoTv;
    this.titleBar = titleBar;
    this.yinsiRl = yinsiRl;
    this.yonghuRl = yonghuRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYinsizhongxinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinsizhongxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yinsizhongxin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYinsizhongxinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      id = R.id.disanfang_rl;
      RelativeLayout disanfangRl = rootView.findViewById(id);
      if (disanfangRl == null) {
        break missingId;
      }

      id = R.id.gerenxinxi_rl;
      RelativeLayout gerenxinxiRl = rootView.findViewById(id);
      if (gerenxinxiRl == null) {
        break missingId;
      }

      id = R.id.group_1_ll;
      LinearLayout group1Ll = rootView.findViewById(id);
      if (group1Ll == null) {
        break missingId;
      }

      id = R.id.person_info_tv;
      DrawableTextView personInfoTv = rootView.findViewById(id);
      if (personInfoTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View, since only LayoutTitleBarGreyBinding.bind needs to know its
      // inner structure.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs on the title bar subtree before yinsi_rl and yonghu_rl are checked,
      // so whatever it does with its own missing views happens first.
      LayoutTitleBarGreyBinding binding_titleBar = LayoutTitleBarGreyBinding.bind(titleBar);

      id = R.id.yinsi_rl;
      RelativeLayout yinsiRl = rootView.findViewById(id);
      if (yinsiRl == null) {
        break missingId;
      }

      id = R.id.yonghu_rl;
      RelativeLayout yonghuRl = rootView.findViewById(id);
      if (yonghuRl == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to LinearLayout here, so a
      // root of any other type throws ClassCastException.
      return new ActivityYinsizhongxinBinding((LinearLayout) rootView, disanfangRl, gerenxinxiRl,
          group1Ll, personInfoTv, binding_titleBar, yinsiRl, yonghuRl);
    }
    // Only a break leads here, so id names the first view not found, for example R.id.yinsi_rl
    // when everything before it resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
