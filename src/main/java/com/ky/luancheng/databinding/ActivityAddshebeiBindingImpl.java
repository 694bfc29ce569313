/*
 * Implements the activity_addshebei binding. A static table records the title-bar include at slot
 * 5 and maps seven view IDs to slots 6 through 12. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree once into a 13-slot array, and the private
 * constructor casts those slots into the inherited fields and the private included bindings. No
 * variables are bound, so mDirtyFlags uses only bit 0x1, and each execution just clears it and
 * runs the title-bar binding. invalidateAll, hasPendingBindings and setLifecycleOwner each also
 * forward to the title-bar binding, keeping the two in step.
 */
package com.ky.luancheng.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;

public class ActivityAddshebeiBindingImpl extends ActivityAddshebeiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) records that the view in slot 0 contains the layout_title_bar_white
        // include, and that its binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar_white"}, new int[] {5}, new int[] {R.layout.layout_title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the private constructor reads, because both
        // sides refer to the same bindings array.
        sViewsWithIds.put(R.id.etv_name, 6);
        sViewsWithIds.put(R.id.etv_shebei_xinghao, 7);
        sViewsWithIds.put(R.id.ll_address, 8);
        sViewsWithIds.put(R.id.etv_shebei_pinpai, 9);
        sViewsWithIds.put(R.id.etv_time, 10);
        sViewsWithIds.put(R.id.tv_shuangdai, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.ky.luancheng.databinding.LayoutOneXianBinding oneXian1Binding;
    @Nullable
    private final com.ky.luancheng.databinding.LayoutOneXianBinding oneXian2Binding;
    @Nullable
    private final com.ky.luancheng.databinding.LayoutOneXianBinding oneXian3Binding;
    @NonNull
    private final com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding layoutTitleBar;

    public ActivityAddshebeiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
     }

    private ActivityAddshebeiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.ky.luancheng.ui.DrawableTextView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (com.ky.luancheng.ui.DrawableTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (com.ky.luancheng.ui.DrawableTextView) bindings[11]
            );
        this.ly.setTag(null);
        this.layoutTitleBar = (com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding) bindings[5];
        // Registering the title bar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.layoutTitleBar);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slots 2 to 4 can be null, so each LayoutOneXianBinding is created only when its view was
        // found; otherwise the field stays null.
        this.oneXian1Binding = (bindings[2] != null) ? com.ky.luancheng.databinding.LayoutOneXianBinding.bind((android.view.View) bindings[2]) : null;
        this.oneXian2Binding = (bindings[3] != null) ? com.ky.luancheng.databinding.LayoutOneXianBinding.bind((android.view.View) bindings[3]) : null;
        this.oneXian3Binding = (bindings[4] != null) ? com.ky.luancheng.databinding.LayoutOneXianBinding.bind((android.view.View) bindings[4]) : null;
        this.setRootTag(root);
        // Sets the dirty flag so the first pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit, because this layout declares no variables or observables.
            mDirtyFlags = 0x1L;
        }
        layoutTitleBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flags are checked first and then the title bar's, so a pending change
            // in either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before executing, so an invalidate that arrives
            // during execution sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitleBar);
    }
    /**
     * The field initializer sets every bit, and the constructor's later invalidateAll call narrows
     * the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
