/*
 * Gives typed access to the back icon, page title and scan-code icon of the layout_title_bar_main
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required id once and throws if any is absent, so a returned object always holds all three views.
 * The fields are final and set only in the private constructor, so a binding stays tied to one
 * view tree.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class LayoutTitleBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ImageView scanCodeIv;

  private LayoutTitleBarMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView pageTitleTv, @NonNull ImageView scanCodeIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.pageTitleTv = pageTitleTv;
    this.scanCodeIv = scanCodeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent. When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.scan_code_iv;
      ImageView scanCodeIv = rootView.findViewById(id);
      if (scanCodeIv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type fails with
      // ClassCastException.
      return new LayoutTitleBarMainBinding((RelativeLayout) rootView, backIv, pageTitleTv,
          scanCodeIv);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
