/*
 * Connects the views of the layout_title_bar_white bar to LayoutTitleBarWhiteBinding. mapBindings
 * collects the root and six views into numbered slots, and the private constructor passes them to
 * the superclass in a different order from the slots. It then clears the root's tag, attaches this
 * binding and marks it dirty. mDirtyFlags, guarded by this object's lock, records pending work for
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

/**
 * Binding for layout_title_bar_white: the root (slot 0, tag "layout/layout_title_bar_white_0") and six views found
 * by id. No variables or expressions, so executing bindings only clears the dirty flags.
 */
public class LayoutTitleBarWhiteBindingImpl extends LayoutTitleBarWhiteBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the view order here, not the order the superclass takes them in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.page_title_tv, 2);
        sViewsWithIds.put(R.id.name_right, 3);
        sViewsWithIds.put(R.id.del_right, 4);
        sViewsWithIds.put(R.id.yijian_iv, 5);
        sViewsWithIds.put(R.id.scan_code_iv, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutTitleBarWhiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root RelativeLayout plus six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slots go to the superclass as 1, 4, 3, 2, 6, 5, which lists the ids alphabetically: back_iv,
     * del_right, name_right, page_title_tv, scan_code_iv, yijian_iv. Slot 4 is cast to
     * DrawableTextView. Changing sViewsWithIds without updating this call puts views in the wrong
     * fields or fails a cast.
     */
    private LayoutTitleBarWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order of LayoutTitleBarWhiteBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ky.luancheng.ui.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // The root's layout tag is cleared, and setRootTag then attaches this binding in its
        // place.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones field initializer with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags count as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the entire binding step.
            mDirtyFlags = 0;
        }
    }

    /**
     * Set before the constructor body runs, then replaced there by invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
