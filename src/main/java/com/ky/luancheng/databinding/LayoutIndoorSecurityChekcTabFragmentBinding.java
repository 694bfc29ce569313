/*
 * Connects the view tree of layout_indoor_security_chekc_tab_fragment to typed fields. Either
 * inflate overload builds the tree from that layout and passes its root to bind. bind looks up the
 * RecyclerView, SmartRefreshLayout and ImageView by id and hands them, with the FrameLayout root,
 * to the private constructor. Instances come only from bind, so every binding holds all three
 * child views, and getRoot gives the tree to place on screen.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutIndoorSecurityChekcTabFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  private LayoutIndoorSecurityChekcTabFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView toTopIv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toTopIv = toTopIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndoorSecurityChekcTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndoorSecurityChekcTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind
    // always receives the layout's own root. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_indoor_security_chekc_tab_fragment, parent, false);
    // When attaching, parent must be non-null; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndoorSecurityChekcTabFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // id always holds the last id tried, so the first absent view names the error. For example,
    // with recyclerView found and refreshLayout absent, the block is left with id =
    // R.id.refreshLayout, and to_top_iv is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.to_top_iv;
      ImageView toTopIv = (ImageView) rootView.findViewById(id);
      if (toTopIv == null) {
        break missingId;
      }

      return new LayoutIndoorSecurityChekcTabFragmentBinding((FrameLayout) rootView, recyclerView,
          refreshLayout, toTopIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
