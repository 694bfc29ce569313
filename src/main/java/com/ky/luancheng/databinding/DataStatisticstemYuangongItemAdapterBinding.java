/*
 * Wraps one inflated row layout and keeps direct references to its four text views, so callers can
 * fill a row without repeated lookups. Both inflate overloads end in bind, which finds each
 * required view under the root, checks that it exists and builds the instance. bind can also be
 * called on its own with a view that was inflated elsewhere.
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

public final class DataStatisticstemYuangongItemAdapterBinding implements ViewBinding {
  /**
   * The layout's top view, returned unchanged by getRoot; bind casts the given view to
   * LinearLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLiangma;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXuzhenggai;

  private DataStatisticstemYuangongItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLiangma, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvXuzhenggai) {
    this.rootView = rootView;
    this.tvLiangma = tvLiangma;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvXuzhenggai = tvXuzhenggai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataStatisticstemYuangongItemAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not turned into layout params
    // for any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataStatisticstemYuangongItemAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // container; attaching is left to the next step so that bind receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.data_statisticstem_yuangong_item_adapter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataStatisticstemYuangongItemAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_liangma;
      TextView tvLiangma = rootView.findViewById(id);
      if (tvLiangma == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xuzhenggai;
      TextView tvXuzhenggai = rootView.findViewById(id);
      if (tvXuzhenggai == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view, so every public field is non-null.
      return new DataStatisticstemYuangongItemAdapterBinding((LinearLayout) rootView, tvLiangma,
          tvName, tvTime, tvXuzhenggai);
    }
    // id still holds the lookup that failed; if tv_liangma and tv_time are both absent, only
    // tv_liangma is named, because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
