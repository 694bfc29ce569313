/*
 * Binds the activity_gesture_login layout, rooted at a ConstraintLayout, to a
 * GestureLockDisplayView, a GestureLockLayout and three text views. inflate creates the layout and
 * hands its root to bind. bind checks the five ids in order and returns a binding only if all are
 * found; otherwise it throws a NullPointerException naming the first missing one. Fields are final
 * and are set once by the private constructor.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.gesture.GestureLockDisplayView;
import com.ky.luancheng.utils.gesture.GestureLockLayout;

public final class ActivityGestureLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both gesture fields use project classes. bind assigns found views to these types, so a view of
   * another class under display_view or gesture_view throws ClassCastException there.
   */
  @NonNull
  public final GestureLockDisplayView displayView;

  @NonNull
  public final GestureLockLayout gestureView;

  @NonNull
  public final TextView hinttV;

  @NonNull
  public final TextView reSet;

  @NonNull
  public final TextView settingHint;

  private ActivityGestureLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockDisplayView displayView, @NonNull GestureLockLayout gestureView,
      @NonNull TextView hinttV, @NonNull TextView reSet, @NonNull TextView settingHint) {
    this.rootView = rootView;
    this.displayView = displayView;
    this.gestureView = gestureView;
    this.hinttV = hinttV;
    this.reSet = reSet;
    this.settingHint = settingHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is what bind expects.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_gesture_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLoginBinding bind(@NonNull View rootView) {
    int id;
    // If gesture_view were missing, display_view is found first and the second lookup returns
    // null. The break leaves id as R.id.gesture_view, and the last three ids are never checked.
    missingId: {
      id = R.id.display_view;
      GestureLockDisplayView displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.gesture_view;
      GestureLockLayout gestureView = rootView.findViewById(id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.hinttV;
      TextView hinttV = rootView.findViewById(id);
      if (hinttV == null) {
        break missingId;
      }

      id = R.id.reSet;
      TextView reSet = rootView.findViewById(id);
      if (reSet == null) {
        break missingId;
      }

      id = R.id.setting_hint;
      TextView settingHint = rootView.findViewById(id);
      if (settingHint == null) {
        break missingId;
      }

      return new ActivityGestureLoginBinding((ConstraintLayout) rootView, displayView, gestureView,
          hinttV, reSet, settingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
