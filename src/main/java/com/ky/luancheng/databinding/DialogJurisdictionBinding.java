/*
 * Gives typed access to the dialog_jurisdiction layout: a LinearLayout root and four TextViews,
 * held in final fields. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id once and throws if any is absent. A caller that already holds an inflated
 * view can call bind directly.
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

public final class DialogJurisdictionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogClear;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogSure;

  @NonNull
  public final TextView tvTitle;

  private DialogJurisdictionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogClear,
      @NonNull TextView dialogContent, @NonNull TextView dialogSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogClear = dialogClear;
    this.dialogContent = dialogContent;
    this.dialogSure = dialogSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJurisdictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJurisdictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which is
    // what bind needs; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_jurisdiction, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJurisdictionBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the first id in lookup order that was
    // not found.
    int id;
    missingId: {
      id = R.id.dialog_clear;
      TextView dialogClear = rootView.findViewById(id);
      if (dialogClear == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_sure;
      TextView dialogSure = rootView.findViewById(id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogJurisdictionBinding((LinearLayout) rootView, dialogClear, dialogContent,
          dialogSure, tvTitle);
    }
    // Turns the numeric id into its resource name, so the message names the view, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
