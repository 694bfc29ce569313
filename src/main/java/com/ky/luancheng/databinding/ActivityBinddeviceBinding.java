/*
 * Binds the activity_binddevice layout: a code EditText, an ImageView, a DrawableTextView label
 * and a submit TextView under a LinearLayout root. inflate inflates the layout and delegates to
 * bind. bind finds each of the four children by ID in a fixed order and then calls the private
 * constructor. The first child not found ends the search and raises an exception naming it, so no
 * partly filled binding is ever returned.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityBinddeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView imgZixing;

  @NonNull
  public final DrawableTextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private ActivityBinddeviceBinding(@NonNull LinearLayout rootView, @NonNull EditText edCode,
      @NonNull ImageView imgZixing, @NonNull DrawableTextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.imgZixing = imgZixing;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout root
    // itself and parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_binddevice, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinddeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in the order ed_code, img_zixing, tv_name, tv_submit. If two views are missing,
    // the message names the earlier one.
    missingId: {
      id = R.id.ed_code;
      EditText edCode = (EditText) rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.img_zixing;
      ImageView imgZixing = (ImageView) rootView.findViewById(id);
      if (imgZixing == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The cast to DrawableTextView throws ClassCastException if the view with this ID has
      // another type, before the null check runs.
      DrawableTextView tvName = (DrawableTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null, so every NonNull field
      // really holds a view.
      return new ActivityBinddeviceBinding((LinearLayout) rootView, edCode, imgZixing, tvName,
          tvSubmit);
    }
    // The failure is reported as a NullPointerException whose message carries the resource name of
    // whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
