/*
 * Holds typed references to the label and state text views of the
 * shaungkong_zhengfu_check_item_view layout, whose root is a LinearLayout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each required child by ID and either
 * builds the holder or throws with the name of the first missing ID.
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

public final class ShaungkongZhengfuCheckItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final DrawableTextView stateTv;

  private ShaungkongZhengfuCheckItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTv, @NonNull DrawableTextView stateTv) {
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
  public static ShaungkongZhengfuCheckItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShaungkongZhengfuCheckItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. The addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shaungkong_zhengfu_check_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShaungkongZhengfuCheckItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // label_tv is found but state_tv is not, the message carries the resource name of state_tv.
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

      return new ShaungkongZhengfuCheckItemViewBinding((LinearLayout) rootView, labelTv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
