/*
 * Holds typed references to the views of the check_item_view layout, whose root must be a
 * RelativeLayout. Both inflate overloads end in bind, which looks up label_tv, right_iv and
 * state_tv under the root and stops at the first one that is absent, so a binding object exists
 * only when all three were found. getRoot returns the inflated root for the caller to attach or
 * reuse.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class CheckItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final DrawableTextView stateTv;

  private CheckItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTv,
      @NonNull ImageView rightIv, @NonNull DrawableTextView stateTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.rightIv = rightIv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is left to addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.check_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id breaks out and is reported.
    int id;
    // id is reassigned before each lookup, so it holds the failing id when the break happens; for
    // example, a missing right_iv gives a message ending in :id/right_iv.
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      DrawableTextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // three ids were found.
      return new CheckItemViewBinding((RelativeLayout) rootView, labelTv, rightIv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
