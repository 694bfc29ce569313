/*
 * Holds typed references to the views of item_outlets under a LinearLayout root: one
 * MaterialRatingBar from the materialratingbar library and five TextViews. inflate builds the tree
 * and passes it to bind, the only caller of the private constructor, so each field refers to a
 * view that was found. The field names follow the id spellings, which is why tvNetPointName and
 * tvNetpointAddress differ in case.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemOutletsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialRatingBar, so the view under normal_ratingbar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar normalRatingbar;

  @NonNull
  public final TextView tvBusinessScope;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNetPointName;

  @NonNull
  public final TextView tvNetpointAddress;

  @NonNull
  public final TextView tvSellCount;

  /**
   * Private; bind calls it only after all six lookups succeed, passing the views in this parameter
   * order.
   */
  private ItemOutletsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRatingBar normalRatingbar, @NonNull TextView tvBusinessScope,
      @NonNull TextView tvDistance, @NonNull TextView tvNetPointName,
      @NonNull TextView tvNetpointAddress, @NonNull TextView tvSellCount) {
    this.rootView = rootView;
    this.normalRatingbar = normalRatingbar;
    this.tvBusinessScope = tvBusinessScope;
    this.tvDistance = tvDistance;
    this.tvNetPointName = tvNetPointName;
    this.tvNetpointAddress = tvNetpointAddress;
    this.tvSellCount = tvSellCount;
  }

  /**
   * Returns the LinearLayout root held since construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, leaving the root detached and without parent LayoutParams.
   */
  @NonNull
  public static ItemOutletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here, and the parent only supplies LayoutParams; addView attaches
   * afterwards, so attachToParent set to true with a null parent ends in NullPointerException.
   */
  @NonNull
  public static ItemOutletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outlets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView in declaration order, starting with the rating bar, and stops at the
   * first id that has no view; rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ItemOutletsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.normal_ratingbar;
      MaterialRatingBar normalRatingbar = rootView.findViewById(id);
      if (normalRatingbar == null) {
        break missingId;
      }

      id = R.id.tv_business_scope;
      TextView tvBusinessScope = rootView.findViewById(id);
      if (tvBusinessScope == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      // The id spelling tv_netPoint_name, with an upper-case P, must match the layout exactly,
      // since ids are distinct names and tv_netpoint_name would be a different one.
      id = R.id.tv_netPoint_name;
      TextView tvNetPointName = rootView.findViewById(id);
      if (tvNetPointName == null) {
        break missingId;
      }

      id = R.id.tv_netpoint_address;
      TextView tvNetpointAddress = rootView.findViewById(id);
      if (tvNetpointAddress == null) {
        break missingId;
      }

      id = R.id.tv_sell_count;
      TextView tvSellCount = rootView.findViewById(id);
      if (tvSellCount == null) {
        break missingId;
      }

      return new ItemOutletsBinding((LinearLayout) rootView, normalRatingbar, tvBusinessScope,
          tvDistance, tvNetPointName, tvNetpointAddress, tvSellCount);
    }
    // Example: if tv_distance is missing, the first two lookups pass, id keeps R.id.tv_distance,
    // and its resource name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
