/*
 * Binds the querylog_userbing_child_adapter row, a LinearLayout with one ImageView and six
 * TextViews, into a holder whose fields are either all set or never built. bind searches the views
 * in a fixed order, img_iv, tv_idcode, tv_name, tv_phone, tv_ranqi_code, tv_sehbei_name, tv_type,
 * and stops at the first absent one. inflate only creates the tree, optionally attaches it, and
 * delegates to bind. Code filling the row reads the public fields instead of calling findViewById
 * again.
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
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class QuerylogUserbingChildAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text view in the row; it is looked up first, so a missing image is reported
   * before any text view.
   */
  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView tvIdcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRanqiCode;

  @NonNull
  public final TextView tvSehbeiName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private QuerylogUserbingChildAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIv, @NonNull TextView tvIdcode, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRanqiCode, @NonNull TextView tvSehbeiName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.tvIdcode = tvIdcode;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRanqiCode = tvRanqiCode;
    this.tvSehbeiName = tvSehbeiName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuerylogUserbingChildAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuerylogUserbingChildAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row while attaching stays under the caller's
    // control through attachToParent.
    View root = inflater.inflate(R.layout.querylog_userbing_child_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuerylogUserbingChildAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup sets id first; a break therefore always leaves id naming the view just
      // searched.
      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.tv_idcode;
      TextView tvIdcode = rootView.findViewById(id);
      if (tvIdcode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_ranqi_code;
      TextView tvRanqiCode = rootView.findViewById(id);
      if (tvRanqiCode == null) {
        break missingId;
      }

      id = R.id.tv_sehbei_name;
      TextView tvSehbeiName = rootView.findViewById(id);
      if (tvSehbeiName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments are positional and six of them are TextViews, so swapping two here still
      // compiles but binds the wrong view to a field.
      return new QuerylogUserbingChildAdapterBinding((LinearLayout) rootView, imgIv, tvIdcode,
          tvName, tvPhone, tvRanqiCode, tvSehbeiName, tvType);
    }
    // For example, if tv_phone is missing, img_iv, tv_idcode and tv_name were found, id holds
    // tv_phone for the message, and tv_ranqi_code onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
