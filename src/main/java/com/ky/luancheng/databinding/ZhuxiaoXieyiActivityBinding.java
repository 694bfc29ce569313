/*
 * Declares the data-binding holder for the zhuxiao_xieyi_activity layout: a back ImageView, a
 * page-title TextView and a submit TextView. The inflate overloads without a component substitute
 * DataBindingUtil.getDefaultComponent and all pass the zhuxiao_xieyi_activity layout ID to
 * ViewDataBinding.inflateInternal. The bind overloads attach to an existing view through
 * ViewDataBinding.bind and cast the result to this type.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;

public abstract class ZhuxiaoXieyiActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The protected constructor passes the component, root and local field count up to
   * ViewDataBinding before storing the three views, so subclasses supply every view at
   * construction.
   */
  protected ZhuxiaoXieyiActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView pageTitleTv, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.pageTitleTv = pageTitleTv;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ZhuxiaoXieyiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the deprecated component variant produce
    // the same result when no component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhuxiaoXieyiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZhuxiaoXieyiActivityBinding>inflateInternal(inflater, R.layout.zhuxiao_xieyi_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ZhuxiaoXieyiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhuxiaoXieyiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach set to false returns a detached tree, which the caller
    // must attach through getRoot.
    return ViewDataBinding.<ZhuxiaoXieyiActivityBinding>inflateInternal(inflater, R.layout.zhuxiao_xieyi_activity, null, false, component);
  }

  @NonNull
  public static ZhuxiaoXieyiActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZhuxiaoXieyiActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from zhuxiao_xieyi_activity, since the lookup
    // is keyed by that layout ID.
    return (ZhuxiaoXieyiActivityBinding)bind(component, view, R.layout.zhuxiao_xieyi_activity);
  }
}
