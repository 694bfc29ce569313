/*
 * Gives typed access to the activity_tablayout layout: a LinearLayout root with a TabLayout, a
 * submit text view and a ViewPager. The inflate overloads inflate that layout and pass it to bind.
 * bind resolves the three children by id in field order, and the private constructor stores them
 * only when all are found, so no public field is ever null.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public final class ActivityTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout titleTabLayout, @NonNull TextView tvSubmit,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleTabLayout = titleTabLayout;
    this.tvSubmit = tvSubmit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so nothing is attached and no
    // container-derived layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; addView below attaches the view
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in order: title_tab_layout, tv_submit, view_pager. A null at any step breaks
    // out with id naming that view, and later ids are skipped.
    missingId: {
      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = (TabLayout) rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      // tv_submit sits between the tab layout and the pager in lookup order, so a layout missing
      // both tv_submit and view_pager reports tv_submit.
      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All three lookups succeeded; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ActivityTablayoutBinding((LinearLayout) rootView, titleTabLayout, tvSubmit,
          viewPager);
    }
    // The message names the id that stopped the chain, resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
