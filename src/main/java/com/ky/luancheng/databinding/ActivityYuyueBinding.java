/*
 * Builds the activity_yuyue layout, or wraps a view tree that was already inflated, and holds
 * eleven of its child views in public final fields so callers can read them without looking them
 * up again. Both inflate overloads create the tree and pass it to bind, and bind is the one place
 * where lookups happen. bind checks the views in a fixed order and throws on the first ID it
 * cannot find, so an instance exists only when every view is present.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityYuyueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton chaigai;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etGasMeterNamber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView jinerTv;

  @NonNull
  public final RadioGroup rgYuyue;

  @NonNull
  public final TextView tvGasMeterNamber;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RadioButton yuyueGuohu;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field non-null.
   */
  private ActivityYuyueBinding(@NonNull LinearLayout rootView, @NonNull RadioButton chaigai,
      @NonNull EditText etAddress, @NonNull EditText etGasMeterNamber, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull TextView jinerTv, @NonNull RadioGroup rgYuyue,
      @NonNull TextView tvGasMeterNamber, @NonNull TextView tvSubmit, @NonNull TextView tvTime,
      @NonNull RadioButton yuyueGuohu) {
    this.rootView = rootView;
    this.chaigai = chaigai;
    this.etAddress = etAddress;
    this.etGasMeterNamber = etGasMeterNamber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.jinerTv = jinerTv;
    this.rgYuyue = rgYuyue;
    this.tvGasMeterNamber = tvGasMeterNamber;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.yuyueGuohu = yuyueGuohu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuyueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuyueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent, which is the view bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_yuyue, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuyueBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that failed,
    // for the error message.
    int id;
    // Each failed lookup breaks out of this block, so the only normal exit is the return at its
    // end.
    missingId: {
      id = R.id.chaigai;
      // findViewById is generic, so a view of another class under this ID fails with
      // ClassCastException here, not with the missing-view error.
      RadioButton chaigai = rootView.findViewById(id);
      if (chaigai == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_gas_meter_namber;
      EditText etGasMeterNamber = rootView.findViewById(id);
      if (etGasMeterNamber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.jiner_tv;
      TextView jinerTv = rootView.findViewById(id);
      if (jinerTv == null) {
        break missingId;
      }

      id = R.id.rg_yuyue;
      RadioGroup rgYuyue = rootView.findViewById(id);
      if (rgYuyue == null) {
        break missingId;
      }

      id = R.id.tv_gas_meter_namber;
      TextView tvGasMeterNamber = rootView.findViewById(id);
      if (tvGasMeterNamber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.yuyue_guohu;
      RadioButton yuyueGuohu = rootView.findViewById(id);
      if (yuyueGuohu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityYuyueBinding((LinearLayout) rootView, chaigai, etAddress,
          etGasMeterNamber, etName, etPhone, jinerTv, rgYuyue, tvGasMeterNamber, tvSubmit, tvTime,
          yuyueGuohu);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
