/*
 * Binds the views of the activity_indoor_check_list layout to typed final fields so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each of the nine required child views by id and throws if any is absent.
 * Otherwise it passes them all to the private constructor, and getRoot gives back the LinearLayout
 * that bind received.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIndoorCheckListBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the given root to LinearLayout, so a root of another
   * class fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as TextView here, so the view with id msg_iv in this layout must be a TextView or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView msgIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final ImageView searchEtIv;

  @NonNull
  public final RelativeLayout searchRt;

  @NonNull
  public final ImageView toTopIv;

  @NonNull
  public final TextView tvSubmit;

  private ActivityIndoorCheckListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView msgIv, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchEt,
      @NonNull ImageView searchEtIv, @NonNull RelativeLayout searchRt, @NonNull ImageView toTopIv,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.msgIv = msgIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
    this.searchEtIv = searchEtIv;
    this.searchRt = searchRt;
    this.toTopIv = toTopIv;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned View is the
    // layout root rather than the parent, while a given parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_indoor_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorCheckListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if back_iv is found but msg_iv is not, id holds R.id.msg_iv at the break and the
    // return is skipped, so the exception names msg_iv. The views later in the order are never
    // looked up.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      TextView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_iv;
      ImageView searchEtIv = rootView.findViewById(id);
      if (searchEtIv == null) {
        break missingId;
      }

      id = R.id.search_rt;
      RelativeLayout searchRt = rootView.findViewById(id);
      if (searchRt == null) {
        break missingId;
      }

      id = R.id.to_top_iv;
      ImageView toTopIv = rootView.findViewById(id);
      if (toTopIv == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityIndoorCheckListBinding((LinearLayout) rootView, backIv, msgIv,
          recyclerView, refreshLayout, searchEt, searchEtIv, searchRt, toTopIv, tvSubmit);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
