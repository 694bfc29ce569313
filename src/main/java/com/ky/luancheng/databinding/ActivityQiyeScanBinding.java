/*
 * Binds one layout with a LinearLayout root, exposing a code-entry field, an image view, the root
 * itself and a submit label. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up three children by id, and if any is missing it throws and names the first one.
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

@SuppressWarnings("ALL")
public final class ActivityQiyeScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView imgScan;

  /**
   * ly is the same object that getRoot returns; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView tvSubmit;

  private ActivityQiyeScanBinding(@NonNull LinearLayout rootView, @NonNull EditText edCode,
      @NonNull ImageView imgScan, @NonNull LinearLayout ly, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.imgScan = imgScan;
    this.ly = ly;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiyeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiyeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qiye_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiyeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ed_code;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = rootView.findViewById(id);
      if (imgScan == null) {
        break missingId;
      }

      // ly is the root cast directly, with no lookup or null check, so it can never be the view
      // reported as missing.
      LinearLayout ly = (LinearLayout) rootView;

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityQiyeScanBinding((LinearLayout) rootView, edCode, imgScan, ly, tvSubmit);
    }
    // id holds whichever of ed_code, img_scan or tv_submit failed first, since each lookup sets id
    // before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
