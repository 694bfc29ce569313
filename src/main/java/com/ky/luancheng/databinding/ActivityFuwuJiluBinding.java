/*
 * Binds the activity_fuwu_jilu layout. inflate builds the layout and forwards its root to bind,
 * which looks up the tab layout and the view pager by id and hands them, with the root, to the
 * private constructor. If either id is absent, bind throws a NullPointerException naming it
 * instead of returning a binding.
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

public final class ActivityFuwuJiluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFuwuJiluBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFuwuJiluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuwuJiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching, when requested, is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fuwu_jilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuwuJiluBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to it. If view_pager were absent, the
    // message would name view_pager, with title_tab_layout already found.
    missingId: {
      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFuwuJiluBinding((LinearLayout) rootView, titleTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
