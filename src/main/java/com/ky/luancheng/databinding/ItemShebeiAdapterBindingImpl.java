/*
 * Connects the four text views of the item_shebei_adapter device row to ItemShebeiAdapterBinding.
 * mapBindings fills a slot array from the inflated tree, and slots 1 to 4 go to the superclass in
 * field order. The root's tag is cleared, this binding is attached and the whole binding is marked
 * dirty. mDirtyFlags, guarded by this object's lock, carries the pending state between
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

/**
 * Binding for item_shebei_adapter: the root (slot 0, tag "layout/item_shebei_adapter_0") and the views found by id.
 * No variables or expressions, so executing bindings only clears the dirty flags.
 */
public class ItemShebeiAdapterBindingImpl extends ItemShebeiAdapterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot whose index must match the one read in the private constructor;
        // slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_pinpai, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_xinghao, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemShebeiAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus tv_name, tv_pinpai, tv_time and tv_xinghao at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemShebeiAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order of ItemShebeiAdapterBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // After the root's layout tag is cleared, setRootTag attaches this binding to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Follows the field initializer, so the final flag value is 0x1 with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags under the lock; no view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value lasts only until invalidateAll runs in the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
