/*
 * Binds one layout with a ConstraintLayout root and a single TextView child, giving callers a
 * typed reference to both. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up the one child and throws if it is absent.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

@SuppressWarnings("ALL")
public final class ActivityQueryPersonCarBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMoreApp;

  private ActivityQueryPersonCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMoreApp) {
    this.rootView = rootView;
    this.tvMoreApp = tvMoreApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryPersonCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryPersonCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the view is added below only on request.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_query_person_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryPersonCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_more_app;
      TextView tvMoreApp = rootView.findViewById(id);
      if (tvMoreApp == null) {
        break missingId;
      }

      return new ActivityQueryPersonCarBinding((ConstraintLayout) rootView, tvMoreApp);
    }
    // There is only one lookup, so whenever this runs, id holds tv_more_app's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
