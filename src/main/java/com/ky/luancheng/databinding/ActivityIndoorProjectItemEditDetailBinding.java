/*
 * Binds the edit-detail layout, whose root is a LinearLayout, to typed references for nine of its
 * child views. It holds the same views as the check-detail binding without remarkRl and remarkTv.
 * Both inflate methods lead to bind, which looks up every view by id and either returns a binding
 * in which every field is non-null or throws naming the first id it could not find. The
 * constructor is private, so bind is the only path to an instance.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityIndoorProjectItemEditDetailBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot.
   */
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
  public final TextView submitTv;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityIndoorProjectItemEditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText checkResultEt, @NonNull RadioButton errorRb,
      @NonNull RadioButton normalRb, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull RadioGroup questionStateRg,
      @NonNull EditText remarkEt, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkResultEt = checkResultEt;
    this.errorRb = errorRb;
    this.normalRb = normalRb;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.questionStateRg = questionStateRg;
    this.remarkEt = remarkEt;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind, so the caller needs no cast of its own.
    return rootView;
  }

  @NonNull
  public static ActivityIndoorProjectItemEditDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free to be added elsewhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorProjectItemEditDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is supplied. Attaching is deferred so that inflate
    // returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_indoor_project_item_edit_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorProjectItemEditDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in a fixed order, with the current id kept in id. If both remark_et and submit_tv
      // are absent, the error reports remark_et.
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

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Runs only when none of the nine lookups broke out. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityIndoorProjectItemEditDetailBinding((LinearLayout) rootView, backIv,
          checkResultEt, errorRb, normalRb, pageTitleTv, picListView, questionStateRg, remarkEt,
          submitTv);
    }
    // getResourceName resolves the saved id to its full name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
