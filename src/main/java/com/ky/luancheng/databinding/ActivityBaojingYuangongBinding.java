/*
 * Declares the typed binding for the activity_baojing_yuangong layout, exposing a TabLayout, a
 * ViewPager and the included white title bar as its own LayoutTitleBarWhiteBinding. The class is
 * abstract, and its static inflate and bind methods go through ViewDataBinding, which resolves the
 * layout ID to a concrete subclass and returns it cast to this type. Each overload without a
 * component argument forwards to its partner, passing DataBindingUtil.getDefaultComponent(), so
 * every path ends in inflateInternal or the protected bind with the same layout ID.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public abstract class ActivityBaojingYuangongBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final LayoutTitleBarWhiteBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks; the
   * three views arrive already resolved by the subclass.
   */
  protected ActivityBaojingYuangongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout titleTabLayout, LayoutTitleBarWhiteBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTabLayout = titleTabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBaojingYuangongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaojingYuangongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaojingYuangongBinding>inflateInternal(inflater, R.layout.activity_baojing_yuangong, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaojingYuangongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaojingYuangongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This behaves like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityBaojingYuangongBinding>inflateInternal(inflater, R.layout.activity_baojing_yuangong, null, false, component);
  }

  @NonNull
  public static ActivityBaojingYuangongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaojingYuangongBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base bind select the matching implementation, and the cast assumes
    // the view really belongs to activity_baojing_yuangong.
    return (ActivityBaojingYuangongBinding)bind(component, view, R.layout.activity_baojing_yuangong);
  }
}
