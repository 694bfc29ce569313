/*
 * Binds the activity_indoor_spot_check_count layout: its root LinearLayout is exposed as ly,
 * alongside a RecyclerView and a TextView found beneath it. Both inflate overloads read the layout
 * and pass its root to bind. bind checks the two lookups in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityIndoorSpotCheckCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle1;

  private ActivityIndoorSpotCheckCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ly, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ly = ly;
    this.recyclerView = recyclerView;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorSpotCheckCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorSpotCheckCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflating so that bind receives the layout root, not the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_indoor_spot_check_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorSpotCheckCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ly is the root itself, cast before any lookup. A root that is not a LinearLayout therefore
      // throws ClassCastException before any id is checked, and ly and getRoot() always return the
      // same object.
      LinearLayout ly = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new ActivityIndoorSpotCheckCountBinding((LinearLayout) rootView, ly, recyclerView,
          tvTitle1);
    }
    // id still holds whichever of the two lookups failed; for example, a missing tv_title1 leaves
    // R.id.tv_title1 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
