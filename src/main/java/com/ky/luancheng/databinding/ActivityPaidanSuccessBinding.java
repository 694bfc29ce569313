/*
 * Holds typed references to the views of the activity_paidan_success layout, which has a
 * LinearLayout root. Callers either inflate the layout through inflate, which hands the new root
 * to bind, or pass an existing root straight to bind. bind throws NullPointerException unless both
 * submit_tv and tv_name are found, so a returned object always carries non-null views.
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

public final class ActivityPaidanSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets this to the root itself rather than looking it up by ID, so ly and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final DrawableTextView tvName;

  private ActivityPaidanSuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ly,
      @NonNull TextView submitTv, @NonNull DrawableTextView tvName) {
    this.rootView = rootView;
    this.ly = ly;
    this.submitTv = submitTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paidan_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidanSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    LinearLayout ly = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DrawableTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityPaidanSuccessBinding((LinearLayout) rootView, ly, submitTv, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
