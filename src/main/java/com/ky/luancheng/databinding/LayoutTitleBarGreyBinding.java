/*
 * Binds the layout_title_bar_grey layout. It exposes two ImageView fields, backIv and msgIv, and a
 * title TextView under a RelativeLayout root. The inflate overloads inflate the layout and pass
 * the root to bind, which checks back_iv, msg_iv and page_title_tv in order and throws on the
 * first one missing.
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

public final class LayoutTitleBarGreyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final TextView pageTitleTv;

  private LayoutTitleBarGreyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView msgIv, @NonNull TextView pageTitleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.msgIv = msgIv;
    this.pageTitleTv = pageTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarGreyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to the addView call below. If attachToParent is true, parent
    // must be non-null or that call throws.
    View root = inflater.inflate(R.layout.layout_title_bar_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarGreyBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. If back_iv resolves but msg_iv does not,
    // the exception names msg_iv and page_title_tv is never searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      // All three views were found by this point. The root must be a RelativeLayout, or this cast
      // throws a ClassCastException.
      return new LayoutTitleBarGreyBinding((RelativeLayout) rootView, backIv, msgIv, pageTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
