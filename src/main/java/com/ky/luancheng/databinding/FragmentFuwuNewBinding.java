/*
 * Gives typed access to the views of the layout fragment_fuwu_new: a CustomExpandableListView and
 * a title TextView. inflate builds the tree and passes its root to bind, which checks both ids in
 * order and throws at the first missing one. A returned binding holds non-null references
 * alongside the root LinearLayout.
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
import com.ky.luancheng.utils.widget.CustomExpandableListView;

public final class FragmentFuwuNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableListView expandablelistview;

  @NonNull
  public final TextView pageTitleTv;

  private FragmentFuwuNewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableListView expandablelistview, @NonNull TextView pageTitleTv) {
    this.rootView = rootView;
    this.expandablelistview = expandablelistview;
    this.pageTitleTv = pageTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuwuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuwuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the layout root; the root joins parent only through the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_fuwu_new, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuwuNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.expandablelistview;
      CustomExpandableListView expandablelistview = rootView.findViewById(id);
      if (expandablelistview == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after both views were found.
      return new FragmentFuwuNewBinding((LinearLayout) rootView, expandablelistview, pageTitleTv);
    }
    // If expandablelistview is absent, page_title_tv is never looked up and only the first id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
