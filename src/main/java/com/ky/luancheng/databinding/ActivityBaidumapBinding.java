/*
 * Wraps the activity_baidumap layout, a LinearLayout root holding a single Baidu MapView, so
 * callers can reach the map without a lookup. The inflate methods inflate the layout and pass its
 * root to bind. bind finds the MapView by ID and throws with its resource name when the MapView is
 * absent.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.ky.luancheng.R;

public final class ActivityBaidumapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView bmapView;

  private ActivityBaidumapBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baidumap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaidumapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only required child; if it is absent, id still holds this value when the throw
      // below builds its message.
      id = R.id.bmapView;
      MapView bmapView = (MapView) rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      // Because the root is cast, a layout whose top view is not a LinearLayout fails with
      // ClassCastException instead of the missing-view exception.
      return new ActivityBaidumapBinding((LinearLayout) rootView, bmapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
