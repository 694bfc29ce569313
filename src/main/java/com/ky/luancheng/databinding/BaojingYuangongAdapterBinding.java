/*
 * Declares the typed view references for one row of the alarm-staff list on top of the data
 * binding library's ViewDataBinding. Every static entry point delegates to the library with the
 * baojing_yuangong_adapter layout ID. The library supplies the concrete subclass that fills these
 * fields. The overloads without a component argument insert the default DataBindingComponent, and
 * the Object-typed ones are the deprecated forms they delegate to.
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
import com.ky.luancheng.ui.DrawableTextView;

/**
 * Abstract because only the library creates instances; a list adapter obtains one through inflate
 * or bind.
 */
public abstract class BaojingYuangongAdapterBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final DrawableTextView tvPhone;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    /**
     * type and tvType are separate views; the shown code does not link them.
     */
    @NonNull
    public final TextView type;

    /**
     * Only stores the view references; _localFieldCount goes to the base class for observable
     * tracking.
     */
    protected BaojingYuangongAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView tvAddress, TextView tvName, DrawableTextView tvPhone, TextView tvTime,
                                            TextView tvType, TextView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.type = type;
    }

    @NonNull
    public static BaojingYuangongAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The row form for list adapters: the parent supplies layout params, and attachToRoot
        // controls immediate attachment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static BaojingYuangongAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout and returns its binding. The cast narrows the
        // generic return type.
        return ((BaojingYuangongAdapterBinding) ViewDataBinding.<BaojingYuangongAdapterBinding>inflateInternal(inflater, R.layout.baojing_yuangong_adapter, root, attachToRoot, component));
    }

    @NonNull
    public static BaojingYuangongAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached row using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static BaojingYuangongAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the row gets no container layout params and is not attached.
        return ((BaojingYuangongAdapterBinding) ViewDataBinding.<BaojingYuangongAdapterBinding>inflateInternal(inflater, R.layout.baojing_yuangong_adapter, null, false, component));
    }

    public static BaojingYuangongAdapterBinding bind(@NonNull View view) {
        // Wraps an existing row view, for example one being reused, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static BaojingYuangongAdapterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a baojing_yuangong_adapter tree, or the result cannot be
        // cast to this type.
        return (BaojingYuangongAdapterBinding) bind(component, view, R.layout.baojing_yuangong_adapter);
    }
}
