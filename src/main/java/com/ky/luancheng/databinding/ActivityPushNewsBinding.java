/*
 * Binds the activity_push_news layout: a LinearLayout root with a single TextView under the ID
 * tv_resume. inflate creates the layout and hands the root to bind. bind also accepts a root
 * inflated elsewhere and throws NullPointerException naming tv_resume if that view is absent.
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

public final class ActivityPushNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResume;

  private ActivityPushNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResume) {
    this.rootView = rootView;
    this.tvResume = tvResume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets that parent shape the root's layout
    // params; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNewsBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_resume;
      TextView tvResume = rootView.findViewById(id);
      if (tvResume == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a non-LinearLayout root still fails here with
      // ClassCastException.
      return new ActivityPushNewsBinding((LinearLayout) rootView, tvResume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
