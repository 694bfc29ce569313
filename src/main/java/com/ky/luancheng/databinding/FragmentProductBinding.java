/*
 * Gives typed access to the single MyGridView, gv_product, in the layout fragment_product. inflate
 * builds the tree and passes its root to bind. bind throws if the view is absent and otherwise
 * wraps it with the root LinearLayout.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.MyGridView;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvProduct;

  private FragmentProductBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gvProduct) {
    this.rootView = rootView;
    this.gvProduct = gvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent, if given, provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here, because this branch runs only when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.gv_product;
      MyGridView gvProduct = rootView.findViewById(id);
      if (gvProduct == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentProductBinding((LinearLayout) rootView, gvProduct);
    }
    // Only gv_product is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
