/*
 * Binds a three-choice dialog layout: a cancel entry and two option text views under a
 * LinearLayout root. inflate creates the tree and hands its root to bind, and bind finds the three
 * children in order, then builds the instance through the private constructor. If any child is
 * absent, no instance is returned and the first absent view's name is reported.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class DialogCheckConfirmBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView nothingTv;

  @NonNull
  public final TextView someoneTv;

  private DialogCheckConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView nothingTv, @NonNull TextView someoneTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.nothingTv = nothingTv;
    this.someoneTv = someoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params; the layout root, not the parent, is
    // returned so bind can check it.
    View root = inflater.inflate(R.layout.dialog_check_confirm, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // cancel_tv is also used by other layouts; the lookup searches only this root's tree, so a
      // view from another layout cannot match.
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.nothing_tv;
      TextView nothingTv = rootView.findViewById(id);
      if (nothingTv == null) {
        break missingId;
      }

      id = R.id.someone_tv;
      TextView someoneTv = rootView.findViewById(id);
      if (someoneTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogCheckConfirmBinding((LinearLayout) rootView, cancelTv, nothingTv, someoneTv);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
