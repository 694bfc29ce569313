/*
 * Gives typed access to the activity_tablayot_pager layout: a LinearLayout root with a TabLayout
 * and a ViewPager. Both inflate overloads inflate that layout and call bind. bind finds the two
 * children by id and builds the instance only when both are present; otherwise it throws, naming
 * the first one missing.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public final class ActivityTablayotPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTablayotPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout titleTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleTabLayout = titleTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablayotPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablayotPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done below, and only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tablayot_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablayotPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // title_tab_layout is looked up before view_pager. If both are missing, only title_tab_layout
    // is reported, because the break skips the second lookup.
    missingId: {
      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = (TabLayout) rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new ActivityTablayotPagerBinding((LinearLayout) rootView, titleTabLayout, viewPager);
    }
    // getResourceName resolves the failed numeric id to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
