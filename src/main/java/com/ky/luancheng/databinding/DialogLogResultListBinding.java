/*
 * Binds the dialog_log_result_list layout, exposing its LinearLayout root and a single TextView.
 * The inflate overloads create the views and hand the root to bind, which finds the TextView by id
 * or throws if it is absent.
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

public final class DialogLogResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logListTv;

  private DialogLogResultListBinding(@NonNull LinearLayout rootView, @NonNull TextView logListTv) {
    this.rootView = rootView;
    this.logListTv = logListTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root instead of parent, so bind searches
    // the right tree; a given parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_log_result_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.log_list_tv;
      TextView logListTv = rootView.findViewById(id);
      if (logListTv == null) {
        break missingId;
      }

      return new DialogLogResultListBinding((LinearLayout) rootView, logListTv);
    }
    // Reached only through the break when log_list_tv is missing; id then holds that id, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
