/*
 * Connects the baojingyuangong_fragment layout's list, refresh container and back-to-top image to
 * BaojingyuangongFragmentBinding. mapBindings fills a slot array from the inflated tree, and the
 * private constructor passes slots 1 to 3 to the superclass in that order. It then clears the
 * root's tag, attaches this binding and marks it dirty. mDirtyFlags, guarded by this object's
 * lock, is shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

/**
 * Binding for baojingyuangong_fragment: the root (slot 0, tag "layout/baojingyuangong_fragment_0") and the views found by id.
 * No variables or expressions, so executing bindings only clears the dirty flags.
 */
public class BaojingyuangongFragmentBindingImpl extends BaojingyuangongFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes read in the private constructor; slot 0 is the
        // root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.to_top_iv, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BaojingyuangongFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BaojingyuangongFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order of BaojingyuangongFragmentBinding, not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // The root's layout tag is cleared, and setRootTag then attaches this binding to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags, so the flags become 0x1 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run once after the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole binding step.
            mDirtyFlags = 0;
        }
    }

    /**
     * This all-ones start value is overwritten by invalidateAll in the constructor body, which
     * runs after field initializers.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
