/*
 * Maps the dialog_submit_yanshou layout onto typed view fields so callers can reach each child
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds seven child views by id in a fixed order and returns a binding that holds them
 * along with the root. All fields are final and set once in the private constructor. If any id is
 * absent, bind stops at the first missing one and throws, so no partly filled binding is ever
 * returned.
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
 * A view binding class for the layout dialog_submit_yanshou.xml
 */
public final class DialogSubmitYanshouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout inputCodeLl;

  @NonNull
  public final ImageView okErreo;

  @NonNull
  public final TextView pageTitleTv;

  /**
   * Looked up as a plain TextView, so callers get no EditText-only methods through this field.
   */
  @NonNull
  public final TextView phoneEt;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYanzhengma;

  private DialogSubmitYanshouBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull LinearLayout inputCodeLl, @NonNull ImageView okErreo, @NonNull TextView pageTitleTv,
      @NonNull TextView phoneEt, @NonNull TextView tvSubmit, @NonNull TextView tvYanzhengma) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.inputCodeLl = inputCodeLl;
    this.okErreo = okErreo;
    this.pageTitleTv = pageTitleTv;
    this.phoneEt = phoneEt;
    this.tvSubmit = tvSubmit;
    this.tvYanzhengma = tvYanzhengma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitYanshouBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. The root therefore gets no parent-generated layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitYanshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards. When LayoutInflater
    // attaches, it returns the parent, but bind needs the layout's own root. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_submit_yanshou, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitYanshouBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.input_code_ll;
      LinearLayout inputCodeLl = rootView.findViewById(id);
      if (inputCodeLl == null) {
        break missingId;
      }

      id = R.id.ok_erreo;
      ImageView okErreo = rootView.findViewById(id);
      if (okErreo == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextView phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_yanzhengma;
      TextView tvYanzhengma = rootView.findViewById(id);
      if (tvYanzhengma == null) {
        break missingId;
      }

      // The cast means bind must be given a view whose class is LinearLayout or a subclass; any
      // other root throws ClassCastException.
      return new DialogSubmitYanshouBinding((LinearLayout) rootView, codeEt, inputCodeLl, okErreo,
          pageTitleTv, phoneEt, tvSubmit, tvYanzhengma);
    }
    // id still holds the first id that was not found. For example, if code_et is found but
    // input_code_ll is not, the message names input_code_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
