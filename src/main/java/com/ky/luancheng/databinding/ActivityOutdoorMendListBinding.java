/*
 * Holds typed references to the activity_outdoor_mend_list layout: a LinearLayout root, a
 * RadioGroup, four RadioButton fields and a ViewPager. Both inflate overloads feed bind, which
 * resolves the six children by ID in declaration order. bind builds the instance only after all
 * six are found.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;

public final class ActivityOutdoorMendListBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; its LinearLayout type depends on the cast in bind succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allTabRb;

  @NonNull
  public final RadioButton tabModifiedRb;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final RadioButton tabToBohuiRb;

  @NonNull
  public final RadioButton tabToModifyRb;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOutdoorMendListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allTabRb, @NonNull RadioButton tabModifiedRb,
      @NonNull RadioGroup tabRg, @NonNull RadioButton tabToBohuiRb,
      @NonNull RadioButton tabToModifyRb, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTabRb = allTabRb;
    this.tabModifiedRb = tabModifiedRb;
    this.tabRg = tabRg;
    this.tabToBohuiRb = tabToBohuiRb;
    this.tabToModifyRb = tabToModifyRb;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityOutdoorMendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorMendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the result is this layout's root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_outdoor_mend_list, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorMendListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup that returns null leaves the block early with id still naming that view, so the
    // throw below can report it.
    missingId: {
      id = R.id.all_tab_rb;
      RadioButton allTabRb = rootView.findViewById(id);
      if (allTabRb == null) {
        break missingId;
      }

      id = R.id.tab_modified_rb;
      RadioButton tabModifiedRb = rootView.findViewById(id);
      if (tabModifiedRb == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.tab_to_bohui_rb;
      RadioButton tabToBohuiRb = rootView.findViewById(id);
      if (tabToBohuiRb == null) {
        break missingId;
      }

      id = R.id.tab_to_modify_rb;
      RadioButton tabToModifyRb = rootView.findViewById(id);
      if (tabToModifyRb == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All six lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ActivityOutdoorMendListBinding((LinearLayout) rootView, allTabRb, tabModifiedRb,
          tabRg, tabToBohuiRb, tabToModifyRb, viewPager);
    }
    // If only view_pager is missing, the five earlier lookups pass and the message names
    // R.id.view_pager in its full package:id/view_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
