/*
 * Binds the dialog_permission_guide layout: a LinearLayout root with two TextViews, dialogContent
 * and posButton. The inflate overloads build the tree and pass it to bind, which looks up both
 * children by id in order and throws naming the first one that is missing.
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

public final class DialogPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView posButton;

  private DialogPermissionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContent, @NonNull TextView posButton) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.posButton = posButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root, not parent; parent, when
    // given, still provides layout params.
    View root = inflater.inflate(R.layout.dialog_permission_guide, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // This id is already camelCase, so the field keeps the same name, unlike dialog_content,
      // which maps to dialogContent.
      id = R.id.posButton;
      TextView posButton = rootView.findViewById(id);
      if (posButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogPermissionGuideBinding((LinearLayout) rootView, dialogContent, posButton);
    }
    // id holds the id whose lookup failed; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
