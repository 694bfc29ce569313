/*
 * Maps the edit_text_pwd_view layout onto a binding with a RelativeLayout root and two children:
 * an EditText and an ImageView. inflate builds the tree and passes its root to bind. bind finds
 * et_pwd, then pwd_iv, and returns them with the root. If either is missing, bind throws with that
 * id's name.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * A view binding class for the layout edit_text_pwd_view.xml
 */
public final class EditTextPwdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView pwdIv;

  private EditTextPwdViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPwd,
      @NonNull ImageView pwdIv) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.pwdIv = pwdIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-generated layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextPwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value equal to the layout root that bind casts below.
    View root = inflater.inflate(R.layout.edit_text_pwd_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextPwdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.pwd_iv;
      ImageView pwdIv = rootView.findViewById(id);
      if (pwdIv == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast to RelativeLayout, so bind needs a root of
      // that class (or a subclass) to avoid ClassCastException.
      return new EditTextPwdViewBinding((RelativeLayout) rootView, etPwd, pwdIv);
    }
    // If et_pwd resolves but pwd_iv does not, id still equals R.id.pwd_iv, and that name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
