/*
 * Maps the title_name_view layout to typed fields: a plain label TextView and a DrawableTextView
 * for state, under a LinearLayout root. inflate builds the view tree, attaches it only on request,
 * and delegates to bind. bind resolves label_tv and then state_tv and stops at the first one it
 * cannot find.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class TitleNameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final DrawableTextView stateTv;

  private TitleNameViewBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
      @NonNull DrawableTextView stateTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters because attach is false here. Attaching happens
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.title_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleNameViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order label_tv, then state_tv, and id keeps the last one tried. If
    // neither exists, the thrown message names label_tv, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      DrawableTextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type raises a
      // ClassCastException here.
      return new TitleNameViewBinding((LinearLayout) rootView, labelTv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
