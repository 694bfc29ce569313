/*
 * Holds typed references to the views of the activity_address layout: a FrameLayout root with a
 * RecyclerView, a SmartRefreshLayout, an ImageView and a TextView as children. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and then
 * pass the root to bind. bind looks up each required child by ID and builds the instance from
 * them. Callers use getRoot as the content view and the public fields to reach each child.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  @NonNull
  public final TextView tvAddNewAddress;

  private ActivityAddressBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView toTopIv,
      @NonNull TextView tvAddNewAddress) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toTopIv = toTopIv;
    this.tvAddNewAddress = tvAddNewAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root rather than the
    // parent, which is what bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was missing. For example, if to_top_iv is absent, the block exits with
    // id equal to R.id.to_top_iv, and that name appears in the exception.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.to_top_iv;
      ImageView toTopIv = rootView.findViewById(R.id.to_top_iv);
      if (toTopIv == null) {
        break missingId;
      }

      id = R.id.tv_add_new_address;
      TextView tvAddNewAddress = rootView.findViewById(R.id.tv_add_new_address);
      if (tvAddNewAddress == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's FrameLayout root, so passing any other
      // view type throws ClassCastException.
      return new ActivityAddressBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          toTopIv, tvAddNewAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned; the first missing view aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
