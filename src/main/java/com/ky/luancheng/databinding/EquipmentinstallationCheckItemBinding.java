/*
 * Maps the equipmentinstallation_check_item layout onto a binding with seven public view fields: a
 * CheckBox, five TextViews and the root itself as ll. inflate builds the tree and passes its root
 * to bind. bind looks up the six children by id in order and takes ll directly from the root. Any
 * failed lookup throws with the missing id's resource name, so a binding is only created when
 * every child is present.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * A view binding class for the layout equipmentinstallation_check_item.xml
 */
public final class EquipmentinstallationCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds the same view as rootView and getRoot(), because bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvIdcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  private EquipmentinstallationCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkTv, @NonNull CheckBox checkbox, @NonNull LinearLayout ll,
      @NonNull TextView tvIdcode, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.checkTv = checkTv;
    this.checkbox = checkbox;
    this.ll = ll;
    this.tvIdcode = tvIdcode;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentinstallationCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to decide where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentinstallationCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the item root itself, not the parent. An
    // optional parent only contributes layout params.
    View root = inflater.inflate(R.layout.equipmentinstallation_check_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root becomes that parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentinstallationCheckItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups happen in this order, and only the first missing view is reported. Views after it
    // are never searched.
    missingId: {
      id = R.id.check_tv;
      TextView checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is reused here without a lookup. id is not reassigned, so a later failed lookup
      // still reports its own id.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_idcode;
      TextView tvIdcode = rootView.findViewById(id);
      if (tvIdcode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast for the private field while ll holds the same object. A root that is not
      // a LinearLayout throws ClassCastException.
      return new EquipmentinstallationCheckItemBinding((LinearLayout) rootView, checkTv, checkbox,
          ll, tvIdcode, tvName, tvNumber, tvPhone);
    }
    // For example, if check_tv, checkbox, tv_idcode and tv_name resolve but tv_number does not,
    // the message gives the resource name of tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
