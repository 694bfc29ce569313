/*
 * Gives typed access to a SemicircleProgressView and two TextViews inside a LinearLayout root.
 * inflate produces the root, adds it to parent if asked, and defers to bind. bind checks the three
 * children in declaration order and returns a binding only when all are present. Otherwise it
 * throws with the resource name of whichever ID failed first.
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
import com.ky.luancheng.utils.pro.SemicircleProgressView;

public final class ActivityXiangmujinduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null after construction, so callers can use the view directly without null
   * checks for the life of the binding.
   */
  @NonNull
  public final SemicircleProgressView semicircleProgressView;

  @NonNull
  public final TextView tvYianzhuang;

  @NonNull
  public final TextView tvYinganzhuang;

  private ActivityXiangmujinduBinding(@NonNull LinearLayout rootView,
      @NonNull SemicircleProgressView semicircleProgressView, @NonNull TextView tvYianzhuang,
      @NonNull TextView tvYinganzhuang) {
    this.rootView = rootView;
    this.semicircleProgressView = semicircleProgressView;
    this.tvYianzhuang = tvYianzhuang;
    this.tvYinganzhuang = tvYinganzhuang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiangmujinduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiangmujinduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xiangmujindu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiangmujinduBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById is generic, so a view with this ID but a different class would fail with
      // ClassCastException at this assignment, not at the null check.
      id = R.id.semicircleProgressView;
      SemicircleProgressView semicircleProgressView = rootView.findViewById(id);
      if (semicircleProgressView == null) {
        break missingId;
      }

      id = R.id.tv_yianzhuang;
      TextView tvYianzhuang = rootView.findViewById(id);
      if (tvYianzhuang == null) {
        break missingId;
      }

      id = R.id.tv_yinganzhuang;
      TextView tvYinganzhuang = rootView.findViewById(id);
      if (tvYinganzhuang == null) {
        break missingId;
      }

      return new ActivityXiangmujinduBinding((LinearLayout) rootView, semicircleProgressView,
          tvYianzhuang, tvYinganzhuang);
    }
    // The ID reported is the one set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
