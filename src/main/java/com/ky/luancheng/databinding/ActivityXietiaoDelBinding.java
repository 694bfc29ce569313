/*
 * Wraps the activity_xietiao_del layout and hands callers typed references to seventeen child
 * views. They are: TextViews for the address, time, remark and other fields, two RadioButtons, a
 * RadioGroup, two LinearLayouts, a RecyclerView and a back ImageView. Inflation always flows
 * through bind, which looks up each child in alphabetical order of its ID and stops at the first
 * null. A binding is built only after all seventeen are found; otherwise a NullPointerException
 * names the missing ID.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityXietiaoDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressSelectTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Although the name ends in Et, the field is typed as TextView, so callers get only TextView
   * methods unless they cast; an EditText in the layout still binds here because EditText extends
   * TextView.
   */
  @NonNull
  public final TextView detailAddressEt;

  @NonNull
  public final TextView detailAddressTv;

  /**
   * errorRb and normalRb are bound separately from questionStateRg; this class checks neither
   * which one is selected nor whether they belong to that group.
   */
  @NonNull
  public final RadioButton errorRb;

  @NonNull
  public final TextView fangshiEt;

  @NonNull
  public final TextView hiddenDangerEt;

  @NonNull
  public final LinearLayout llFangshi;

  @NonNull
  public final LinearLayout llHiddenDanger;

  @NonNull
  public final RadioButton normalRb;

  @NonNull
  public final TextView pageTitleTv;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView picListView;

  @NonNull
  public final RadioGroup questionStateRg;

  @NonNull
  public final TextView remarkEt;

  @NonNull
  public final TextView timeSelectTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameter order matches the field order and the argument order in bind; because most
   * parameters share the TextView type, swapping two would compile and silently mis-wire the
   * fields.
   */
  private ActivityXietiaoDelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressSelectTv, @NonNull TextView addressTv, @NonNull ImageView backIv,
      @NonNull TextView detailAddressEt, @NonNull TextView detailAddressTv,
      @NonNull RadioButton errorRb, @NonNull TextView fangshiEt, @NonNull TextView hiddenDangerEt,
      @NonNull LinearLayout llFangshi, @NonNull LinearLayout llHiddenDanger,
      @NonNull RadioButton normalRb, @NonNull TextView pageTitleTv,
      @NonNull RecyclerView picListView, @NonNull RadioGroup questionStateRg,
      @NonNull TextView remarkEt, @NonNull TextView timeSelectTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addressSelectTv = addressSelectTv;
    this.addressTv = addressTv;
    this.backIv = backIv;
    this.detailAddressEt = detailAddressEt;
    this.detailAddressTv = detailAddressTv;
    this.errorRb = errorRb;
    this.fangshiEt = fangshiEt;
    this.hiddenDangerEt = hiddenDangerEt;
    this.llFangshi = llFangshi;
    this.llHiddenDanger = llHiddenDanger;
    this.normalRb = normalRb;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
    this.questionStateRg = questionStateRg;
    this.remarkEt = remarkEt;
    this.timeSelectTv = timeSelectTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXietiaoDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXietiaoDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xietiao_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXietiaoDelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seventeen lookups run in sequence and the first null ends the block at once, so later IDs
      // are never searched. Only that one ID is reported even if several are missing: if both
      // fangshi_et and time_tv are absent, the exception names fangshi_et.
      id = R.id.address_select_tv;
      TextView addressSelectTv = rootView.findViewById(id);
      if (addressSelectTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.detail_address_et;
      // The lookup is cast to the declared type, so an element with this ID that is not a TextView
      // causes ClassCastException instead of the missing-ID exception.
      TextView detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.error_rb;
      RadioButton errorRb = rootView.findViewById(id);
      if (errorRb == null) {
        break missingId;
      }

      id = R.id.fangshi_et;
      TextView fangshiEt = rootView.findViewById(id);
      if (fangshiEt == null) {
        break missingId;
      }

      id = R.id.hiddenDanger_et;
      TextView hiddenDangerEt = rootView.findViewById(id);
      if (hiddenDangerEt == null) {
        break missingId;
      }

      id = R.id.ll_fangshi;
      LinearLayout llFangshi = rootView.findViewById(id);
      if (llFangshi == null) {
        break missingId;
      }

      id = R.id.ll_hiddenDanger;
      LinearLayout llHiddenDanger = rootView.findViewById(id);
      if (llHiddenDanger == null) {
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
      TextView remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.time_select_tv;
      TextView timeSelectTv = rootView.findViewById(id);
      if (timeSelectTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout must have a LinearLayout at its top;
      // reaching this line means all seventeen children were found.
      return new ActivityXietiaoDelBinding((LinearLayout) rootView, addressSelectTv, addressTv,
          backIv, detailAddressEt, detailAddressTv, errorRb, fangshiEt, hiddenDangerEt, llFangshi,
          llHiddenDanger, normalRb, pageTitleTv, picListView, questionStateRg, remarkEt,
          timeSelectTv, timeTv);
    }
    // id still holds the last value assigned before the break, which is the ID of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
