/*
 * Binds the jaiofei_item layout, whose LinearLayout root doubles as the ll field, and finds the
 * ll_pay container and tv_name label inside it. Both inflate overloads end in bind. bind searches
 * only for the two inner views and throws, naming the first one not found.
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

public final class JaiofeiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvName;

  private JaiofeiItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llPay, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ll = ll;
    this.llPay = llPay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JaiofeiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaiofeiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.jaiofei_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaiofeiItemBinding bind(@NonNull View rootView) {
    // The root view itself is the "ll" layout.
    LinearLayout ll = (LinearLayout) rootView;

    int id;
    // Lookups stop at the first miss, and id then holds that ID. For example, a tree without
    // ll_pay fails before tv_name is checked.
    missingId: {
      id = R.id.ll_pay;
      LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // ll and the root field hold the same object, so getRoot() and ll return the same view.
      return new JaiofeiItemBinding((LinearLayout) rootView, ll, llPay, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
