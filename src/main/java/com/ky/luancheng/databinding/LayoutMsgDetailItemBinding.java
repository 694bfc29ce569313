/*
 * Binds layout_msg_detail_item, a LinearLayout with three TextViews and a DrawableTextView.
 * inflate builds the tree and passes the root to bind. bind looks up content_tv, date_tv, title_tv
 * and tv_red in that order, takes the root itself as itemContentLl, and creates the binding once
 * all four lookups succeed.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutMsgDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Same object as the root returned by getRoot; bind sets it without a lookup.
   */
  @NonNull
  public final LinearLayout itemContentLl;

  @NonNull
  public final DrawableTextView titleTv;

  @NonNull
  public final TextView tvRed;

  private LayoutMsgDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView dateTv, @NonNull LinearLayout itemContentLl,
      @NonNull DrawableTextView titleTv, @NonNull TextView tvRed) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.itemContentLl = itemContentLl;
    this.titleTv = titleTv;
    this.tvRed = tvRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the LinearLayout root comes back. It is added to parent
    // below only on request, and parent is then required.
    View root = inflater.inflate(R.layout.layout_msg_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgDetailItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      // No id is set here: the root itself fills itemContentLl, so this step cannot fail, and id
      // still holds R.id.date_tv until title_tv is looked up.
      LinearLayout itemContentLl = (LinearLayout) rootView;

      id = R.id.title_tv;
      // The view at title_tv must be a DrawableTextView; a plain TextView there throws
      // ClassCastException rather than the missing-view error.
      DrawableTextView titleTv = (DrawableTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = (TextView) rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      return new LayoutMsgDetailItemBinding((LinearLayout) rootView, contentTv, dateTv, itemContentLl,
          titleTv, tvRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
