/*
 * Builds the activiyt_pingjia layout, or wraps a tree that was already inflated, and exposes its
 * rating bar, remark text field and submit text view. The inflate overloads create the tree and
 * pass it to bind, which checks the three IDs in order and throws on the first one that is
 * missing.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActiviytPingjiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this RatingBar; its star count and step size come from the layout, not from
   * this class.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView tvSubmit;

  private ActiviytPingjiaBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull EditText remarkEt, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.remarkEt = remarkEt;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviytPingjiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviytPingjiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not the parent; attaching follows by
    // hand, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activiyt_pingjia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviytPingjiaBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still set to the ID that failed.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActiviytPingjiaBinding((LinearLayout) rootView, ratingBar, remarkEt, tvSubmit);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
