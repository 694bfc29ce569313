/*
 * Binds a list layout with a FrameLayout root, exposing a LinearLayout, a RecyclerView, a
 * SmartRefreshLayout, an ImageView and a submit label. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the five children in a fixed order and returns an
 * instance only when all are present; otherwise it throws and names the first id that was not
 * found.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivityRecSubmitBinding implements ViewBinding {
  /**
   * This is the view passed to bind. The FrameLayout cast there means a layout with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  @NonNull
  public final TextView tvSubmit;

  private ActivityRecSubmitBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView toTopIv, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toTopIv = toTopIv;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root to a container
    // itself if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the view is added below on request. That step needs a
    // non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_rec_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so a break leaves id pointing at the view that was not
    // found, and the code after the block reports it.
    missingId: {
      // The order matters only for reporting: when several views are missing, ll_layout is named
      // first if it is one of them.
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Each field has a distinct type
      // except llLayout, whose type differs from the root's only through the cast, so a misordered
      // call would likely fail to compile.
      return new ActivityRecSubmitBinding((FrameLayout) rootView, llLayout, recyclerView,
          refreshLayout, toTopIv, tvSubmit);
    }
    // getResourceName gives the id's name as package:type/entry and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
