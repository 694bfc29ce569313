/*
 * Binds the baojingyuangong_fragment layout through the data-binding runtime and exposes its
 * RecyclerView, SmartRefreshLayout and ImageView as final fields. The class is abstract: the
 * static inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * binding object, and the result is cast back to this type. The overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent(), so the deprecated overloads are
 * where the layout id is actually supplied.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaojingyuangongFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  /**
   * Each view field is assigned once here and never reassigned, so every reference stays fixed for
   * the life of the binding.
   */
  protected BaojingyuangongFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ImageView toTopIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toTopIv = toTopIv;
  }

  @NonNull
  public static BaojingyuangongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaojingyuangongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the attachToRoot flag go to the runtime, so the inflater itself does the
    // attaching here, not a separate addView call as in the view-binding classes below.
    return ViewDataBinding.<BaojingyuangongFragmentBinding>inflateInternal(inflater, R.layout.baojingyuangong_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BaojingyuangongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaojingyuangongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from any container.
    return ViewDataBinding.<BaojingyuangongFragmentBinding>inflateInternal(inflater, R.layout.baojingyuangong_fragment, null, false, component);
  }

  public static BaojingyuangongFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaojingyuangongFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses the inherited static ViewDataBinding.bind(Object, View, int), and the cast depends
    // on the runtime returning a binding made for this layout id.
    return (BaojingyuangongFragmentBinding)bind(component, view, R.layout.baojingyuangong_fragment);
  }
}
