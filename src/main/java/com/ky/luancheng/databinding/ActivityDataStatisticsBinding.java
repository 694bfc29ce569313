/*
 * Wraps the activity_data_statistics layout so callers reach its tab layout, submit text and view
 * pager through typed final fields instead of repeated lookups. Both inflate overloads pass
 * through bind, which checks every required child before the constructor runs, so a built instance
 * never holds a null view. getRoot returns the same LinearLayout that bind searched, and that is
 * the view to show or add to a container.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

public final class ActivityDataStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDataStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout titleTabLayout, @NonNull TextView tvSubmit, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleTabLayout = titleTabLayout;
    this.tvSubmit = tvSubmit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only for layout params.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_data_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDataStatisticsBinding((LinearLayout) rootView, titleTabLayout, tvSubmit,
          viewPager);
    }
    // Example: if only view_pager is absent, id still holds R.id.view_pager, and the message ends
    // with its resource name in package:type/entry form, ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
