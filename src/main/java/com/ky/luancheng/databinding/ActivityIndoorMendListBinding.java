/*
 * Binds ten required views of the activity_indoor_mend_list layout to final fields, among them
 * three RadioButtons, a RadioGroup and a ViewPager. The inflate overloads produce the view tree
 * and pass its root to bind. bind resolves each id in alphabetical order of the id names and
 * throws on the first absent one; otherwise it calls the private constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;

public final class ActivityIndoorMendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allTabRb;

  @NonNull
  public final ImageView backIv;

  /**
   * An ImageView in this layout, whereas the check list binding types its msg_iv view as TextView,
   * so code shared between the two screens cannot treat these fields alike.
   */
  @NonNull
  public final ImageView msgIv;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView searchEt;

  @NonNull
  public final ImageView searchEtIv;

  @NonNull
  public final RelativeLayout searchRt;

  @NonNull
  public final RadioButton tabModifiedRb;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final RadioButton tabToModifyRb;

  @NonNull
  public final ViewPager viewPager;

  private ActivityIndoorMendListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allTabRb, @NonNull ImageView backIv, @NonNull ImageView msgIv,
      @NonNull TextView searchEt, @NonNull ImageView searchEtIv, @NonNull RelativeLayout searchRt,
      @NonNull RadioButton tabModifiedRb, @NonNull RadioGroup tabRg,
      @NonNull RadioButton tabToModifyRb, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTabRb = allTabRb;
    this.backIv = backIv;
    this.msgIv = msgIv;
    this.searchEt = searchEt;
    this.searchEtIv = searchEtIv;
    this.searchRt = searchRt;
    this.tabModifiedRb = tabModifiedRb;
    this.tabRg = tabRg;
    this.tabToModifyRb = tabToModifyRb;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorMendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorMendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the return value equal to the layout root.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_indoor_mend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorMendListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if only tab_rg is missing, the first six lookups and tab_modified_rb succeed and id
    // is R.id.tab_rg at the break. tab_to_modify_rb and view_pager are then never looked up.
    missingId: {
      id = R.id.all_tab_rb;
      RadioButton allTabRb = rootView.findViewById(id);
      if (allTabRb == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_iv;
      ImageView searchEtIv = rootView.findViewById(id);
      if (searchEtIv == null) {
        break missingId;
      }

      id = R.id.search_rt;
      RelativeLayout searchRt = rootView.findViewById(id);
      if (searchRt == null) {
        break missingId;
      }

      id = R.id.tab_modified_rb;
      RadioButton tabModifiedRb = rootView.findViewById(id);
      if (tabModifiedRb == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.tab_to_modify_rb;
      RadioButton tabToModifyRb = rootView.findViewById(id);
      if (tabToModifyRb == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivityIndoorMendListBinding((LinearLayout) rootView, allTabRb, backIv, msgIv,
          searchEt, searchEtIv, searchRt, tabModifiedRb, tabRg, tabToModifyRb, viewPager);
    }
    // Builds the message from the resource name of the id that was missing, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
