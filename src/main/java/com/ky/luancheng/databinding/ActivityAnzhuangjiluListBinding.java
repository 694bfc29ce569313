/*
 * Wraps the views of the activity_anzhuangjilu_list layout in one object: a back image, a
 * YjEditText search field, a TabLayout, a search TextView and a ViewPager, plus the LinearLayout
 * root. Both inflate methods end in bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each child by ID once, and the private constructor stores them in final
 * fields, so callers can read the views without searching again. A missing child stops
 * construction with an exception that names its resource ID.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.utils.YjEditText;

public final class ActivityAnzhuangjiluListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final YjEditText edSousuo;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final TextView tvSousuo;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAnzhuangjiluListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull YjEditText edSousuo, @NonNull TabLayout titleTabLayout, @NonNull TextView tvSousuo,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.edSousuo = edSousuo;
    this.titleTabLayout = titleTabLayout;
    this.tvSousuo = tvSousuo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnzhuangjiluListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnzhuangjiluListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // With false, the returned View is the layout's own root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_anzhuangjilu_list, parent, false);
    // If the flag is true and parent is null, addView throws a NullPointerException, so attaching
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnzhuangjiluListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the ID of the view that was not found, and
    // control falls to the throw below; only when all five lookups succeed does the block return.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.ed_sousuo;
      YjEditText edSousuo = (YjEditText) rootView.findViewById(id);
      if (edSousuo == null) {
        break missingId;
      }

      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = (TabLayout) rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = (TextView) rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityAnzhuangjiluListBinding((LinearLayout) rootView, backIv, edSousuo,
          titleTabLayout, tvSousuo, viewPager);
    }
    // getResourceName turns the integer into its package-qualified resource name, so the message
    // identifies the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
