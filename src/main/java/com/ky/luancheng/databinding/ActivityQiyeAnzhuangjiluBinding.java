/*
 * Holds direct references to the search box, search container, tab strip, search label and page
 * container of one layout, so screen code can use them without repeated id lookups. Callers get an
 * instance from either inflate overload or from bind on a view that is already inflated. Both
 * inflate paths end in bind, which resolves every child by id once and throws if any is absent.
 * The fields are final and are set only in the private constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;

/**
 * The constructor is private and only bind calls it, after a null check on every lookup, so every
 * public field here is non-null.
 */
@SuppressWarnings("ALL")
public final class ActivityQiyeAnzhuangjiluBinding implements ViewBinding {
  /**
   * This is the same view that bind received. bind casts it to LinearLayout, so if the layout's
   * top element is any other type, bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchRt;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final TextView tvSousuo;

  @NonNull
  public final ViewPager viewPager;

  private ActivityQiyeAnzhuangjiluBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchRt,
      @NonNull TabLayout titleTabLayout, @NonNull TextView tvSousuo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchEt = searchEt;
    this.searchRt = searchRt;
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
  public static ActivityQiyeAnzhuangjiluBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiyeAnzhuangjiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching and then attached by hand below, so the
    // parent still supplies layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_qiye_anzhuangjilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiyeAnzhuangjiluBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_rt;
      RelativeLayout searchRt = rootView.findViewById(id);
      if (searchRt == null) {
        break missingId;
      }

      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = rootView.findViewById(id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityQiyeAnzhuangjiluBinding((LinearLayout) rootView, searchEt, searchRt,
          titleTabLayout, tvSousuo, viewPager);
    }
    // This line is reached only through a break, so id still holds the first id that came back
    // null. For example, if tv_sousuo is missing after three lookups succeed, the message ends
    // with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
