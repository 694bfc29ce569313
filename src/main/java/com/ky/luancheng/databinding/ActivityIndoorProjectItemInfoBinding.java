/*
 * Binds the read-only item-info layout, whose root is a LinearLayout, to six typed child views.
 * Both inflate paths end in bind, which looks up each id in turn and either returns a binding with
 * every field set or throws naming the first missing view. Instances come only from bind, since
 * the constructor is private.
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

public final class ActivityIndoorProjectItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as TextView, so callers get TextView methods only. The lookup succeeds for any TextView
   * subclass in the layout.
   */
  @NonNull
  public final TextView checkResultEt;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final RecyclerView picListView;

  /**
   * A TextView here, whereas both edit bindings place a RadioGroup in this part of the screen.
   */
  @NonNull
  public final TextView questionStateTv;

  /**
   * Also a plain TextView, so the same subclass rule applies as for checkResultEt.
   */
  @NonNull
  public final TextView remarkEt;

  private ActivityIndoorProjectItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView checkResultEt, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull TextView questionStateTv,
      @NonNull TextView remarkEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkResultEt = checkResultEt;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.questionStateTv = questionStateTv;
    this.remarkEt = remarkEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorProjectItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorProjectItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Since attachToRoot is false, the layout
    // root itself comes back for bind.
    View root = inflater.inflate(R.layout.activity_indoor_project_item_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorProjectItemInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several views are absent. back_iv is checked
      // first, remark_et last.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_result_et;
      TextView checkResultEt = rootView.findViewById(id);
      if (checkResultEt == null) {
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

      id = R.id.question_state_tv;
      TextView questionStateTv = rootView.findViewById(id);
      if (questionStateTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      TextView remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      // All six views were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityIndoorProjectItemInfoBinding((LinearLayout) rootView, backIv, checkResultEt,
          pageTitleTv, picListView, questionStateTv, remarkEt);
    }
    // Converts the id kept at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
