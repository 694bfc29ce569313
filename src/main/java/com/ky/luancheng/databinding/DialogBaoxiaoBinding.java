/*
 * Binds a dialog layout with a label, a nested LinearLayout container and two text views, reached
 * through a LinearLayout root. Inflation and binding share one path: inflate builds the view tree,
 * optionally adds it to a parent, then calls bind, which looks up all four children in a fixed
 * order. Construction fails with a NullPointerException naming the first absent view, so no
 * instance holds a null field.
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

public final class DialogBaoxiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  /**
   * Unlike the other fields this is a container, not a text view; callers can add or read child
   * views in it.
   */
  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private DialogBaoxiaoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
      @NonNull LinearLayout llQianzi, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.llQianzi = llQianzi;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaoxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaoxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; attaching here
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_baoxiao, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaoxiaoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      // findViewById infers LinearLayout from the assignment; if the view with this id is another
      // type, the cast throws ClassCastException rather than taking the missing-view path.
      LinearLayout llQianzi = rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // Only reached after all four views were found.
      return new DialogBaoxiaoBinding((LinearLayout) rootView, labelTv, llQianzi, tvNo, tvYes);
    }
    // The message uses the resource name of the id that failed, for example the one for ll_qianzi
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
