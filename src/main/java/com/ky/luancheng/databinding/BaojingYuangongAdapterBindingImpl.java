/*
 * Connects the views of the baojing_yuangong_adapter layout to the typed fields of
 * BaojingYuangongAdapterBinding. The public constructor has mapBindings walk the inflated tree
 * into a slot array. The private constructor hands the typed views to the superclass, clears the
 * root's tag, attaches this binding to the root and marks it dirty. mDirtyFlags, guarded by this
 * object's lock, is shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

/**
 * Binding for baojing_yuangong_adapter: the root (slot 0, tag "layout/baojing_yuangong_adapter_0") and the views found by id.
 * No variables or expressions, so executing bindings only clears the dirty flags.
 */
public class BaojingYuangongAdapterBindingImpl extends BaojingYuangongAdapterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.type, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BaojingYuangongAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: slot 0 for the root plus the six ids numbered 1 to 6 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BaojingYuangongAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order of BaojingYuangongAdapterBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.ky.luancheng.ui.DrawableTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the root's layout tag and then calling setRootTag leaves the root pointing at
        // this binding instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, so the flags end at 0x1 with a rebind
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value set by the field initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the same lock is all that makes hasPendingBindings turn false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Instance initializers run after the super constructor returns and before the constructor
     * body, so invalidateAll replaces this all-ones value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
