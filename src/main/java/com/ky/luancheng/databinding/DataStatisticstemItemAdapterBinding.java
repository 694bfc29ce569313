/*
 * Binds the data_statisticstem_item_adapter layout: a LinearLayout root with four required
 * TextViews, tv_liangma, tv_name, tv_time and tv_xuzhenggai. inflate builds the tree, and bind
 * resolves the four ids in that order. The only outcomes are a complete binding or an exception
 * naming the first absent id. Unlike some of the other bindings here, the root is exposed only
 * through getRoot(), with no extra field for it.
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

public final class DataStatisticstemItemAdapterBinding implements ViewBinding {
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

  private DataStatisticstemItemAdapterBinding(@NonNull LinearLayout rootView,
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
  public static DataStatisticstemItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataStatisticstemItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.data_statisticstem_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataStatisticstemItemAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id breaks out and is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if tv_liangma and tv_time are both missing,
      // only tv_liangma appears in the message.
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

      // A root of any type other than LinearLayout makes this cast throw ClassCastException, not
      // the missing-view NullPointerException.
      return new DataStatisticstemItemAdapterBinding((LinearLayout) rootView, tvLiangma, tvName,
          tvTime, tvXuzhenggai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
