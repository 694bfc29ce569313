/*
 * Binds layout_indoor_security_check_item, a LinearLayout root holding three DrawableTextView
 * views and one plain TextView, to final fields. inflate creates the tree and passes the root to
 * bind. bind checks the four ids in order and returns a complete binding only if each lookup
 * succeeds. Otherwise it throws a NullPointerException built from the resource name of the first
 * id it could not find.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutIndoorSecurityCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView badLevelStateTv;

  @NonNull
  public final TextView customerAddressTv;

  @NonNull
  public final DrawableTextView dealUserNameTv;

  @NonNull
  public final DrawableTextView up2DoorTimeTv;

  /**
   * The constructor takes the specific DrawableTextView type for three parameters, so callers get
   * that type without casting; only customerAddressTv is a plain TextView.
   */
  private LayoutIndoorSecurityCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView badLevelStateTv, @NonNull TextView customerAddressTv,
      @NonNull DrawableTextView dealUserNameTv, @NonNull DrawableTextView up2DoorTimeTv) {
    this.rootView = rootView;
    this.badLevelStateTv = badLevelStateTv;
    this.customerAddressTv = customerAddressTv;
    this.dealUserNameTv = dealUserNameTv;
    this.up2DoorTimeTv = up2DoorTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndoorSecurityCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndoorSecurityCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but does not attach. When attachToParent is true, the
    // addView below does the attaching, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_indoor_security_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndoorSecurityCheckItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.bad_level_state_tv;
      // This cast expects com.ky.luancheng.ui.DrawableTextView; a plain TextView under this id
      // throws ClassCastException instead of the missing-view error.
      DrawableTextView badLevelStateTv = (DrawableTextView) rootView.findViewById(id);
      if (badLevelStateTv == null) {
        break missingId;
      }

      id = R.id.customer_address_tv;
      TextView customerAddressTv = (TextView) rootView.findViewById(id);
      if (customerAddressTv == null) {
        break missingId;
      }

      id = R.id.deal_user_name_tv;
      DrawableTextView dealUserNameTv = (DrawableTextView) rootView.findViewById(id);
      if (dealUserNameTv == null) {
        break missingId;
      }

      // The id name here is up_2_door_time_tv, while the field is up2DoorTimeTv. A layout must
      // declare the underscored form for the lookup to succeed.
      id = R.id.up_2_door_time_tv;
      DrawableTextView up2DoorTimeTv = (DrawableTextView) rootView.findViewById(id);
      if (up2DoorTimeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutIndoorSecurityCheckItemBinding((LinearLayout) rootView, badLevelStateTv,
          customerAddressTv, dealUserNameTv, up2DoorTimeTv);
    }
    // For example, if only deal_user_name_tv is absent, the first two lookups pass and id equals
    // R.id.deal_user_name_tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
