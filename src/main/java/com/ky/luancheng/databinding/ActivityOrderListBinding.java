/*
 * Binds R.layout.activity_order_list to typed fields: a LinearLayout root, a RadioGroup, three
 * RadioButtons and a ViewPager. inflate produces the root, and bind resolves each of the five
 * views by id. It builds the holder only when all five are present and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allTabRb;

  @NonNull
  public final RadioButton tabNoCommentRb;

  @NonNull
  public final RadioButton tabNoPayRb;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind supplies views that have already been checked for null.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allTabRb,
      @NonNull RadioButton tabNoCommentRb, @NonNull RadioButton tabNoPayRb,
      @NonNull RadioGroup tabRg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTabRb = allTabRb;
    this.tabNoCommentRb = tabNoCommentRb;
    this.tabNoPayRb = tabNoPayRb;
    this.tabRg = tabRg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup searches the whole tree from rootView, so the buttons can be found before
      // tabRg even if they sit inside it. Order only decides which missing id is reported first.
      id = R.id.all_tab_rb;
      RadioButton allTabRb = rootView.findViewById(id);
      if (allTabRb == null) {
        break missingId;
      }

      id = R.id.tab_no_comment_rb;
      RadioButton tabNoCommentRb = rootView.findViewById(id);
      if (tabNoCommentRb == null) {
        break missingId;
      }

      id = R.id.tab_no_pay_rb;
      RadioButton tabNoPayRb = rootView.findViewById(id);
      if (tabNoPayRb == null) {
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

      // Requires a LinearLayout root; any other class throws ClassCastException.
      return new ActivityOrderListBinding((LinearLayout) rootView, allTabRb, tabNoCommentRb,
          tabNoPayRb, tabRg, viewPager);
    }
    // For example, a layout without view_pager passes four lookups and reports id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
