/*
 * Binds the activity_jiancha_info layout, exposing its LinearLayout root, two nested
 * LinearLayouts, a RecyclerView, four DrawableTextViews and a TextView as final fields. inflate
 * delegates to bind, which resolves each child by id in a fixed order and throws on the first one
 * missing. The ly1 field is not a child but the root itself, so it and getRoot return the same
 * object.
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

public final class ActivityJianchaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkListInfoLl;

  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final DrawableTextView tvGuanlianrenwu;

  @NonNull
  public final DrawableTextView tvJianchaduixiang;

  @NonNull
  public final DrawableTextView tvJianchaduixiangfenlei;

  @NonNull
  public final DrawableTextView tvJshifouzhifa;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, so every argument is non-null whenever an instance exists.
   */
  private ActivityJianchaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkListInfoLl, @NonNull LinearLayout checkListLl,
      @NonNull LinearLayout ly1, @NonNull RecyclerView picListView,
      @NonNull DrawableTextView tvGuanlianrenwu, @NonNull DrawableTextView tvJianchaduixiang,
      @NonNull DrawableTextView tvJianchaduixiangfenlei, @NonNull DrawableTextView tvJshifouzhifa,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.checkListInfoLl = checkListInfoLl;
    this.checkListLl = checkListLl;
    this.ly1 = ly1;
    this.picListView = picListView;
    this.tvGuanlianrenwu = tvGuanlianrenwu;
    this.tvJianchaduixiang = tvJianchaduixiang;
    this.tvJianchaduixiangfenlei = tvJianchaduixiangfenlei;
    this.tvJshifouzhifa = tvJshifouzhifa;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJianchaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout params unresolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJianchaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.activity_jiancha_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJianchaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, and all later lookups
    // are skipped.
    missingId: {
      id = R.id.check_list_info_ll;
      LinearLayout checkListInfoLl = rootView.findViewById(id);
      if (checkListInfoLl == null) {
        break missingId;
      }

      id = R.id.check_list_ll;
      LinearLayout checkListLl = rootView.findViewById(id);
      if (checkListLl == null) {
        break missingId;
      }

      // ly1 needs no lookup or null check because it is the root; this cast runs before
      // pic_list_view is looked up, so a root that is not a LinearLayout throws ClassCastException
      // even when later children would be missing.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.tv_guanlianrenwu;
      DrawableTextView tvGuanlianrenwu = rootView.findViewById(id);
      if (tvGuanlianrenwu == null) {
        break missingId;
      }

      id = R.id.tv_jianchaduixiang;
      DrawableTextView tvJianchaduixiang = rootView.findViewById(id);
      if (tvJianchaduixiang == null) {
        break missingId;
      }

      id = R.id.tv_jianchaduixiangfenlei;
      DrawableTextView tvJianchaduixiangfenlei = rootView.findViewById(id);
      if (tvJianchaduixiangfenlei == null) {
        break missingId;
      }

      id = R.id.tv_jshifouzhifa;
      DrawableTextView tvJshifouzhifa = rootView.findViewById(id);
      if (tvJshifouzhifa == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityJianchaInfoBinding((LinearLayout) rootView, checkListInfoLl, checkListLl,
          ly1, picListView, tvGuanlianrenwu, tvJianchaduixiang, tvJianchaduixiangfenlei,
          tvJshifouzhifa, tvSubmit);
    }
    // For example, if tv_jianchaduixiang is absent while check_list_info_ll, check_list_ll,
    // pic_list_view and tv_guanlianrenwu were found, id is R.id.tv_jianchaduixiang and its full
    // resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
