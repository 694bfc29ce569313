/*
 * Maps the dialog_submit_yanshoutrue layout onto typed fields for its root and seven children.
 * Either inflate overload builds the tree and passes its root to bind. bind finds each child by id
 * in a set order and hands all of them to the private constructor. Here both codeEt and phoneEt
 * are typed as EditText, so callers can edit both through the binding. Any missing id ends the
 * lookup at once with an exception naming that id.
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
 * A view binding class for the layout dialog_submit_yanshoutrue.xml
 */
public final class DialogSubmitYanshoutrueBinding implements ViewBinding {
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
   * Typed as EditText here, unlike the same id in the dialog_submit_yanshou binding, so bind casts
   * the found view to EditText.
   */
  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYanzhengma;

  private DialogSubmitYanshoutrueBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEt, @NonNull LinearLayout inputCodeLl, @NonNull ImageView okErreo,
      @NonNull TextView pageTitleTv, @NonNull EditText phoneEt, @NonNull TextView tvSubmit,
      @NonNull TextView tvYanzhengma) {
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
  public static DialogSubmitYanshoutrueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a binding whose root is not yet placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitYanshoutrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. Attaching happens in the next step, so the
    // value returned by inflate is always the layout root.
    View root = inflater.inflate(R.layout.dialog_submit_yanshoutrue, parent, false);
    // Calling this with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitYanshoutrueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every successful lookup falls through to the next one. The first null jumps past the return
    // to the error path with id left at that view's id.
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
      EditText phoneEt = rootView.findViewById(id);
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

      // The root must be a LinearLayout (or a subclass), or the cast throws ClassCastException.
      return new DialogSubmitYanshoutrueBinding((LinearLayout) rootView, codeEt, inputCodeLl,
          okErreo, pageTitleTv, phoneEt, tvSubmit, tvYanzhengma);
    }
    // Turns the numeric id into its resource name so the message is readable. getResourceName
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
