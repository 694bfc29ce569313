/*
 * Binds the activity_outdoor_security_check layout, whose root is a FrameLayout, to five typed
 * fields. The fields are a RecyclerView, a SmartRefreshLayout from the SmartRefreshLayout library,
 * two TextView fields and an ImageView. The inflate overloads inflate the layout and delegate to
 * bind, which looks up each child by ID and throws on the first one it cannot find.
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

public final class ActivityOutdoorSecurityCheckBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class; a root of another type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView submitCheckLog;

  @NonNull
  public final TextView submitCheckOther;

  @NonNull
  public final ImageView toTopIv;

  private ActivityOutdoorSecurityCheckBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView submitCheckLog, @NonNull TextView submitCheckOther,
      @NonNull ImageView toTopIv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.submitCheckLog = submitCheckLog;
    this.submitCheckOther = submitCheckOther;
    this.toTopIv = toTopIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is involved, so the tree stays unattached and gets no parent-specific layout
   * parameters.
   */
  @NonNull
  public static ActivityOutdoorSecurityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorSecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the root's layout parameters for parent while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.activity_outdoor_security_check, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorSecurityCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null result from any lookup breaks out here; id keeps the failing ID for the message after
    // the block.
    missingId: {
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

      id = R.id.submit_check_log;
      TextView submitCheckLog = rootView.findViewById(id);
      if (submitCheckLog == null) {
        break missingId;
      }

      id = R.id.submit_check_other;
      TextView submitCheckOther = rootView.findViewById(id);
      if (submitCheckOther == null) {
        break missingId;
      }

      id = R.id.to_top_iv;
      ImageView toTopIv = rootView.findViewById(id);
      if (toTopIv == null) {
        break missingId;
      }

      return new ActivityOutdoorSecurityCheckBinding((FrameLayout) rootView, recyclerView,
          refreshLayout, submitCheckLog, submitCheckOther, toTopIv);
    }
    // For example, a layout lacking to_top_iv passes the first four lookups, then breaks with id
    // set to R.id.to_top_iv, which is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
