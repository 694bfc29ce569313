/*
 * Gives typed access to the views of the layout fragment_equipment_installation_record: an
 * ExpandableListView and a SmartRefreshLayout. inflate builds the tree and passes its root to
 * bind, which checks both ids in order. The returned binding holds them in final, non-null fields
 * together with the root LinearLayout.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEquipmentInstallationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandablelistview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentEquipmentInstallationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandablelistview, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.expandablelistview = expandablelistview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentInstallationRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentInstallationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns its own root; parent is used only
    // for layout params until the optional addView.
    View root = inflater.inflate(R.layout.fragment_equipment_installation_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentInstallationRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.expandablelistview;
      ExpandableListView expandablelistview = rootView.findViewById(id);
      if (expandablelistview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast means the root must be a LinearLayout; any other root type throws
      // ClassCastException at this point, after both lookups have succeeded.
      return new FragmentEquipmentInstallationRecordBinding((LinearLayout) rootView, expandablelistview,
          refreshLayout);
    }
    // Example: if the layout has expandablelistview but no refreshLayout, id holds
    // R.id.refreshLayout and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
