/*
 * Gives typed access to the single MyGridView, gv_mountings, in the layout fragment_mountings.
 * inflate builds the tree and passes its root to bind. bind returns a binding only if that view
 * exists and the root is a LinearLayout.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.MyGridView;

public final class FragmentMountingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvMountings;

  private FragmentMountingsBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gvMountings) {
    this.rootView = rootView;
    this.gvMountings = gvMountings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMountingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMountingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root comes back, with layout params from parent when one
    // is given.
    View root = inflater.inflate(R.layout.fragment_mountings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMountingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.gv_mountings;
      MyGridView gvMountings = rootView.findViewById(id);
      if (gvMountings == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentMountingsBinding((LinearLayout) rootView, gvMountings);
    }
    // With only one lookup, id always holds R.id.gv_mountings when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
