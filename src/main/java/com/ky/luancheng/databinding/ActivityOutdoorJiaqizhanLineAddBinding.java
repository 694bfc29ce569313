/*
 * Binds the views of the activity_outdoor_jiaqizhan_line_add layout to typed final fields. Both
 * inflate overloads end in bind. bind looks up the ten child views by ID in a fixed order and
 * passes them, with the root, to the private constructor. bind either returns a fully filled
 * instance or throws, so callers never see a null field.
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
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityOutdoorJiaqizhanLineAddBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose top element is some other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final EditText editPinlvEt;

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
  public final DrawableTextView selectZhouqiTv;

  @NonNull
  public final TextView submitTv;

  private ActivityOutdoorJiaqizhanLineAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText editEt, @NonNull EditText editPinlvEt,
      @NonNull RadioButton errorRb, @NonNull RadioButton normalRb, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull RadioGroup questionStateRg,
      @NonNull DrawableTextView selectZhouqiTv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.editEt = editEt;
    this.editPinlvEt = editPinlvEt;
    this.errorRb = errorRb;
    this.normalRb = normalRb;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.questionStateRg = questionStateRg;
    this.selectZhouqiTv = selectZhouqiTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root gets no layout parameters from
   * a container and is not attached.
   */
  @NonNull
  public static ActivityOutdoorJiaqizhanLineAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorJiaqizhanLineAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds layout parameters for it; attachToRoot is false
    // so the call returns the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_outdoor_jiaqizhan_line_add, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorJiaqizhanLineAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.edit_et;
      EditText editEt = rootView.findViewById(id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.edit_pinlv_et;
      EditText editPinlvEt = rootView.findViewById(id);
      if (editPinlvEt == null) {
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

      id = R.id.select_zhouqi_tv;
      DrawableTextView selectZhouqiTv = rootView.findViewById(id);
      if (selectZhouqiTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ActivityOutdoorJiaqizhanLineAddBinding((LinearLayout) rootView, backIv, editEt,
          editPinlvEt, errorRb, normalRb, pageTitleTv, picListView, questionStateRg,
          selectZhouqiTv, submitTv);
    }
    // For example, if back_iv and edit_et are found but edit_pinlv_et is not, id holds
    // R.id.edit_pinlv_et and getResourceName yields its full package:id/edit_pinlv_et form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
