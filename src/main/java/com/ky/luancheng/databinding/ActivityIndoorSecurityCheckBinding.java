/*
 * Binds the security-check list layout, whose root is a LinearLayout, to twelve typed child views,
 * including a RadioGroup of tab buttons and a ViewPager. Both inflate methods funnel into bind,
 * which looks up each id in a fixed order. A binding is built only when all twelve lookups
 * succeed; otherwise bind throws NullPointerException naming the first missing view. The private
 * constructor leaves bind as the only way to get an instance.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;

public final class ActivityIndoorSecurityCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id, independently of tabRg. bind does not check that the tab buttons
   * actually sit inside that group.
   */
  @NonNull
  public final RadioButton allTabRb;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView msgIv;

  /**
   * Bound as a TextView, so only TextView methods are available without a further cast.
   */
  @NonNull
  public final TextView searchEt;

  @NonNull
  public final ImageView searchEtIv;

  @NonNull
  public final RelativeLayout searchRt;

  @NonNull
  public final TextView submitCheckLog;

  @NonNull
  public final RadioButton tabLevel1Rb;

  @NonNull
  public final RadioButton tabLevel2Rb;

  @NonNull
  public final RadioButton tabNormalRb;

  @NonNull
  public final RadioGroup tabRg;

  /**
   * Typed as the androidx ViewPager. A different pager class under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after confirming that all twelve views exist.
   */
  private ActivityIndoorSecurityCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allTabRb, @NonNull ImageView backIv, @NonNull ImageView msgIv,
      @NonNull TextView searchEt, @NonNull ImageView searchEtIv, @NonNull RelativeLayout searchRt,
      @NonNull TextView submitCheckLog, @NonNull RadioButton tabLevel1Rb,
      @NonNull RadioButton tabLevel2Rb, @NonNull RadioButton tabNormalRb,
      @NonNull RadioGroup tabRg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTabRb = allTabRb;
    this.backIv = backIv;
    this.msgIv = msgIv;
    this.searchEt = searchEt;
    this.searchEtIv = searchEtIv;
    this.searchRt = searchRt;
    this.submitCheckLog = submitCheckLog;
    this.tabLevel1Rb = tabLevel1Rb;
    this.tabLevel2Rb = tabLevel2Rb;
    this.tabNormalRb = tabNormalRb;
    this.tabRg = tabRg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityIndoorSecurityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Because attachToRoot is false, this
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_indoor_security_check, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order runs from all_tab_rb through view_pager. If tab_rg and view_pager are both
      // missing, the message names tab_rg, because it is checked first.
      id = R.id.all_tab_rb;
      RadioButton allTabRb = rootView.findViewById(id);
      if (allTabRb == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_iv;
      ImageView searchEtIv = rootView.findViewById(id);
      if (searchEtIv == null) {
        break missingId;
      }

      id = R.id.search_rt;
      RelativeLayout searchRt = rootView.findViewById(id);
      if (searchRt == null) {
        break missingId;
      }

      id = R.id.submit_check_log;
      TextView submitCheckLog = rootView.findViewById(id);
      if (submitCheckLog == null) {
        break missingId;
      }

      id = R.id.tab_level_1_rb;
      RadioButton tabLevel1Rb = rootView.findViewById(id);
      if (tabLevel1Rb == null) {
        break missingId;
      }

      id = R.id.tab_level_2_rb;
      RadioButton tabLevel2Rb = rootView.findViewById(id);
      if (tabLevel2Rb == null) {
        break missingId;
      }

      id = R.id.tab_normal_rb;
      RadioButton tabNormalRb = rootView.findViewById(id);
      if (tabNormalRb == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when every lookup passed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityIndoorSecurityCheckBinding((LinearLayout) rootView, allTabRb, backIv, msgIv,
          searchEt, searchEtIv, searchRt, submitCheckLog, tabLevel1Rb, tabLevel2Rb, tabNormalRb,
          tabRg, viewPager);
    }
    // getResourceName maps the saved numeric id to its full name, which then ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
