/*
 * Declares the data-binding type for the white title bar, exposing its six views as public final
 * fields. Instances come only from inflateInternal or the inherited bind, which supply the
 * concrete subclass for layout_title_bar_white. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated Object-typed twin, so both routes run
 * the same code.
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
import com.ky.luancheng.ui.DrawableTextView;

public abstract class LayoutTitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final DrawableTextView delRight;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ImageView scanCodeIv;

  @NonNull
  public final ImageView yijianIv;

  /**
   * Subclasses hand the binding component, root view and count of observed local fields to
   * ViewDataBinding, then supply views they have already located; this class does no lookups of
   * its own.
   */
  protected LayoutTitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, DrawableTextView delRight, TextView nameRight, TextView pageTitleTv,
      ImageView scanCodeIv, ImageView yijianIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.delRight = delRight;
    this.nameRight = nameRight;
    this.pageTitleTv = pageTitleTv;
    this.scanCodeIv = scanCodeIv;
    this.yijianIv = yijianIv;
  }

  @NonNull
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding typed by the explicit type argument.
    return ViewDataBinding.<LayoutTitleBarWhiteBinding>inflateInternal(inflater, R.layout.layout_title_bar_white, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag leave the caller to place getRoot() in a hierarchy.
    return ViewDataBinding.<LayoutTitleBarWhiteBinding>inflateInternal(inflater, R.layout.layout_title_bar_white, null, false, component);
  }

  public static LayoutTitleBarWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutTitleBarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static three-argument bind returns a general ViewDataBinding, so the cast
    // narrows it to this type.
    return (LayoutTitleBarWhiteBinding)bind(component, view, R.layout.layout_title_bar_white);
  }
}
