/*
 * Binds the activity_shangbao layout. inflate builds it, and bind resolves six required views
 * under its LinearLayout root, three of them EditText fields typed for text input, and stores them
 * in final fields. Instances only come from bind, so every field of a returned object is non-null.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityShangbaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createCheckLog;

  /**
   * Typed EditText, so callers can read entered text from it directly. The view under
   * detail_address_et must be an EditText or a subclass, or bind fails on the assignment.
   */
  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final LinearLayout infoLl1;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final EditText userPhoneEt;

  private ActivityShangbaoBinding(@NonNull LinearLayout rootView, @NonNull TextView createCheckLog,
      @NonNull EditText detailAddressEt, @NonNull LinearLayout infoLl1,
      @NonNull TextView regionTv, @NonNull EditText userNameEt, @NonNull EditText userPhoneEt) {
    this.rootView = rootView;
    this.createCheckLog = createCheckLog;
    this.detailAddressEt = detailAddressEt;
    this.infoLl1 = infoLl1;
    this.regionTv = regionTv;
    this.userNameEt = userNameEt;
    this.userPhoneEt = userPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShangbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params. The view is added to parent afterwards when
   * attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityShangbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shangbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShangbaoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view. For
    // example, if region_tv is absent after three successful lookups, the message names region_tv.
    missingId: {
      id = R.id.create_check_log;
      TextView createCheckLog = rootView.findViewById(id);
      if (createCheckLog == null) {
        break missingId;
      }

      id = R.id.detail_address_et;
      EditText detailAddressEt = rootView.findViewById(id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.info_ll_1;
      LinearLayout infoLl1 = rootView.findViewById(id);
      if (infoLl1 == null) {
        break missingId;
      }

      id = R.id.region_tv;
      TextView regionTv = rootView.findViewById(id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      EditText userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_phone_et;
      EditText userPhoneEt = rootView.findViewById(id);
      if (userPhoneEt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot returns.
      return new ActivityShangbaoBinding((LinearLayout) rootView, createCheckLog,
          detailAddressEt, infoLl1, regionTv, userNameEt, userPhoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
