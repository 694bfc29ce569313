/*
 * Binds layout_listview_footer. inflate creates the tree without attaching it and passes the root
 * to bind, which finds the ProgressBar and TextView by id and wraps them with the root in a new
 * binding. The root LinearLayout appears twice, as the private rootView behind getRoot and as the
 * public footerView, so both refer to one object.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class LayoutListviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar footerProgressbar;

  @NonNull
  public final TextView footerTextview;

  @NonNull
  public final LinearLayout footerView;

  private LayoutListviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar footerProgressbar, @NonNull TextView footerTextview,
      @NonNull LinearLayout footerView) {
    this.rootView = rootView;
    this.footerProgressbar = footerProgressbar;
    this.footerTextview = footerTextview;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the footer root even when a parent is given, so bind
    // never searches from the parent.
    View root = inflater.inflate(R.layout.layout_listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.footer_progressbar;
      ProgressBar footerProgressbar = (ProgressBar) rootView.findViewById(id);
      if (footerProgressbar == null) {
        break missingId;
      }

      id = R.id.footer_textview;
      TextView footerTextview = (TextView) rootView.findViewById(id);
      if (footerTextview == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes footerView, so this step cannot break out,
      // and id still names footer_textview.
      LinearLayout footerView = (LinearLayout) rootView;

      return new LayoutListviewFooterBinding((LinearLayout) rootView, footerProgressbar,
          footerTextview, footerView);
    }
    // If footer_progressbar is absent, id is R.id.footer_progressbar here and footer_textview is
    // not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
