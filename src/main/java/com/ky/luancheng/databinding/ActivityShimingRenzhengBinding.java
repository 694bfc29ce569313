/*
 * Gives typed access to the views of the activity_shiming_renzheng layout: a LinearLayout root,
 * two text inputs and a submit text view. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id, then either returns a filled instance or throws, naming
 * the first id it could not find.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityShimingRenzhengBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edIdNumber;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TextView tvSubmit;

  private ActivityShimingRenzhengBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edIdNumber, @NonNull EditText edName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edIdNumber = edIdNumber;
    this.edName = edName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShimingRenzhengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShimingRenzhengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Attaching happens on the next line only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shiming_renzheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShimingRenzhengBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in order: ed_id_number, ed_name, tv_submit. The first null breaks out, so
    // later ids are never checked and id still holds the missing one.
    missingId: {
      id = R.id.ed_id_number;
      EditText edIdNumber = (EditText) rootView.findViewById(id);
      if (edIdNumber == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = (EditText) rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityShimingRenzhengBinding((LinearLayout) rootView, edIdNumber, edName,
          tvSubmit);
    }
    // This point is reached only through a break, and getResourceName turns the numeric id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
