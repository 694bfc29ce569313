/*
 * Wraps activity_emergency_list, whose FrameLayout root holds a back image, a page title, a
 * publish image, a RecyclerView inside a SmartRefreshLayout-typed field, and a to-top image.
 * inflate and bind together ensure that all six views exist before an instance is built. If any is
 * missing, bind throws instead of returning a partly filled binding, so callers can use every
 * field without null checks.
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

public final class ActivityEmergencyListBinding implements ViewBinding {
  /**
   * A FrameLayout root, so this is the type getRoot returns and the type bind casts to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ImageView publishIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  private ActivityEmergencyListBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView pageTitleTv, @NonNull ImageView publishIv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView toTopIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.pageTitleTv = pageTitleTv;
    this.publishIv = publishIv;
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
  public static ActivityEmergencyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true, the root is added to
    // parent by hand below, so parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_emergency_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup overwrites id before it searches. When the block is left early, id names the
    // first view that was not found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.publish_iv;
      ImageView publishIv = rootView.findViewById(id);
      if (publishIv == null) {
        break missingId;
      }

      // The id recyclerView is camelCase, as is refreshLayout below, so the layout must use those
      // exact spellings. bind sets no adapter or layout manager, and callers must attach both
      // before any items appear.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.to_top_iv;
      ImageView toTopIv = rootView.findViewById(id);
      if (toTopIv == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is any other type.
      return new ActivityEmergencyListBinding((FrameLayout) rootView, backIv, pageTitleTv,
          publishIv, recyclerView, refreshLayout, toTopIv);
    }
    // Example: if publish_iv is absent while back_iv and page_title_tv exist, id holds
    // R.id.publish_iv, and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
