/*
 * Gives typed access to an EditText and two TextViews in the number_adder_layout layout. inflate
 * creates the layout and hands its root to bind. bind looks up et_count, tv_add and tv_reduce in
 * that order and throws on the first absent one. The class sets no listeners and no text; it only
 * holds the views for whoever uses them.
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

public final class NumberAdderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvReduce;

  private NumberAdderLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull TextView tvAdd, @NonNull TextView tvReduce) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.tvAdd = tvAdd;
    this.tvReduce = tvReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberAdderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberAdderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so root is always the inflated layout. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.number_adder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberAdderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a layout lacking tv_add breaks after one successful lookup with id equal to
    // R.id.tv_add, and tv_reduce is not searched.
    missingId: {
      id = R.id.et_count;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout's top view to be a LinearLayout.
      return new NumberAdderLayoutBinding((LinearLayout) rootView, etCount, tvAdd, tvReduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
