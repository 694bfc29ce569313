/*
 * Binds the layout_outdoor_modify_xianlu_item layout. It keeps four DrawableTextView fields under
 * a LinearLayout root, using the same four IDs as LayoutOutdoorModifyItemBinding. The inflate
 * overloads inflate the layout and call bind, which resolves the IDs one by one and stops with an
 * exception at the first that is missing.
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

public final class LayoutOutdoorModifyXianluItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so callers get the concrete root type.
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

  private LayoutOutdoorModifyXianluItemBinding(@NonNull LinearLayout rootView,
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
  public static LayoutOutdoorModifyXianluItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent. The root therefore carries no
    // container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutdoorModifyXianluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView call below does. A null parent combined with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_outdoor_modify_xianlu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutdoorModifyXianluItemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, control jumps past the return with id unchanged. For example, if only
    // line_name_tv is absent, the first three lookups pass and the message names line_name_tv.
    missingId: {
      id = R.id.import_check_state_tv;
      // The assignment casts the found view to DrawableTextView. A view of another type under this
      // ID throws a ClassCastException before the null check runs.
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

      // Every field is non-null here. The root cast throws a ClassCastException if the layout root
      // is not a LinearLayout.
      return new LayoutOutdoorModifyXianluItemBinding((LinearLayout) rootView, importCheckStateTv,
          lastCheckStateTv, lastCheckTimeTv, lineNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
