/*
 * Declares the typed view fields of the device row layout and the static factories that create
 * them. Every inflate or bind overload ends in a deprecated variant that takes an explicit
 * component. Overloads without a component fill it with DataBindingUtil's default component. The
 * deprecated variants hand R.layout.item_shebei_adapter to ViewDataBinding, which builds the
 * binding for that layout.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;

/**
 * Binding for R.layout.item_shebei_adapter (a device row of MyShebeiAdapter): device name, brand, model and
 * installation time.
 */
public abstract class ItemShebeiAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPinpai;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXinghao;

  /**
   * Views arrive in the order tvName, tvPinpai, tvTime, tvXinghao; ItemShebeiAdapterBindingImpl
   * passes its slots 1 to 4 in exactly this order, so the two must change together.
   */
  protected ItemShebeiAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvPinpai, TextView tvTime, TextView tvXinghao) {
    // ItemShebeiAdapterBindingImpl passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPinpai = tvPinpai;
    this.tvTime = tvTime;
    this.tvXinghao = tvXinghao;
  }

  @NonNull
  public static ItemShebeiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShebeiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShebeiAdapterBinding>inflateInternal(inflater, R.layout.item_shebei_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShebeiAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShebeiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the row's root element are ignored at inflation.
    return ViewDataBinding.<ItemShebeiAdapterBinding>inflateInternal(inflater, R.layout.item_shebei_adapter, null, false, component);
  }

  public static ItemShebeiAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShebeiAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_shebei_adapter; bind resolves the binding
    // for that layout id.
    return (ItemShebeiAdapterBinding)bind(component, view, R.layout.item_shebei_adapter);
  }
}
