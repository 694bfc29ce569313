/*
 * Binds the views of the activity_client_sign layout, a screen with a signature area, confirm and
 * reset texts and a question-state block, to typed public fields. inflate inflates the layout
 * detached, attaches it only when asked, and hands the root to bind. bind looks up each required
 * id in order and either returns a complete instance or throws naming the first id it could not
 * find.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.SignatureView;

public final class ActivityClientSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmSignTv;

  @NonNull
  public final RelativeLayout questionStateRl;

  @NonNull
  public final TextView questionStateTv;

  @NonNull
  public final TextView resetSignTv;

  /**
   * Typed as the app's SignatureView, so the layout must declare that class for this id or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SignatureView signatureView;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private ActivityClientSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmSignTv, @NonNull RelativeLayout questionStateRl,
      @NonNull TextView questionStateTv, @NonNull TextView resetSignTv,
      @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.confirmSignTv = confirmSignTv;
    this.questionStateRl = questionStateRl;
    this.questionStateTv = questionStateTv;
    this.resetSignTv = resetSignTv;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching through the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_client_sign, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id of each view is stored before the lookup, so the id left after a break is the missing
    // one.
    missingId: {
      id = R.id.confirm_sign_tv;
      TextView confirmSignTv = rootView.findViewById(id);
      if (confirmSignTv == null) {
        break missingId;
      }

      id = R.id.question_state_rl;
      RelativeLayout questionStateRl = rootView.findViewById(id);
      if (questionStateRl == null) {
        break missingId;
      }

      id = R.id.question_state_tv;
      TextView questionStateTv = rootView.findViewById(id);
      if (questionStateTv == null) {
        break missingId;
      }

      id = R.id.reset_sign_tv;
      TextView resetSignTv = rootView.findViewById(id);
      if (resetSignTv == null) {
        break missingId;
      }

      id = R.id.signature_view;
      SignatureView signatureView = rootView.findViewById(id);
      if (signatureView == null) {
        break missingId;
      }

      // The root element of activity_client_sign must be a LinearLayout, or this cast throws
      // ClassCastException after all lookups succeed.
      return new ActivityClientSignBinding((LinearLayout) rootView, confirmSignTv, questionStateRl,
          questionStateTv, resetSignTv, signatureView);
    }
    // For a missing reset_sign_tv, for example, the message ends in id/reset_sign_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
