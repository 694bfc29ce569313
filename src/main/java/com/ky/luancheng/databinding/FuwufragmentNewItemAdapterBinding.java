/*
 * Exposes the ImageView and TextView of the fuwufragment_new_item_adapter layout under its
 * LinearLayout root. inflate creates the views and calls bind. bind requires both children to be
 * present under the root and otherwise throws a NullPointerException naming the ID it could not
 * find. The three references are final, so one binding always refers to one inflated tree.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class FuwufragmentNewItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the single place where instances are created, after both lookups succeed.
   */
  private FuwufragmentNewItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuwufragmentNewItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuwufragmentNewItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fuwufragment_new_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuwufragmentNewItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // img_iv is searched first, so if both children are absent the exception names img_iv, and
    // tv_name is not looked up.
    missingId: {
      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FuwufragmentNewItemAdapterBinding((LinearLayout) rootView, imgIv, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
