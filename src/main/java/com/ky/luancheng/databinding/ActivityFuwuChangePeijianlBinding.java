/*
 * Binds the activity_fuwu_change_peijianl layout: inflate creates the root, and bind looks up
 * seven required views, two lists, a SmartRefreshLayout and four text views, and stores them in
 * final fields. The first id that is not found ends binding with a NullPointerException naming it.
 * Unlike the other two bindings, no field besides rootView stands for the root.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFuwuChangePeijianlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RecyclerView recPeijianList;

  /**
   * SmartRefreshLayout from the scwang refresh library; the layout's view with id refreshLayout
   * must be of this class or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DrawableTextView tvChange;

  @NonNull
  public final TextView tvPeijianPrice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Called only by bind once every lookup has returned non-null.
   */
  private ActivityFuwuChangePeijianlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailTv, @NonNull RecyclerView picListView,
      @NonNull RecyclerView recPeijianList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull DrawableTextView tvChange, @NonNull TextView tvPeijianPrice,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.emailTv = emailTv;
    this.picListView = picListView;
    this.recPeijianList = recPeijianList;
    this.refreshLayout = refreshLayout;
    this.tvChange = tvChange;
    this.tvPeijianPrice = tvPeijianPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static ActivityFuwuChangePeijianlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityFuwuChangePeijianlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build layout params; attaching happens through the addView below so
    // that bind always gets the unattached root.
    View root = inflater.inflate(R.layout.activity_fuwu_change_peijianl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuwuChangePeijianlBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it at the id that failed. Example: if
    // email_tv and pic_list_view are found but rec_peijian_list is not, the exception names
    // rec_peijian_list and the four later ids are never looked up.
    missingId: {
      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.rec_peijian_list;
      RecyclerView recPeijianList = rootView.findViewById(id);
      if (recPeijianList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_change;
      DrawableTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_peijian_price;
      TextView tvPeijianPrice = rootView.findViewById(id);
      if (tvPeijianPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another class passes all seven
      // lookups and then throws ClassCastException.
      return new ActivityFuwuChangePeijianlBinding((LinearLayout) rootView, emailTv, picListView,
          recPeijianList, refreshLayout, tvChange, tvPeijianPrice, tvSubmit);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
