/*
 * Maps the dialog_zhusuma_bing layout onto a binding with thirteen public view fields plus the
 * private root. inflate builds the tree and passes its root to bind. bind looks up twelve children
 * by id in a fixed order and returns them through the private constructor. The thirteenth field,
 * ly1, involves no lookup: it is the root itself. The first missing id ends bind with an exception
 * naming that id, so the constructor is only reached when every lookup succeeded.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * A view binding class for the layout dialog_zhusuma_bing.xml
 */
public final class DialogZhusumaBingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a TextView even though its name begins with "ed", so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView edIdNumber;

  /**
   * Also typed as TextView, unlike etCode, which is the only EditText in this binding.
   */
  @NonNull
  public final TextView edPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView imgErweima;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Refers to the same object as rootView and getRoot(), because bind assigns it from the root
   * rather than finding it by id.
   */
  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView tvCahxun;

  @NonNull
  public final TextView tvLeixing;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private DialogZhusumaBingBinding(@NonNull LinearLayout rootView, @NonNull TextView edIdNumber,
      @NonNull TextView edPhone, @NonNull EditText etCode, @NonNull ImageView imgErweima,
      @NonNull ImageView imgIv, @NonNull TextView labelTv, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout ly1, @NonNull TextView okTv, @NonNull TextView tvCahxun,
      @NonNull TextView tvLeixing, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edIdNumber = edIdNumber;
    this.edPhone = edPhone;
    this.etCode = etCode;
    this.imgErweima = imgErweima;
    this.imgIv = imgIv;
    this.labelTv = labelTv;
    this.llInfo = llInfo;
    this.ly1 = ly1;
    this.okTv = okTv;
    this.tvCahxun = tvCahxun;
    this.tvLeixing = tvLeixing;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhusumaBingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the binding's root starts out unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhusumaBingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the view returned is the layout root that bind expects.
    // The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_zhusuma_bing, parent, false);
    // A true flag needs a non-null parent; the root is added as that parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhusumaBingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and each one overwrites id before searching. A break therefore
    // always leaves id set to the view that was not found.
    missingId: {
      id = R.id.ed_id_number;
      TextView edIdNumber = rootView.findViewById(id);
      if (edIdNumber == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      TextView edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.img_erweima;
      ImageView imgErweima = rootView.findViewById(id);
      if (imgErweima == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root is reused directly. id is not
      // updated, so a later failure still reports the correct child id.
      LinearLayout ly1 = (LinearLayout) rootView;

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.tv_cahxun;
      TextView tvCahxun = rootView.findViewById(id);
      if (tvCahxun == null) {
        break missingId;
      }

      id = R.id.tv_leixing;
      TextView tvLeixing = rootView.findViewById(id);
      if (tvLeixing == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is passed twice: once cast as the private root and once, already cast, as ly1.
      // Both fields end up holding the same view.
      return new DialogZhusumaBingBinding((LinearLayout) rootView, edIdNumber, edPhone, etCode,
          imgErweima, imgIv, labelTv, llInfo, ly1, okTv, tvCahxun, tvLeixing, tvName, tvType);
    }
    // For example, if every view through ll_info resolves but ok_tv is missing, id equals
    // R.id.ok_tv, and the thrown message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
