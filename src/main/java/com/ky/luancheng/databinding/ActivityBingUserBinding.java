/*
 * Holds the views of the activity_bing_user layout: a checkbox, two EditTexts, an image, several
 * TextViews, a DrawableTextView, a user_info section and the LinearLayout root. The inflate
 * methods inflate the layout and hand its root to bind. bind looks up eleven children by ID and
 * stops at the first one that is missing, throwing with its resource name. Otherwise bind passes
 * all of them with the root to the private constructor. One field, ly, is not looked up at all but
 * refers to the root itself.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityBingUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText gasmeternoEt;

  @NonNull
  public final ImageView imgChanyun;

  /**
   * ly refers to the same object as rootView, so getRoot() and ly return the same view.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView tvIdcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRanqiCode;

  @NonNull
  public final DrawableTextView tvShebeiName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final LinearLayout userInfo;

  private ActivityBingUserBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edCode, @NonNull EditText gasmeternoEt, @NonNull ImageView imgChanyun,
      @NonNull LinearLayout ly, @NonNull TextView tvIdcode, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRanqiCode, @NonNull DrawableTextView tvShebeiName,
      @NonNull TextView tvSubmit, @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edCode = edCode;
    this.gasmeternoEt = gasmeternoEt;
    this.imgChanyun = imgChanyun;
    this.ly = ly;
    this.tvIdcode = tvIdcode;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRanqiCode = tvRanqiCode;
    this.tvShebeiName = tvShebeiName;
    this.tvSubmit = tvSubmit;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent is carried out by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bing_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBingUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view's ID. For example, if tv_phone is
    // absent, the six lookups before it succeed and the message names tv_phone.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = (EditText) rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.gasmeterno_et;
      EditText gasmeternoEt = (EditText) rootView.findViewById(id);
      if (gasmeternoEt == null) {
        break missingId;
      }

      id = R.id.img_chanyun;
      ImageView imgChanyun = (ImageView) rootView.findViewById(id);
      if (imgChanyun == null) {
        break missingId;
      }

      // The root itself is used here without a search or null check, so id is not updated and this
      // step can never cause the missing-view exception.
      LinearLayout ly = (LinearLayout) rootView;

      id = R.id.tv_idcode;
      TextView tvIdcode = (TextView) rootView.findViewById(id);
      if (tvIdcode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_ranqi_code;
      TextView tvRanqiCode = (TextView) rootView.findViewById(id);
      if (tvRanqiCode == null) {
        break missingId;
      }

      id = R.id.tv_shebei_name;
      // A view with this ID that is not a DrawableTextView fails on the cast with
      // ClassCastException rather than with the missing-view message.
      DrawableTextView tvShebeiName = (DrawableTextView) rootView.findViewById(id);
      if (tvShebeiName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.user_info;
      // user_info is checked last, so it is reported as missing only when every other child was
      // found.
      LinearLayout userInfo = (LinearLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as ly, and both are cast to
      // LinearLayout.
      return new ActivityBingUserBinding((LinearLayout) rootView, checkbox, edCode, gasmeternoEt,
          imgChanyun, ly, tvIdcode, tvName, tvPhone, tvRanqiCode, tvShebeiName, tvSubmit, userInfo);
    }
    // getResourceName turns the integer ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
