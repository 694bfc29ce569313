/*
 * Binds the activity_equipment_installation_record layout, a LinearLayout root holding tlTabLayout
 * and viewPager. Inflation goes through bind, which looks up both children by id and either
 * returns the holder or throws a NullPointerException naming the first missing id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public final class ActivityEquipmentInstallationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEquipmentInstallationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tlTabLayout = tlTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentInstallationRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentInstallationRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent but left detached; it is added only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_equipment_installation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentInstallationRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // tlTabLayout is searched first, so if both views are absent only tlTabLayout appears in the
    // error.
    missingId: {
      id = R.id.tlTabLayout;
      TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a type check, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityEquipmentInstallationRecordBinding((LinearLayout) rootView, tlTabLayout,
          viewPager);
    }
    // Reached only by break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
