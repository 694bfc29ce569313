/*
 * Binds a dialog layout with an image view and a submit text view under a LinearLayout root.
 * inflate builds the tree, attaches it to a parent only on request, then calls bind. bind finds
 * the image first and the submit text second, and builds the instance only when both exist;
 * otherwise it throws, naming the first missing view.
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

public final class DialogJingbaoBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvJingbao;

  @NonNull
  public final TextView tvSubmit;

  private DialogJingbaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvJingbao,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.imvJingbao = imvJingbao;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJingbaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJingbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_jingbao, parent, false);
    // With true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJingbaoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.imv_jingbao;
      // A view of another type under imv_jingbao makes the assignment's cast throw instead of
      // reaching the null check.
      ImageView imvJingbao = rootView.findViewById(id);
      if (imvJingbao == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Both views are non-null; the cast assumes a LinearLayout root.
      return new DialogJingbaoBinding((LinearLayout) rootView, imvJingbao, tvSubmit);
    }
    // The resource name of the failed id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
