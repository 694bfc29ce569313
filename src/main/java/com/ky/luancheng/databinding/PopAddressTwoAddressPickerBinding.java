/*
 * Gives typed access to the AddressTwoAddressPickerView of the pop_address_two_address_picker
 * layout, under a RelativeLayout root. inflate builds the layout and hands the root to bind. bind
 * resolves apvAddress once and throws NullPointerException with the id's resource name if it is
 * missing. A returned binding never changes its two views.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.AddressTwoAddressPickerView;

public final class PopAddressTwoAddressPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddressTwoAddressPickerView apvAddress;

  private PopAddressTwoAddressPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AddressTwoAddressPickerView apvAddress) {
    this.rootView = rootView;
    this.apvAddress = apvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddressTwoAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller places getRoot() in a hierarchy itself, and no container
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddressTwoAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout's own top view. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_address_two_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddressTwoAddressPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.apvAddress;
      // The lookup is typed as AddressTwoAddressPickerView, so another class under apvAddress in
      // this layout throws ClassCastException at the assignment.
      AddressTwoAddressPickerView apvAddress = rootView.findViewById(id);
      if (apvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new PopAddressTwoAddressPickerBinding((RelativeLayout) rootView, apvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
