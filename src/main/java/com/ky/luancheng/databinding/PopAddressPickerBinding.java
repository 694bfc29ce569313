/*
 * Gives typed access to the AddressPickerView in the pop_address_picker layout, under a
 * RelativeLayout root. inflate builds the layout, and bind resolves the apvAddress id, throwing
 * with the id's resource name if it is absent. The returned object holds only these two views and
 * never replaces them.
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
import com.ky.luancheng.utils.AddressPickerView;

public final class PopAddressPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddressPickerView apvAddress;

  private PopAddressPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AddressPickerView apvAddress) {
    this.rootView = rootView;
    this.apvAddress = apvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot() itself, and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, root is the layout's own top view. An attach request
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddressPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.apvAddress;
      // The same apvAddress id is looked up as other view classes by the other address-picker
      // bindings, so the class here depends only on this layout. A mismatch throws
      // ClassCastException.
      AddressPickerView apvAddress = rootView.findViewById(id);
      if (apvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new PopAddressPickerBinding((RelativeLayout) rootView, apvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
