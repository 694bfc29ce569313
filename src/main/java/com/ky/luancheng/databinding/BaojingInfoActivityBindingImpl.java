/*
 * Supplies the concrete binding for the alarm-detail layout. A static ID table tells the library
 * which slot each view occupies in a 24-entry bindings array. The public constructor has the
 * library walk the view tree into that array, then the private constructor hands the slots to the
 * superclass and keeps the untagged container views and the five line includes. The dirty-flag
 * methods follow the ViewDataBinding contract; with no variables or expressions, executeBindings
 * only clears the flag.
 */
package com.ky.luancheng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;

public class BaojingInfoActivityBindingImpl extends BaojingInfoActivityBinding {

    /**
     * No include table is passed to mapBindings; the included layouts are bound afterwards from
     * their slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its index in the bindings array. For example, R.id.baojing_open
        // maps to slot 14, which becomes the baojingOpen constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
            // Slot 3 is the title bar include, found by its toolbar ID. Slots 0–2 and 4–8 have no
            // entry here, so they are not located by view ID.
            sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.imv_img, 9);
        sViewsWithIds.put(R.id.imv_jingbao, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tvtype, 12);
        sViewsWithIds.put(R.id.tv_type, 13);
        sViewsWithIds.put(R.id.baojing_open, 14);
        sViewsWithIds.put(R.id.ranqi_open, 15);
        sViewsWithIds.put(R.id.tv_rizhi, 16);
        sViewsWithIds.put(R.id.tv_name_yonghu, 17);
        sViewsWithIds.put(R.id.tv_phone, 18);
        sViewsWithIds.put(R.id.tv_region, 19);
        sViewsWithIds.put(R.id.tv_address, 20);
        sViewsWithIds.put(R.id.remark_et, 21);
        sViewsWithIds.put(R.id.pic_list_view, 22);
        sViewsWithIds.put(R.id.tv_submit, 23);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final LayoutOneXianBinding mboundView11;
    @Nullable
    private final LayoutOneXianBinding mboundView12;
    @Nullable
    private final LayoutOneXianBinding mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final LayoutOneXianBinding mboundView21;
    @Nullable
    private final LayoutOneXianBinding mboundView22;

    public BaojingInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers slots 0 through 23, the highest index in the table being tv_submit at
        // 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private BaojingInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because there are no observables to watch. The rest map slot
        // indexes to superclass fields, e.g. slots 13 and 12 to tvType and tvtype. The toolbar is
        // wrapped only when slot 3 was filled, otherwise it is null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.EditText) bindings[21]
            , (bindings[3] != null) ? LayoutTitleBarGreyBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.ky.luancheng.ui.DrawableTextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag used during mapping on each container view kept in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each line include is wrapped only if its slot is non-null, so a layout without it leaves
        // the field null rather than throwing.
        this.mboundView11 = (bindings[6] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView12 = (bindings[7] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView13 = (bindings[8] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (bindings[4] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView22 = (bindings[5] != null) ? LayoutOneXianBinding.bind((android.view.View) bindings[5]) : null;
        // Tags the root with this binding so later bind calls on the same view can find it.
        setRootTag(root);

        // Marks the binding dirty right after construction, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observable fields whose changes could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Because invalidateAll runs at the end of construction, the value
     * after construction is 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
