/*
 * Connects the back button, title and submit button of the zhuxiao_xieyi_activity screen to
 * ZhuxiaoXieyiActivityBinding. mapBindings gathers the root and three views into slots, and slots
 * 1 to 3 go to the superclass in order. The constructor then clears the root's tag, attaches this
 * binding and marks it dirty. mDirtyFlags, guarded by this object's lock, is the only state, read
 * and written by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

/**
 * Binding for zhuxiao_xieyi_activity: the root (slot 0, tag "layout/zhuxiao_xieyi_activity_0") and the views found by id.
 * No variables or expressions, so executing bindings only clears the dirty flags.
 */
public class ZhuxiaoXieyiActivityBindingImpl extends ZhuxiaoXieyiActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot indexes must match those read in the private constructor; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.page_title_tv, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ZhuxiaoXieyiActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus back_iv, page_title_tv and tv_submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZhuxiaoXieyiActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order of ZhuxiaoXieyiActivityBinding, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root's layout tag is cleared and replaced by this binding through setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because it runs after the field initializer, the flags end at 0x1 with a rebind
        // requested.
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
            // True from construction until executeBindings first clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; only the flags are cleared, under the lock.
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs before the constructor body, so invalidateAll overwrites this
     * value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
