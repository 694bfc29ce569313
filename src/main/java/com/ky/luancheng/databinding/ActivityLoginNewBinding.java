/*
 * Wraps the activity_login_new layout in an object holding a typed, non-null reference to its
 * RelativeLayout root and to eighteen of its child views. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks up every view by id in a fixed order and builds the object only
 * when all are found; otherwise it throws and names the first missing id. The fields are final, so
 * callers read views from them instead of calling findViewById again.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getSubmitTv;

  @NonNull
  public final LinearLayout inputCodeLl;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final RelativeLayout inputRl;

  @NonNull
  public final RelativeLayout inputRlCode;

  @NonNull
  public final TextView otherTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvShoushi;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYanzhengma;

  @NonNull
  public final TextView tvYuangong;

  @NonNull
  public final TextView tvZhiwen;

  @NonNull
  public final RelativeLayout xieyiRl;

  private ActivityLoginNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull CheckBox checkbox, @NonNull EditText codeEt, @NonNull TextView getSubmitTv,
      @NonNull LinearLayout inputCodeLl, @NonNull LinearLayout inputLl,
      @NonNull RelativeLayout inputRl, @NonNull RelativeLayout inputRlCode,
      @NonNull TextView otherTv, @NonNull EditText phoneEt, @NonNull TextView tv,
      @NonNull TextView tvAgreement, @NonNull TextView tvShoushi, @NonNull TextView tvXieyi,
      @NonNull TextView tvYanzhengma, @NonNull TextView tvYuangong, @NonNull TextView tvZhiwen,
      @NonNull RelativeLayout xieyiRl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkbox = checkbox;
    this.codeEt = codeEt;
    this.getSubmitTv = getSubmitTv;
    this.inputCodeLl = inputCodeLl;
    this.inputLl = inputLl;
    this.inputRl = inputRl;
    this.inputRlCode = inputRlCode;
    this.otherTv = otherTv;
    this.phoneEt = phoneEt;
    this.tv = tv;
    this.tvAgreement = tvAgreement;
    this.tvShoushi = tvShoushi;
    this.tvXieyi = tvXieyi;
    this.tvYanzhengma = tvYanzhengma;
    this.tvYuangong = tvYuangong;
    this.tvZhiwen = tvZhiwen;
    this.xieyiRl = xieyiRl;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_* attributes become matching layout params, but always
    // passes false for attaching, so the inflated root itself comes back rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // Attaching is done by hand after inflation; attachToParent set to true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking any required
    // id fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Ids are tried in the order below and the first null result stops the search, so if both
    // back_iv and code_et were missing, only back_iv would be reported.
    missingId: {
      id = R.id.back_iv;
      // findViewById searches rootView and all its descendants; a view that has the id but is not
      // an ImageView fails at this assignment with ClassCastException.
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.get_submit_tv;
      TextView getSubmitTv = rootView.findViewById(id);
      if (getSubmitTv == null) {
        break missingId;
      }

      id = R.id.input_code_ll;
      LinearLayout inputCodeLl = rootView.findViewById(id);
      if (inputCodeLl == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.input_rl;
      RelativeLayout inputRl = rootView.findViewById(id);
      if (inputRl == null) {
        break missingId;
      }

      id = R.id.input_rl_code;
      RelativeLayout inputRlCode = rootView.findViewById(id);
      if (inputRlCode == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = rootView.findViewById(id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_shoushi;
      TextView tvShoushi = rootView.findViewById(id);
      if (tvShoushi == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tv_yanzhengma;
      TextView tvYanzhengma = rootView.findViewById(id);
      if (tvYanzhengma == null) {
        break missingId;
      }

      id = R.id.tv_yuangong;
      TextView tvYuangong = rootView.findViewById(id);
      if (tvYuangong == null) {
        break missingId;
      }

      id = R.id.tv_zhiwen;
      TextView tvZhiwen = rootView.findViewById(id);
      if (tvZhiwen == null) {
        break missingId;
      }

      id = R.id.xieyi_rl;
      RelativeLayout xieyiRl = rootView.findViewById(id);
      if (xieyiRl == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException for any other root passed to bind.
      return new ActivityLoginNewBinding((RelativeLayout) rootView, backIv, checkbox, codeEt,
          getSubmitTv, inputCodeLl, inputLl, inputRl, inputRlCode, otherTv, phoneEt, tv, tvAgreement,
          tvShoushi, tvXieyi, tvYanzhengma, tvYuangong, tvZhiwen, xieyiRl);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
