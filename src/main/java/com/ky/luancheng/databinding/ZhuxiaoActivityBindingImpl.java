/*
 * Implements the zhuxiao_activity binding on top of ViewDataBinding. The constructor maps the
 * inflated tree into five slots, wires the included title bar binding as a child, and marks
 * everything dirty. Dirty bits are kept in mDirtyFlags under this object's lock. Changes reported
 * by ll set bit 0x1, and executeBindings clears the flags and forwards pending work to ll.
 */
package com.ky.luancheng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ky.luancheng.R;

public class ZhuxiaoActivityBindingImpl extends ZhuxiaoActivityBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots are used: slot 0 is the root, and slot 1 receives the binding of the included
    // layout_title_bar_white layout. The ID map places checkbox, tv_xieyi and tv_submit in slots
    // 2, 3 and 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_bar_white"},
        new int[] {1},
        new int[] {R.layout.layout_title_bar_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 2);
    sViewsWithIds.put(R.id.tv_xieyi, 3);
    sViewsWithIds.put(R.id.tv_submit, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ZhuxiaoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ZhuxiaoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares a single observed local field, ll, which onFieldChange handles as local field
    // 0. The casts read the slots in the order fixed by the static maps.
    super(bindingComponent, root, 1
      , (android.widget.CheckBox) bindings[2]
      , (com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers ll as a contained binding of this one, so that it is bound together with this
    // binding.
    setContainedBinding(this.ll);
    // Stores this binding on the root view, so a later lookup from the view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
      // flags to 0. ll is invalidated as well, so both rebind on the next pass.
      mDirtyFlags = 2;
    }
    ll.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title bar counts as pending for this binding too.
    if (ll.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The lifecycle owner is passed on to ll so the included binding observes against the same
    // owner.
    ll.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLl((com.ky.luancheng.databinding.LayoutTitleBarWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLl(LayoutTitleBarWhiteBinding Ll, int fieldId) {
    // Only fieldId 0 marks ll dirty, by setting bit 0x1 as given in the flag mapping. Returning
    // true tells the base class that a rebind is needed; any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before ll runs, so a change reported during
      // executeBindingsOn sets a fresh bit instead of being erased.
      mDirtyFlags = 0;
    }
    executeBindingsOn(ll);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ll
    flag mapping end*/
}
