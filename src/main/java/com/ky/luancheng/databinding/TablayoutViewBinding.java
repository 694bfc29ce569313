/*
 * Gives typed access to the single text view of the tablayout_view layout, whose root is a
 * LinearLayout. inflate inflates the layout, optionally attaches it, and hands the root to bind,
 * which either builds the holder or throws with the resource name of text_view.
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

public final class TablayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private TablayoutViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes parent only a source of layout parameters. The
    // explicit addView then attaches the view, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tablayout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutViewBinding bind(@NonNull View rootView) {
    TextView textView = rootView.findViewById(R.id.text_view);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so binding a view whose root is any other type fails with
    // a ClassCastException.
    return new TablayoutViewBinding((LinearLayout) rootView, textView);
  }
}
