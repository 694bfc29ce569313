/*
 * Binds the layout_outdoor_modify_item layout. It holds four DrawableTextView fields under a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which resolves
 * the IDs in a fixed order and throws on the first one missing, so no instance is ever built with
 * a null field.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutOutdoorModifyItemBinding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, so the root type in the layout must match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView importCheckStateTv;

  @NonNull
  public final DrawableTextView lastCheckStateTv;

  @NonNull
  public final DrawableTextView lastCheckTimeTv;

  @NonNull
  public final DrawableTextView lineNameTv;

  private LayoutOutdoorModifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView importCheckStateTv, @NonNull DrawableTextView lastCheckStateTv,
      @NonNull DrawableTextView lastCheckTimeTv, @NonNull DrawableTextView lineNameTv) {
    this.rootView = rootView;
    this.importCheckStateTv = importCheckStateTv;
    this.lastCheckStateTv = lastCheckStateTv;
    this.lastCheckTimeTv = lastCheckTimeTv;
    this.lineNameTv = lineNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutdoorModifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutdoorModifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView below attaches the root and
    // throws a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_outdoor_modify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutdoorModifyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor call and lands on the throw with id holding the failed
    // lookup. For example, with import_check_state_tv and last_check_state_tv found but
    // last_check_time_tv absent, the message names last_check_time_tv.
    missingId: {
      id = R.id.import_check_state_tv;
      // The typed findViewById casts on assignment. A view with this ID that is not a
      // DrawableTextView throws a ClassCastException here rather than reaching the null check.
      DrawableTextView importCheckStateTv = rootView.findViewById(id);
      if (importCheckStateTv == null) {
        break missingId;
      }

      id = R.id.last_check_state_tv;
      DrawableTextView lastCheckStateTv = rootView.findViewById(id);
      if (lastCheckStateTv == null) {
        break missingId;
      }

      id = R.id.last_check_time_tv;
      DrawableTextView lastCheckTimeTv = rootView.findViewById(id);
      if (lastCheckTimeTv == null) {
        break missingId;
      }

      id = R.id.line_name_tv;
      DrawableTextView lineNameTv = rootView.findViewById(id);
      if (lineNameTv == null) {
        break missingId;
      }

      // All four views are non-null at this point. The root cast fails with a ClassCastException
      // if the layout root is not a LinearLayout.
      return new LayoutOutdoorModifyItemBinding((LinearLayout) rootView, importCheckStateTv,
          lastCheckStateTv, lastCheckTimeTv, lineNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
