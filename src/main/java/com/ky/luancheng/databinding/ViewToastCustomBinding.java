/*
 * Binds the view_toast_custom layout, whose root is a CardView holding two text views, desc and
 * toastTextView. inflate creates the tree, optionally attaches it, and calls bind. bind resolves
 * both IDs in order and throws with the resource name of the first one it cannot find.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ViewToastCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView toastTextView;

  private ViewToastCustomBinding(@NonNull CardView rootView, @NonNull TextView desc,
      @NonNull TextView toastTextView) {
    this.rootView = rootView;
    this.desc = desc;
    this.toastTextView = toastTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent contributes only layout parameters. addView attaches the
    // view afterwards, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastCustomBinding bind(@NonNull View rootView) {
    int id;
    // desc is looked up before toastTextView, and id tracks the current lookup. If desc is present
    // but toastTextView is absent, the exception message names toastTextView.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.toastTextView;
      TextView toastTextView = rootView.findViewById(id);
      if (toastTextView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; getRoot returns that same CardView.
      return new ViewToastCustomBinding((CardView) rootView, desc, toastTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
