/*
 * Gives typed access to the AddressThreePickerView of the pop_address_three_picker layout, under a
 * RelativeLayout root. inflate produces the view tree and passes its root to bind. bind looks up
 * apvAddress once and either wraps it with the root or throws NullPointerException naming the id.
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
import com.ky.luancheng.utils.AddressThreePickerView;

public final class PopAddressThreePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddressThreePickerView apvAddress;

  private PopAddressThreePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AddressThreePickerView apvAddress) {
    this.rootView = rootView;
    this.apvAddress = apvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddressThreePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the picker root is detached and gets no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddressThreePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated layout itself. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.pop_address_three_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddressThreePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.apvAddress;
      // The lookup is typed as AddressThreePickerView, so this layout must hold that class under
      // apvAddress or the assignment throws ClassCastException.
      AddressThreePickerView apvAddress = rootView.findViewById(id);
      if (apvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new PopAddressThreePickerBinding((RelativeLayout) rootView, apvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
