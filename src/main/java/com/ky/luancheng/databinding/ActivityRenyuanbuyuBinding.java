/*
 * Binds a paged layout with a LinearLayout root, exposing three radio buttons, their radio group,
 * an add label and a page container. Both inflate overloads inflate the layout and call bind. bind
 * looks up six ids in a fixed order, builds the instance only if all are found, and otherwise
 * throws and names the first missing one. The fields are final and set only in the private
 * constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;

@SuppressWarnings("ALL")
public final class ActivityRenyuanbuyuBinding implements ViewBinding {
  /**
   * This is the view given to bind. The LinearLayout cast there rejects any other root type with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each radio button is bound on its own, separately from tabRg, so callers can reach any button
   * directly without going through the group.
   */
  @NonNull
  public final RadioButton allTabRb;

  @NonNull
  public final RadioButton tabNoCommentRb;

  @NonNull
  public final RadioButton tabNoPayRb;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRenyuanbuyuBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allTabRb, @NonNull RadioButton tabNoCommentRb,
      @NonNull RadioButton tabNoPayRb, @NonNull RadioGroup tabRg, @NonNull TextView tvAdd,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTabRb = allTabRb;
    this.tabNoCommentRb = tabNoCommentRb;
    this.tabNoPayRb = tabNoPayRb;
    this.tabRg = tabRg;
    this.tvAdd = tvAdd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenyuanbuyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenyuanbuyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout params. It is then
    // added below if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_renyuanbuyu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenyuanbuyuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup leaves id at the value that failed and skips the return. Only
    // a run in which all six lookups succeed returns from inside this block.
    missingId: {
      // The lookups run in this order. For example, if both tab_rg and view_pager are missing,
      // only tab_rg is reported, because the block exits at its null check.
      id = R.id.all_tab_rb;
      RadioButton allTabRb = rootView.findViewById(id);
      if (allTabRb == null) {
        break missingId;
      }

      id = R.id.tab_no_comment_rb;
      RadioButton tabNoCommentRb = rootView.findViewById(id);
      if (tabNoCommentRb == null) {
        break missingId;
      }

      id = R.id.tab_no_pay_rb;
      RadioButton tabNoPayRb = rootView.findViewById(id);
      if (tabNoPayRb == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The three RadioButton arguments share a type, so their order must match the constructor
      // exactly. Swapping two of them would compile but would bind the wrong buttons to the
      // fields.
      return new ActivityRenyuanbuyuBinding((LinearLayout) rootView, allTabRb, tabNoCommentRb,
          tabNoPayRb, tabRg, tvAdd, viewPager);
    }
    // The resource name of the failed id is appended to a fixed prefix, for example a message
    // ending in ":id/tv_add" when only tv_add is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
