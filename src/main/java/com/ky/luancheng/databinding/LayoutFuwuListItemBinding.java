/*
 * Holds typed references to the views of the layout_fuwu_list_item layout: a LinearLayout root
 * with a nested LinearLayout and five TextViews. The inflate overloads create the tree and pass
 * its root to bind, which resolves all six children by id before constructing the object. If a
 * lookup fails, nothing is returned and a NullPointerException names the missing resource. Callers
 * such as list adapters can then read the public final fields directly instead of searching the
 * tree again.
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

public final class LayoutFuwuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPingjia;

  @NonNull
  public final TextView tvInfor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPingjia;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees every
   * argument is a found, non-null view.
   */
  private LayoutFuwuListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPingjia, @NonNull TextView tvInfor, @NonNull TextView tvName,
      @NonNull TextView tvPayType, @NonNull TextView tvPingjia, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llPingjia = llPingjia;
    this.tvInfor = tvInfor;
    this.tvName = tvName;
    this.tvPayType = tvPayType;
    this.tvPingjia = tvPingjia;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuwuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuwuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below, and only
    // when attachToParent is true. A null parent together with true fails at addView.
    View root = inflater.inflate(R.layout.layout_fuwu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuwuListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. Lookups run in this order, so when
      // several ids are absent, the first one here is the one reported. For example, if both
      // ll_pingjia and tv_time are absent, the error names ll_pingjia.
      id = R.id.ll_pingjia;
      LinearLayout llPingjia = (LinearLayout) rootView.findViewById(id);
      if (llPingjia == null) {
        break missingId;
      }

      id = R.id.tv_infor;
      TextView tvInfor = (TextView) rootView.findViewById(id);
      if (tvInfor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = (TextView) rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pingjia;
      TextView tvPingjia = (TextView) rootView.findViewById(id);
      if (tvPingjia == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new LayoutFuwuListItemBinding((LinearLayout) rootView, llPingjia, tvInfor, tvName,
          tvPayType, tvPingjia, tvTime);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
