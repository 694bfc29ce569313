/*
 * Binds the check-detail layout, whose root is a LinearLayout, to typed references for its eleven
 * child views. Both inflate methods end in bind, and bind can also be given a root that is already
 * inflated. bind looks up each view by id in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws, so a returned binding never holds a null view. All fields
 * are final and are set once in the private constructor, so bind is the only way to create an
 * instance.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityIndoorProjectItemEditCheckDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText checkResultEt;

  @NonNull
  public final RadioButton errorRb;

  @NonNull
  public final RadioButton normalRb;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RadioGroup questionStateRg;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final RelativeLayout remarkRl;

  /**
   * The field is typed as DrawableTextView, so the lookup result is cast to that class. A plain
   * TextView carrying this id in the layout would throw ClassCastException in bind.
   */
  @NonNull
  public final DrawableTextView remarkTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so every instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityIndoorProjectItemEditCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText checkResultEt, @NonNull RadioButton errorRb,
      @NonNull RadioButton normalRb, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull RadioGroup questionStateRg,
      @NonNull EditText remarkEt, @NonNull RelativeLayout remarkRl,
      @NonNull DrawableTextView remarkTv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkResultEt = checkResultEt;
    this.errorRb = errorRb;
    this.normalRb = normalRb;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.questionStateRg = questionStateRg;
    this.remarkEt = remarkEt;
    this.remarkRl = remarkRl;
    this.remarkTv = remarkTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received. It is typed as LinearLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static ActivityIndoorProjectItemEditCheckDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorProjectItemEditCheckDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Because
    // attachToRoot is false, inflate returns the layout root itself, which is what bind needs.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_indoor_project_item_edit_check_detail, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the returned root is still this layout and not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorProjectItemEditCheckDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several views are missing, the message names the first
      // one in this sequence: back_iv is checked before check_result_et, and so on.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_result_et;
      EditText checkResultEt = rootView.findViewById(id);
      if (checkResultEt == null) {
        break missingId;
      }

      id = R.id.error_rb;
      RadioButton errorRb = rootView.findViewById(id);
      if (errorRb == null) {
        break missingId;
      }

      id = R.id.normal_rb;
      RadioButton normalRb = rootView.findViewById(id);
      if (normalRb == null) {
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

      id = R.id.question_state_rg;
      RadioGroup questionStateRg = rootView.findViewById(id);
      if (questionStateRg == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remark_rl;
      RelativeLayout remarkRl = rootView.findViewById(id);
      if (remarkRl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      DrawableTextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires a LinearLayout root, and
      // any other root type throws ClassCastException here.
      return new ActivityIndoorProjectItemEditCheckDetailBinding((LinearLayout) rootView, backIv,
          checkResultEt, errorRb, normalRb, pageTitleTv, picListView, questionStateRg, remarkEt,
          remarkRl, remarkTv, submitTv);
    }
    // Turns the numeric id saved at the break into its full resource name, so the message names a
    // view such as submit_tv instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
