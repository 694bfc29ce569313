/*
 * Binds R.layout.activity_outdoor_add_security_check to typed fields. bind looks up seven child
 * views by id and also exposes the root LinearLayout a second time as ly, giving eight public
 * views besides getRoot(). Both inflate paths produce a detached or attached root and then defer
 * to bind. bind throws a NullPointerException naming the first missing id.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityOutdoorAddSecurityCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkPersonNameTv;

  @NonNull
  public final TextView checkPersonTelTv;

  @NonNull
  public final TextView finishTimeTv;

  /**
   * bind only checks that a view exists under this id and that it casts to DrawableTextView.
   */
  @NonNull
  public final DrawableTextView isImportRegionTv;

  /**
   * Always the same object as rootView, so ly == getRoot() holds for every instance.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final DrawableTextView selectRegionTv;

  @NonNull
  public final DrawableTextView selectZhouqiTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Receives the root twice, once as rootView and once as ly.
   */
  private ActivityOutdoorAddSecurityCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkPersonNameTv, @NonNull TextView checkPersonTelTv,
      @NonNull TextView finishTimeTv, @NonNull DrawableTextView isImportRegionTv,
      @NonNull LinearLayout ly, @NonNull DrawableTextView selectRegionTv,
      @NonNull DrawableTextView selectZhouqiTv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.checkPersonNameTv = checkPersonNameTv;
    this.checkPersonTelTv = checkPersonTelTv;
    this.finishTimeTv = finishTimeTv;
    this.isImportRegionTv = isImportRegionTv;
    this.ly = ly;
    this.selectRegionTv = selectRegionTv;
    this.selectZhouqiTv = selectZhouqiTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorAddSecurityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root returns without attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorAddSecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts and reuses as
    // ly.
    View root = inflater.inflate(R.layout.activity_outdoor_add_security_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorAddSecurityCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.check_person_name_tv;
      TextView checkPersonNameTv = rootView.findViewById(id);
      if (checkPersonNameTv == null) {
        break missingId;
      }

      id = R.id.check_person_tel_tv;
      TextView checkPersonTelTv = rootView.findViewById(id);
      if (checkPersonTelTv == null) {
        break missingId;
      }

      id = R.id.finish_time_tv;
      TextView finishTimeTv = rootView.findViewById(id);
      if (finishTimeTv == null) {
        break missingId;
      }

      id = R.id.is_import_region_tv;
      DrawableTextView isImportRegionTv = rootView.findViewById(id);
      if (isImportRegionTv == null) {
        break missingId;
      }

      // The root layout itself is the "ly" view.
      LinearLayout ly = (LinearLayout) rootView;

      // ly needed no lookup or null check because rootView is non-null. Any non-LinearLayout root
      // has already failed its cast with ClassCastException before this lookup runs.
      id = R.id.select_region_tv;
      DrawableTextView selectRegionTv = rootView.findViewById(id);
      if (selectRegionTv == null) {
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

      // This casts the same object already cast into ly, so it cannot fail once that cast passed.
      return new ActivityOutdoorAddSecurityCheckBinding((LinearLayout) rootView, checkPersonNameTv,
          checkPersonTelTv, finishTimeTv, isImportRegionTv, ly, selectRegionTv, selectZhouqiTv,
          submitTv);
    }
    // For example, with select_zhouqi_tv absent, five lookups pass and the message names
    // id/select_zhouqi_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
