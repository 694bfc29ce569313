/*
 * Gives typed access to the views of the layout fragment_msgcenter_new: two RadioButtons, the
 * RadioGroup tabRg and a ViewPager. inflate builds the tree and passes its root to bind. bind
 * finds each view by id in a fixed order and throws at the first missing one, so a returned
 * binding has all four views non-null. The binding only holds references; it sets no checked state
 * and installs no pager adapter or listeners.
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

public final class FragmentMsgcenterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton gonggaoRb;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final RadioButton tongzhiRb;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMsgcenterNewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton gonggaoRb, @NonNull RadioGroup tabRg, @NonNull RadioButton tongzhiRb,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.gonggaoRb = gonggaoRb;
    this.tabRg = tabRg;
    this.tongzhiRb = tongzhiRb;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgcenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgcenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only supplies layout params until
    // the optional manual add.
    View root = inflater.inflate(R.layout.fragment_msgcenter_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgcenterNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.gonggao_rb;
      RadioButton gonggaoRb = rootView.findViewById(id);
      if (gonggaoRb == null) {
        break missingId;
      }

      // Every lookup searches the whole tree from the root, so this order does not depend on
      // whether the radio buttons are children of tabRg.
      id = R.id.tab_rg;
      RadioGroup tabRg = rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.tongzhi_rb;
      RadioButton tongzhiRb = rootView.findViewById(id);
      if (tongzhiRb == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all four lookups have passed.
      return new FragmentMsgcenterNewBinding((LinearLayout) rootView, gonggaoRb, tabRg, tongzhiRb,
          viewPager);
    }
    // Example: if view_pager is the only absent id, id holds R.id.view_pager and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
