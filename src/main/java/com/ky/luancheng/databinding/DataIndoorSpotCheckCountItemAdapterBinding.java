/*
 * Binds the data_indoor_spot_check_count_item_adapter layout, whose LinearLayout root carries four
 * required TextViews. bind takes the root itself as ll, then finds tv_count, tv_name,
 * tv_weijian_count and tv_yijian_count in that order and throws on the first one that is absent.
 * As a result, ll and getRoot() are the same view. Both inflate overloads end in bind, so every
 * binding returned holds all five references.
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

public final class DataIndoorSpotCheckCountItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view, not a separate child; this layout has no ll id
   * lookup.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeijianCount;

  @NonNull
  public final TextView tvYijianCount;

  private DataIndoorSpotCheckCountItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvWeijianCount, @NonNull TextView tvYijianCount) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvWeijianCount = tvWeijianCount;
    this.tvYijianCount = tvYijianCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataIndoorSpotCheckCountItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataIndoorSpotCheckCountItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, and only when attachToParent
    // is true with a non-null parent.
    View root = inflater.inflate(R.layout.data_indoor_spot_check_count_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataIndoorSpotCheckCountItemAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id breaks out and is reported.
    int id;
    missingId: {
      // The cast comes before any id check, so a root that is not a LinearLayout throws
      // ClassCastException even when every child is present. No id is assigned for it because it
      // cannot be missing.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // If only tv_weijian_count is absent, id is left at R.id.tv_weijian_count, the message ends
      // in :id/tv_weijian_count, and tv_yijian_count is never checked.
      id = R.id.tv_weijian_count;
      TextView tvWeijianCount = rootView.findViewById(id);
      if (tvWeijianCount == null) {
        break missingId;
      }

      id = R.id.tv_yijian_count;
      TextView tvYijianCount = rootView.findViewById(id);
      if (tvYijianCount == null) {
        break missingId;
      }

      return new DataIndoorSpotCheckCountItemAdapterBinding((LinearLayout) rootView, ll, tvCount,
          tvName, tvWeijianCount, tvYijianCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
