/*
 * Binds a layout with a back ImageView, a title TextView and a LinearLayout named checkListLl, all
 * under a LinearLayout root. bind resolves the three children in a fixed sequence: back, list,
 * then title. It either returns a full binding or throws a NullPointerException carrying the
 * resource name of the first ID it could not find. The inflate overloads only create the root and
 * delegate.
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

public final class ActivityXietiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Exposed as a plain LinearLayout; this class adds no rows to it.
   */
  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final TextView pageTitleTv;

  private ActivityXietiaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout checkListLl, @NonNull TextView pageTitleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkListLl = checkListLl;
    this.pageTitleTv = pageTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXietiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXietiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the branch below calls addView
    // on it.
    View root = inflater.inflate(R.layout.activity_xietiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXietiaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_list_ll;
      LinearLayout checkListLl = rootView.findViewById(id);
      if (checkListLl == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      return new ActivityXietiaoBinding((LinearLayout) rootView, backIv, checkListLl, pageTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
