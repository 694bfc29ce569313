/*
 * Binds the adapter_not_find_house layout, a LinearLayout root holding four DrawableTextView
 * children, and gives them to callers as public final fields. The inflate overloads take an
 * inflater and an optional parent, which suits use as a list item, and they pass the tree to bind.
 * bind looks up the four IDs in order and throws on the first one that is missing, so every field
 * is non-null once construction succeeds.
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

public final class AdapterNotFindHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own DrawableTextView, so the layout must declare that class under this ID;
   * a plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvAddress;

  @NonNull
  public final DrawableTextView tvName;

  @NonNull
  public final DrawableTextView tvTime;

  @NonNull
  public final DrawableTextView tvType;

  private AdapterNotFindHouseBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView tvAddress, @NonNull DrawableTextView tvName,
      @NonNull DrawableTextView tvTime, @NonNull DrawableTextView tvType) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotFindHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params; a list adapter would
    // normally call the three-argument form with its parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotFindHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match the parent
    // while the returned view stays the item root itself.
    View root = inflater.inflate(R.layout.adapter_not_find_house, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotFindHouseBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below, where id still names the view that failed.
    missingId: {
      id = R.id.tv_address;
      DrawableTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DrawableTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DrawableTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      DrawableTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws here after all four
      // lookups have passed.
      return new AdapterNotFindHouseBinding((LinearLayout) rootView, tvAddress, tvName, tvTime,
          tvType);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
