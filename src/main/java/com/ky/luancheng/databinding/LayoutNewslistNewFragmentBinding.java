/*
 * Binds the layout_newslist_new_fragment layout to typed fields. The inflate overloads inflate it
 * and hand the root to bind, which looks up a title TextView, a TabLayout and a ViewPager by ID in
 * that order. The first lookup that returns null ends binding with an exception naming that ID, so
 * a returned binding always holds all three views.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public final class LayoutNewslistNewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private LayoutNewslistNewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pageTitleTv, @NonNull TabLayout titleTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageTitleTv = pageTitleTv;
    this.titleTabLayout = titleTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewslistNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewslistNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_newslist_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewslistNewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing. For
    // example, if title_tab_layout is absent, id holds R.id.title_tab_layout and the message below
    // names it.
    missingId: {
      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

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

      // The layout root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LayoutNewslistNewFragmentBinding((FrameLayout) rootView, pageTitleTv,
          titleTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
