/*
 * Holds the inflated address picker panel: a height-limited recycler list, a tab strip and a
 * confirm text view, all inside a LinearLayout root. inflate creates the tree and delegates to
 * bind. bind finds the three children by ID, wraps them together with the root, and throws on the
 * first one that is absent.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.ui.recyclerview.MaxHeightRecyclerView;

public final class AddressPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final TextView tvSure;

  private AddressPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView rvList, @NonNull TabLayout tlTabLayout,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tlTabLayout = tlTabLayout;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done explicitly below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.address_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressPickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The check order is rvList, then tlTabLayout, then tvSure. That order decides which ID
      // appears in the error when more than one is missing.
      id = R.id.rvList;
      MaxHeightRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tlTabLayout;
      TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Casts the root itself; a root of any other view type throws ClassCastException instead of
      // the missing-view error.
      return new AddressPickerViewBinding((LinearLayout) rootView, rvList, tlTabLayout, tvSure);
    }
    // Builds the error text from the resource name of the last ID tried, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
