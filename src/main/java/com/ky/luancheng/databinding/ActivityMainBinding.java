/*
 * Wraps the activity_main layout in an object holding its RelativeLayout root and four child
 * views: a TextView, a JPTabBar, a RelativeLayout and a ViewPager. Both inflate overloads end in
 * bind, which resolves the four ids in order, builds the object only when all exist, and otherwise
 * throws naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.ky.luancheng.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goToLoginTv;

  /**
   * Typed as the JPTabBar class from the com.jpeng.jptabbar library, so the layout must hold that
   * class under the tabbar id.
   */
  @NonNull
  public final JPTabBar tabbar;

  @NonNull
  public final RelativeLayout unLoginRl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind constructs instances, after all four views were found.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView goToLoginTv,
      @NonNull JPTabBar tabbar, @NonNull RelativeLayout unLoginRl, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.goToLoginTv = goToLoginTv;
    this.tabbar = tabbar;
    this.unLoginRl = unLoginRl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off so the root view is what bind receives; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Ids are tried in the order below and the first null lookup stops the search, so only that id
    // is reported.
    missingId: {
      id = R.id.go_to_login_tv;
      TextView goToLoginTv = rootView.findViewById(id);
      if (goToLoginTv == null) {
        break missingId;
      }

      id = R.id.tabbar;
      JPTabBar tabbar = rootView.findViewById(id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.un_login_rl;
      RelativeLayout unLoginRl = rootView.findViewById(id);
      if (unLoginRl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, goToLoginTv, tabbar, unLoginRl,
          viewPager);
    }
    // Converts the failed id into its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
