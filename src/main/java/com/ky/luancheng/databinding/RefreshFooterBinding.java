/*
 * Binds the refresh_footer layout, a RelativeLayout holding a ProgressBar and a TextView. bind
 * looks up pull_to_load_progress and pull_to_load_text by ID but takes pullToRefreshHeader
 * straight from the root, so that field and getRoot return the same view. inflate creates the
 * tree, optionally adds it to the parent, and passes it to bind.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pullToLoadProgress;

  @NonNull
  public final TextView pullToLoadText;

  /**
   * Same object as rootView; it is set from the root without a lookup, so changes made through
   * either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout pullToRefreshHeader;

  private RefreshFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pullToLoadProgress, @NonNull TextView pullToLoadText,
      @NonNull RelativeLayout pullToRefreshHeader) {
    this.rootView = rootView;
    this.pullToLoadProgress = pullToLoadProgress;
    this.pullToLoadText = pullToLoadText;
    this.pullToRefreshHeader = pullToRefreshHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the add happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pull_to_load_progress;
      ProgressBar pullToLoadProgress = rootView.findViewById(id);
      if (pullToLoadProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_load_text;
      TextView pullToLoadText = rootView.findViewById(id);
      if (pullToLoadText == null) {
        break missingId;
      }

      // No findViewById here, because the root itself is the pull_to_refresh_header view; this
      // step cannot reach the missing-view error, only the cast can fail, with ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout pullToRefreshHeader = (RelativeLayout) rootView;

      return new RefreshFooterBinding((RelativeLayout) rootView, pullToLoadProgress, pullToLoadText,
          pullToRefreshHeader);
    }
    // Only the two ID lookups can reach this point, so the message names either
    // pull_to_load_progress or pull_to_load_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
