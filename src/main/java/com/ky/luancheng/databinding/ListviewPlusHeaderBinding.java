/*
 * Gives typed access to six views of the listview_plus_header layout: an ImageView, a
 * RelativeLayout, two TextViews, a ProgressBar and an inner LinearLayout. Both inflate overloads
 * build that layout and pass the root to bind. bind resolves the ids in order and throws at the
 * first missing one. On success the fields never change, so callers update the same view objects
 * through them each time. getRoot returns the outer LinearLayout.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ListviewPlusHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewPlusHeaderArrow;

  @NonNull
  public final RelativeLayout listviewPlusHeaderContent;

  @NonNull
  public final TextView listviewPlusHeaderHintTextview;

  @NonNull
  public final ProgressBar listviewPlusHeaderProgressbar;

  @NonNull
  public final LinearLayout listviewPlusHeaderText;

  @NonNull
  public final TextView listviewPlusHeaderTime;

  private ListviewPlusHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listviewPlusHeaderArrow,
      @NonNull RelativeLayout listviewPlusHeaderContent,
      @NonNull TextView listviewPlusHeaderHintTextview,
      @NonNull ProgressBar listviewPlusHeaderProgressbar,
      @NonNull LinearLayout listviewPlusHeaderText, @NonNull TextView listviewPlusHeaderTime) {
    this.rootView = rootView;
    this.listviewPlusHeaderArrow = listviewPlusHeaderArrow;
    this.listviewPlusHeaderContent = listviewPlusHeaderContent;
    this.listviewPlusHeaderHintTextview = listviewPlusHeaderHintTextview;
    this.listviewPlusHeaderProgressbar = listviewPlusHeaderProgressbar;
    this.listviewPlusHeaderText = listviewPlusHeaderText;
    this.listviewPlusHeaderTime = listviewPlusHeaderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPlusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling without a parent gives a detached header whose root has no parent layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPlusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the header root itself. When attachToParent is
    // true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_plus_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPlusHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if listview_plus_header_progressbar is absent, id is left at that value after three
    // successful lookups, and the last two ids are never searched.
    missingId: {
      id = R.id.listview_plus_header_arrow;
      ImageView listviewPlusHeaderArrow = rootView.findViewById(id);
      if (listviewPlusHeaderArrow == null) {
        break missingId;
      }

      id = R.id.listview_plus_header_content;
      // findViewById takes its type from the variable, so each lookup here can return a different
      // view class. A mismatched class under the id throws ClassCastException.
      RelativeLayout listviewPlusHeaderContent = rootView.findViewById(id);
      if (listviewPlusHeaderContent == null) {
        break missingId;
      }

      id = R.id.listview_plus_header_hint_textview;
      TextView listviewPlusHeaderHintTextview = rootView.findViewById(id);
      if (listviewPlusHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.listview_plus_header_progressbar;
      ProgressBar listviewPlusHeaderProgressbar = rootView.findViewById(id);
      if (listviewPlusHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.listview_plus_header_text;
      LinearLayout listviewPlusHeaderText = rootView.findViewById(id);
      if (listviewPlusHeaderText == null) {
        break missingId;
      }

      id = R.id.listview_plus_header_time;
      TextView listviewPlusHeaderTime = rootView.findViewById(id);
      if (listviewPlusHeaderTime == null) {
        break missingId;
      }

      // Reaching this point means all six lookups found a view. The cast requires the header's top
      // view to be a LinearLayout.
      return new ListviewPlusHeaderBinding((LinearLayout) rootView, listviewPlusHeaderArrow,
          listviewPlusHeaderContent, listviewPlusHeaderHintTextview, listviewPlusHeaderProgressbar,
          listviewPlusHeaderText, listviewPlusHeaderTime);
    }
    // The message uses the id's resource name, in package:type/entry form, rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
