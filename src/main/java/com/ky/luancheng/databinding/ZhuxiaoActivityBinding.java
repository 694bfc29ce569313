/*
 * Declares the data-binding holder for the zhuxiao_activity layout: a checkbox, the binding of an
 * included title bar, and two text views. Every inflate overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent. All inflate paths end in ViewDataBinding.inflateInternal
 * with the zhuxiao_activity layout ID. Both bind overloads go through ViewDataBinding.bind with
 * the same layout ID and cast the result.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;

public abstract class ZhuxiaoActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds the binding of the included layout_title_bar_white layout, not a view. Its views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBarWhiteBinding ll;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvXieyi;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks.
   * ZhuxiaoActivityBindingImpl passes 1, for ll.
   */
  protected ZhuxiaoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, LayoutTitleBarWhiteBinding ll, TextView tvSubmit, TextView tvXieyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ll = ll;
    this.tvSubmit = tvSubmit;
    this.tvXieyi = tvXieyi;
  }

  @NonNull
  public static ZhuxiaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one installed with DataBindingUtil, so callers that do not pass
    // a component still bind the same way as the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhuxiaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZhuxiaoActivityBinding>inflateInternal(inflater, R.layout.zhuxiao_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ZhuxiaoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhuxiaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false yields a detached tree. The caller must add getRoot
    // to a hierarchy itself.
    return ViewDataBinding.<ZhuxiaoActivityBinding>inflateInternal(inflater, R.layout.zhuxiao_activity, null, false, component);
  }

  @NonNull
  public static ZhuxiaoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZhuxiaoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must have been inflated from
    // zhuxiao_activity for the cast to hold.
    return (ZhuxiaoActivityBinding)bind(component, view, R.layout.zhuxiao_activity);
  }
}
