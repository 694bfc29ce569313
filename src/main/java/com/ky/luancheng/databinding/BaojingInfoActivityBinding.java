/*
 * Declares the typed view references for the alarm-detail screen on top of the data binding
 * library's ViewDataBinding. The static inflate and bind entry points all route to the library
 * with the baojing_info_activity layout ID. The library returns a concrete subclass that fills
 * these fields from the inflated tree. The overloads without a component argument use the app-wide
 * default DataBindingComponent, and the Object-typed component overloads are the deprecated forms
 * they delegate to.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

/**
 * Abstract because the library supplies the subclass that maps views into the constructor
 * arguments; callers only use the static factories.
 */
public abstract class BaojingInfoActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView baojingOpen;

    @NonNull
    public final ImageView imvImg;

    @NonNull
    public final ImageView imvJingbao;

    @NonNull
    public final RecyclerView picListView;

    @NonNull
    public final ImageView ranqiOpen;

    @NonNull
    public final EditText remarkEt;

    /**
     * Nullable because it wraps an included title bar, which is set only when that include exists
     * in the inflated tree.
     */
    @Nullable
    public final LayoutTitleBarGreyBinding toolbar;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameYonghu;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final DrawableTextView tvRizhi;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvType;

    /**
     * Distinct from tvType: each maps to its own view ID, tvtype and tv_type.
     */
    @NonNull
    public final TextView tvtype;

    /**
     * Stores view references only; _localFieldCount is forwarded to the base class, which uses it
     * to track observable fields.
     */
    protected BaojingInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView baojingOpen, ImageView imvImg, ImageView imvJingbao, RecyclerView picListView,
                                         ImageView ranqiOpen, EditText remarkEt, LayoutTitleBarGreyBinding toolbar, TextView tvAddress,
                                         TextView tvName, TextView tvNameYonghu, TextView tvPhone, TextView tvRegion,
                                         DrawableTextView tvRizhi, TextView tvSubmit, TextView tvType, TextView tvtype) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baojingOpen = baojingOpen;
        this.imvImg = imvImg;
        this.imvJingbao = imvJingbao;
        this.picListView = picListView;
        this.ranqiOpen = ranqiOpen;
        this.remarkEt = remarkEt;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvNameYonghu = tvNameYonghu;
        this.tvPhone = tvPhone;
        this.tvRegion = tvRegion;
        this.tvRizhi = tvRizhi;
        this.tvSubmit = tvSubmit;
        this.tvType = tvType;
        this.tvtype = tvtype;
    }

    @NonNull
    public static BaojingInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static BaojingInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its ID and returns its binding. The cast is
        // needed because the generic result is typed from the call site.
        return ((BaojingInfoActivityBinding) ViewDataBinding.<BaojingInfoActivityBinding>inflateInternal(inflater, R.layout.baojing_info_activity, root, attachToRoot, component));
    }

    @NonNull
    public static BaojingInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: nothing is attached, and the default component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static BaojingInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the result is detached and without parent layout
        // params.
        return ((BaojingInfoActivityBinding) ViewDataBinding.<BaojingInfoActivityBinding>inflateInternal(inflater, R.layout.baojing_info_activity, null, false, component));
    }

    public static BaojingInfoActivityBinding bind(@NonNull View view) {
        // Binds an already inflated view, for example one from an activity's setContentView, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static BaojingInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the library's bind with this layout ID. The view must be the root of a
        // baojing_info_activity tree for the cast to hold.
        return (BaojingInfoActivityBinding) bind(component, view, R.layout.baojing_info_activity);
    }
}
