/*
 * Binds R.layout.activity_outdoor_check_list, whose root must be a FrameLayout, to five typed
 * child views: a RecyclerView, a SmartRefreshLayout, two TextViews and an ImageView. inflate
 * builds and optionally attaches the tree, then bind resolves each view by id. bind either returns
 * a fully populated holder or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityOutdoorCheckListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView submitCheckLog;

  @NonNull
  public final ImageView toTopIv;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; only bind calls it, once all five lookups have returned non-null views.
   */
  private ActivityOutdoorCheckListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView submitCheckLog, @NonNull ImageView toTopIv, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.submitCheckLog = submitCheckLog;
    this.toTopIv = toTopIv;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same FrameLayout passed to bind, which contains every field view.
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_outdoor_check_list, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers passing true must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorCheckListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The result is cast to RecyclerView; a view of another class under this id throws
      // ClassCastException instead of breaking out.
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

      id = R.id.to_top_iv;
      ImageView toTopIv = rootView.findViewById(id);
      if (toTopIv == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivityOutdoorCheckListBinding((FrameLayout) rootView, recyclerView,
          refreshLayout, submitCheckLog, toTopIv, tvSubmit);
    }
    // For example, if to_top_iv is missing, three lookups pass and the message names id/to_top_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
