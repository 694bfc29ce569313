/*
 * Binds the layout_outdor_update_spot_item layout. It has eight child views under a LinearLayout
 * root: one LinearLayout, llDingwei, and seven DrawableTextView fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the eight IDs in a fixed order and
 * throws naming the first one that cannot be found, so a returned binding never has a null field.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutOutdorUpdateSpotItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so the root of the layout must be a LinearLayout for
   * bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView checkSpotTv;

  @NonNull
  public final DrawableTextView checkStateTv;

  /**
   * Unlike the other fields, this one is a LinearLayout container, so the lookup for ll_dingwei
   * must find a LinearLayout or its cast fails.
   */
  @NonNull
  public final LinearLayout llDingwei;

  @NonNull
  public final DrawableTextView spotNameTv;

  @NonNull
  public final DrawableTextView stateTv;

  @NonNull
  public final DrawableTextView timeTv;

  @NonNull
  public final DrawableTextView tvAddress;

  @NonNull
  public final DrawableTextView tvDingwei;

  private LayoutOutdorUpdateSpotItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView checkSpotTv, @NonNull DrawableTextView checkStateTv,
      @NonNull LinearLayout llDingwei, @NonNull DrawableTextView spotNameTv,
      @NonNull DrawableTextView stateTv, @NonNull DrawableTextView timeTv,
      @NonNull DrawableTextView tvAddress, @NonNull DrawableTextView tvDingwei) {
    this.rootView = rootView;
    this.checkSpotTv = checkSpotTv;
    this.checkStateTv = checkStateTv;
    this.llDingwei = llDingwei;
    this.spotNameTv = spotNameTv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.tvAddress = tvAddress;
    this.tvDingwei = tvDingwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutdorUpdateSpotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutdorUpdateSpotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, and attaching happens in the
    // addView call below. That call throws a NullPointerException if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_outdor_update_spot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutdorUpdateSpotItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup being tried, so a break reports exactly the one that
    // failed. For example, if the first six views resolve but tv_address is missing, id is
    // R.id.tv_address and the exception names it; tv_dingwei is never looked up.
    missingId: {
      id = R.id.check_spot_tv;
      DrawableTextView checkSpotTv = rootView.findViewById(id);
      if (checkSpotTv == null) {
        break missingId;
      }

      id = R.id.check_state_tv;
      DrawableTextView checkStateTv = rootView.findViewById(id);
      if (checkStateTv == null) {
        break missingId;
      }

      id = R.id.ll_dingwei;
      // findViewById casts to the declared type on assignment. A view with this ID of another type
      // throws a ClassCastException instead of a NullPointerException.
      LinearLayout llDingwei = rootView.findViewById(id);
      if (llDingwei == null) {
        break missingId;
      }

      id = R.id.spot_name_tv;
      DrawableTextView spotNameTv = rootView.findViewById(id);
      if (spotNameTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      DrawableTextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      DrawableTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      DrawableTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_dingwei;
      DrawableTextView tvDingwei = rootView.findViewById(id);
      if (tvDingwei == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast then requires the root to
      // be a LinearLayout, or it throws a ClassCastException.
      return new LayoutOutdorUpdateSpotItemBinding((LinearLayout) rootView, checkSpotTv,
          checkStateTv, llDingwei, spotNameTv, stateTv, timeTv, tvAddress, tvDingwei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
