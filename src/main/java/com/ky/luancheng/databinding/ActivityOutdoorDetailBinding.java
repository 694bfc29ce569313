/*
 * Binds R.layout.activity_outdoor_detail to typed fields for its twelve required child views under
 * a LinearLayout root. Both inflate overloads create the tree and call bind, which looks the views
 * up by id one after another. bind hands them all to the private constructor only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id. The holder is
 * immutable, and each field refers to a view inside getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.CheckItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOutdoorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final TextView checkNameTv;

  @NonNull
  public final TextView finishTimeTv;

  /**
   * bind only checks that a view under this id exists and casts to CheckItemView.
   */
  @NonNull
  public final CheckItemView isMendCheckItemView;

  @NonNull
  public final CheckItemView isNormalCheckItemView;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView reportAddressTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView telTv;

  /**
   * Private; reached only from bind after all twelve null checks have passed.
   */
  private ActivityOutdoorDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout checkListLl, @NonNull TextView checkNameTv,
      @NonNull TextView finishTimeTv, @NonNull CheckItemView isMendCheckItemView,
      @NonNull CheckItemView isNormalCheckItemView, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView reportAddressTv, @NonNull TextView submitTv, @NonNull TextView telTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkListLl = checkListLl;
    this.checkNameTv = checkNameTv;
    this.finishTimeTv = finishTimeTv;
    this.isMendCheckItemView = isMendCheckItemView;
    this.isNormalCheckItemView = isNormalCheckItemView;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.refreshLayout = refreshLayout;
    this.reportAddressTv = reportAddressTv;
    this.submitTv = submitTv;
    this.telTv = telTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, the tree all fields were found in.
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_outdoor_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.back_iv;
      // Lookups follow field order; if both back_iv and tel_tv are absent, only back_iv is
      // reported.
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_list_ll;
      LinearLayout checkListLl = rootView.findViewById(id);
      if (checkListLl == null) {
        break missingId;
      }

      id = R.id.check_name_tv;
      TextView checkNameTv = rootView.findViewById(id);
      if (checkNameTv == null) {
        break missingId;
      }

      id = R.id.finish_time_tv;
      // findViewById returns the first match in a depth-first search, so if finish_time_tv
      // occurred more than once in this tree, only that first view would be bound.
      TextView finishTimeTv = rootView.findViewById(id);
      if (finishTimeTv == null) {
        break missingId;
      }

      id = R.id.is_mend_check_item_view;
      CheckItemView isMendCheckItemView = rootView.findViewById(id);
      if (isMendCheckItemView == null) {
        break missingId;
      }

      id = R.id.is_normal_check_item_view;
      CheckItemView isNormalCheckItemView = rootView.findViewById(id);
      if (isNormalCheckItemView == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The same id name is looked up here as in the other outdoor layouts; each search is limited
      // to this rootView's tree.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.report_address_tv;
      TextView reportAddressTv = rootView.findViewById(id);
      if (reportAddressTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = rootView.findViewById(id);
      if (telTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws ClassCastException.
      return new ActivityOutdoorDetailBinding((LinearLayout) rootView, backIv, checkListLl,
          checkNameTv, finishTimeTv, isMendCheckItemView, isNormalCheckItemView, pageTitleTv,
          picListView, refreshLayout, reportAddressTv, submitTv, telTv);
    }
    // For example, with pic_list_view missing, seven lookups pass and the message names
    // id/pic_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
