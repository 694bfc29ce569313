/*
 * Binds the layout_entry_float_window layout, a RelativeLayout root with one TextView exposed as
 * entryTv. Both inflate overloads end in bind, which throws a NullPointerException naming entry_tv
 * if that view is absent.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class LayoutEntryFloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryTv;

  private LayoutEntryFloatWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView entryTv) {
    this.rootView = rootView;
    this.entryTv = entryTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntryFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntryFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the view is attached below on request.
    // A null parent at that point fails in addView.
    View root = inflater.inflate(R.layout.layout_entry_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntryFloatWindowBinding bind(@NonNull View rootView) {
    TextView entryTv = (TextView) rootView.findViewById(R.id.entry_tv);
    if (entryTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.entry_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The binding keeps the root and child as found and does no later lookups. Views swapped into
    // the tree after binding are not reachable through these final fields.
    return new LayoutEntryFloatWindowBinding((RelativeLayout) rootView, entryTv);
  }
}
