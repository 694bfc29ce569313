/*
 * Binds the activity_share layout, whose LinearLayout root must contain an ImageView with id
 * im_weixin. inflate builds the tree, and bind checks that view and wraps both in this object.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imWeixin;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imWeixin) {
    this.rootView = rootView;
    this.imWeixin = imWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to parent only after inflating, and only when attachToParent is true; otherwise a
   * null parent is accepted.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // The block returns a binding when im_weixin is found. A null lookup breaks out with id still
    // holding R.id.im_weixin for the exception message below.
    missingId: {
      id = R.id.im_weixin;
      ImageView imWeixin = rootView.findViewById(id);
      if (imWeixin == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, imWeixin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
