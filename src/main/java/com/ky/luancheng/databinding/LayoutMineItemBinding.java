/*
 * Binds layout_mine_item, a LinearLayout holding an ImageView and a DrawableTextView. inflate
 * creates the tree and hands the root to bind, which finds both children by id and builds the
 * binding only when both exist.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutMineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final DrawableTextView name;

  private LayoutMineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIv,
      @NonNull DrawableTextView name) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false this only inflates; with true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.img_iv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.name;
      // The view at name must be a DrawableTextView or a subclass of it; a plain TextView there
      // fails this cast with ClassCastException.
      DrawableTextView name = (DrawableTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new LayoutMineItemBinding((LinearLayout) rootView, imgIv, name);
    }
    // getResourceName turns the int id into the form package:id/entry, for example ending in
    // id/img_iv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
