/*
 * Binds the activity_gesture_lock layout, whose root is a ConstraintLayout, to typed fields for
 * the gesture lock view, a constraint Group, two text views and an image. inflate builds the
 * layout and passes its root to bind. bind looks up the five views in order and builds the binding
 * only when all are present; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.gesture.GestureLockLayout;

public final class ActivityGestureLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GestureLockLayout is a project class. bind assigns the view found under R.id.gestureLock to
   * this type, so a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final GestureLockLayout gestureLock;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  private ActivityGestureLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockLayout gestureLock, @NonNull Group group, @NonNull TextView hintTV,
      @NonNull ImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.gestureLock = gestureLock;
    this.group = group;
    this.hintTV = hintTV;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gesture_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gestureLock;
      GestureLockLayout gestureLock = rootView.findViewById(id);
      if (gestureLock == null) {
        break missingId;
      }

      id = R.id.group;
      // A constraint Group is itself a View subclass, so findViewById finds it like any other
      // child, and a missing one is reported the same way.
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = rootView.findViewById(id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since it is cast to that type to match the field and
      // getRoot.
      return new ActivityGestureLockBinding((ConstraintLayout) rootView, gestureLock, group,
          hintTV, img, name);
    }
    // Turns the saved id into its resource name, such as one ending in id/hintTV when hintTV is
    // the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
