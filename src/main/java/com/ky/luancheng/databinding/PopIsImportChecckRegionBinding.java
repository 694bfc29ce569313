/*
 * Binds the pop_is_import_checck_region layout, a LinearLayout root with two text views exposed as
 * noTv and yesTv. inflate builds the tree and hands it to bind. bind finds both views, no_tv
 * before yes_tv, and fails at once with the missing ID, so a layout change shows up when the
 * binding is built rather than as a later null.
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

import com.ky.luancheng.R;

public final class PopIsImportChecckRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView yesTv;

  private PopIsImportChecckRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView noTv,
      @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.noTv = noTv;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIsImportChecckRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIsImportChecckRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_is_import_checck_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIsImportChecckRegionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.no_tv;
      TextView noTv = rootView.findViewById(id);
      if (noTv == null) {
        break missingId;
      }

      // Reassigning id before each lookup lets the shared throw after the block name the view that
      // was missing; if no_tv is absent, yes_tv is never searched.
      id = R.id.yes_tv;
      TextView yesTv = rootView.findViewById(id);
      if (yesTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown instead of
      // the missing-view error.
      return new PopIsImportChecckRegionBinding((LinearLayout) rootView, noTv, yesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
