/*
 * Gives typed access to the seven TextViews of the layout_zheng_gai_log_item layout. inflate
 * builds that layout and delegates to bind, which checks each id in declaration order. bind
 * returns a binding only when all seven exist; otherwise it throws NullPointerException naming the
 * first gap. The single-argument inflate leaves attachment to the caller, while the three-argument
 * form can add the root to a given parent.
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

public final class LayoutZhengGaiLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badLevelStateTv;

  @NonNull
  public final TextView customerAddressTv;

  @NonNull
  public final TextView dealStateTv;

  @NonNull
  public final TextView dealType;

  @NonNull
  public final TextView dealUserNameTv;

  @NonNull
  public final TextView up2DoorTimeTv;

  @NonNull
  public final TextView xiugaiTv;

  private LayoutZhengGaiLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badLevelStateTv, @NonNull TextView customerAddressTv,
      @NonNull TextView dealStateTv, @NonNull TextView dealType,
      @NonNull TextView dealUserNameTv, @NonNull TextView up2DoorTimeTv,
      @NonNull TextView xiugaiTv) {
    this.rootView = rootView;
    this.badLevelStateTv = badLevelStateTv;
    this.customerAddressTv = customerAddressTv;
    this.dealStateTv = dealStateTv;
    this.dealType = dealType;
    this.dealUserNameTv = dealUserNameTv;
    this.up2DoorTimeTv = up2DoorTimeTv;
    this.xiugaiTv = xiugaiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhengGaiLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhengGaiLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root instead of the parent. attachToParent
    // true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_zheng_gai_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhengGaiLogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break always leaves id naming the missing
    // view. Example: a layout without deal_type breaks after four lookups with id equal to
    // R.id.deal_type.
    missingId: {
      id = R.id.bad_level_state_tv;
      // The target type comes from the assignment, so a view of another class under this id fails
      // with ClassCastException.
      TextView badLevelStateTv = rootView.findViewById(id);
      if (badLevelStateTv == null) {
        break missingId;
      }

      id = R.id.customer_address_tv;
      TextView customerAddressTv = rootView.findViewById(id);
      if (customerAddressTv == null) {
        break missingId;
      }

      id = R.id.deal_state_tv;
      TextView dealStateTv = rootView.findViewById(id);
      if (dealStateTv == null) {
        break missingId;
      }

      id = R.id.deal_type;
      TextView dealType = rootView.findViewById(id);
      if (dealType == null) {
        break missingId;
      }

      id = R.id.deal_user_name_tv;
      TextView dealUserNameTv = rootView.findViewById(id);
      if (dealUserNameTv == null) {
        break missingId;
      }

      id = R.id.up_2_door_time_tv;
      TextView up2DoorTimeTv = rootView.findViewById(id);
      if (up2DoorTimeTv == null) {
        break missingId;
      }

      id = R.id.xiugai_tv;
      TextView xiugaiTv = rootView.findViewById(id);
      if (xiugaiTv == null) {
        break missingId;
      }

      // All seven checks passed, so no constructor argument is null; the root cast requires a
      // LinearLayout top view.
      return new LayoutZhengGaiLogItemBinding((LinearLayout) rootView, badLevelStateTv,
          customerAddressTv, dealStateTv, dealType, dealUserNameTv, up2DoorTimeTv, xiugaiTv);
    }
    // The resource name, not the integer, goes into the message so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
