/*
 * Concrete binding for activity_baojing_yuangong that resolves the views, wires the included title
 * bar as a child binding and tracks pending work in a dirty-flag bitmask. The public constructor
 * calls mapBindings to fill a five-slot array from the root, using the include table and the
 * ID-to-slot map built in the static block, and the private constructor reads the views back from
 * that array. Changes reported by the toolbar set bits in mDirtyFlags. executeBindings clears
 * those bits and then runs the toolbar's bindings, and does no other work.
 */
package com.ky.luancheng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBaojingYuangongBindingImpl extends ActivityBaojingYuangongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Inside the view in slot 0, the include named layout_title_bar_white is bound as a child
        // binding and stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_white"},
            new int[] {2},
            new int[] {com.ky.luancheng.R.layout.layout_title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with plain IDs go to fixed slots 3 and 4, which the private constructor reads back
        // by the same indices.
        sViewsWithIds.put(com.ky.luancheng.R.id.title_tab_layout, 3);
        sViewsWithIds.put(com.ky.luancheng.R.id.view_pager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final LayoutOneXianBinding mboundView01;

    public ActivityBaojingYuangongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBaojingYuangongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves one observed local field, id 0, which onFieldChange maps to the
        // toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is bound only when mapBindings filled it; otherwise the field stays null,
        // matching its Nullable mark.
        this.mboundView01 = (bindings[1] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[1]) : null;
        // Registering the toolbar as a contained binding links its changes and rebinds to this
        // parent.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag in the mapping below. The toolbar is invalidated
                // separately because its flags live in its own binding.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, so the parent is never
        // reported clean while its child still needs a pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, the only field counted in the constructor; any
                // other id reports no change.
                return onChangeToolbar((com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // 0 means all fields of the included binding changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records the toolbar change, and returning true lets the base
                        // class request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so any ID is reported as set and nothing is
            // stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change reported during the pass sets
            // bits again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
