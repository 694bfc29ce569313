/*
 * Gives typed access to layout_fuwujilu_fragment: a FrameLayout root with a RecyclerView, a
 * SmartRefreshLayout and an ImageView. Callers inflate through either overload, which routes the
 * new root into bind. bind resolves the three children by id, in order, and either returns the
 * binding or throws a NullPointerException naming the first absent view. All view fields are final
 * and filled once by the private constructor.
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

public final class LayoutFuwujiluFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopIv;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private LayoutFuwujiluFragmentBinding(@NonNull FrameLayout rootView,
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
  public static LayoutFuwujiluFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuwujiluFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so attachment is decided only by the check below.
    // Passing the parent still lets the inflater create layout params of the parent's type.
    View root = inflater.inflate(R.layout.layout_fuwujilu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuwujiluFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // findViewById checks the root itself as well as its descendants, in this sequence. The
      // order decides which id is reported when more than one is absent.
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

      // ClassCastException results if the given root is not a FrameLayout.
      return new LayoutFuwujiluFragmentBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          toTopIv);
    }
    // id keeps the last value assigned before the break. For example, if to_top_iv is absent, that
    // is R.id.to_top_iv, and getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
