/*
 * Binds the activity_guankong_tablayout layout: a LinearLayout root holding a tab layout, a view
 * pager and four text views. inflate builds the layout and forwards the root to bind. bind looks
 * up the six ids in order and passes the views to the private constructor only when every one is
 * found. A missing id ends bind with a NullPointerException naming it, so no partially filled
 * binding exists.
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

public final class ActivityGuankongTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final TextView tvWei;

  @NonNull
  public final TextView tvWeiguankong;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final TextView tvYiguankong;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views as given, with no checks. Only bind calls it, after rejecting nulls.
   */
  private ActivityGuankongTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout titleTabLayout, @NonNull TextView tvWei, @NonNull TextView tvWeiguankong,
      @NonNull TextView tvYi, @NonNull TextView tvYiguankong, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleTabLayout = titleTabLayout;
    this.tvWei = tvWei;
    this.tvWeiguankong = tvWeiguankong;
    this.tvYi = tvYi;
    this.tvYiguankong = tvYiguankong;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuankongTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuankongTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which is what bind needs.
    // Attaching happens afterwards and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guankong_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuankongTablayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error path after the block can report which one was
    // absent.
    int id;
    missingId: {
      // Order matters for the message only: the first id found missing is the one reported, even
      // when several are absent.
      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_wei;
      TextView tvWei = rootView.findViewById(id);
      if (tvWei == null) {
        break missingId;
      }

      id = R.id.tv_weiguankong;
      TextView tvWeiguankong = rootView.findViewById(id);
      if (tvWeiguankong == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.tv_yiguankong;
      TextView tvYiguankong = rootView.findViewById(id);
      if (tvYiguankong == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot.
      return new ActivityGuankongTablayoutBinding((LinearLayout) rootView, titleTabLayout, tvWei,
          tvWeiguankong, tvYi, tvYiguankong, viewPager);
    }
    // The local String shares its name with the block label, which Java allows because labels and
    // variables are separate. getResourceName gives a package:type/entry name, such as one ending
    // in id/tv_yi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
