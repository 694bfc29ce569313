/*
 * Binds the dialog_pointadd_other_edit layout: a LinearLayout root with six TextViews and two
 * EditTexts, held in final fields. Both inflate overloads build the tree and hand the root to
 * bind. bind resolves all eight children in a fixed order and constructs the binding only when
 * every lookup succeeds. Otherwise it throws, naming the first missing id.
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

public final class DialogPointaddOtherEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView phonenumTv;

  /**
   * Declared as EditText despite the Tv ending, so the view with principal_tv must be an EditText
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final EditText principalTv;

  @NonNull
  public final TextView principalnameTv;

  @NonNull
  public final EditText remarksEt;

  private DialogPointaddOtherEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView editTv, @NonNull TextView labelTv,
      @NonNull TextView okTv, @NonNull TextView phonenumTv, @NonNull EditText principalTv,
      @NonNull TextView principalnameTv, @NonNull EditText remarksEt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editTv = editTv;
    this.labelTv = labelTv;
    this.okTv = okTv;
    this.phonenumTv = phonenumTv;
    this.principalTv = principalTv;
    this.principalnameTv = principalnameTv;
    this.remarksEt = remarksEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointaddOtherEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointaddOtherEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind searches; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_pointadd_other_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointaddOtherEditBinding bind(@NonNull View rootView) {
    // Holds the id under search, so the error path can report it; lookups after the first failure
    // are skipped.
    int id;
    missingId: {
      // R ids are app-wide, so cancel_tv names views in other layouts too; findViewById searches
      // only under rootView, so there is no clash.
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.phonenum_tv;
      TextView phonenumTv = rootView.findViewById(id);
      if (phonenumTv == null) {
        break missingId;
      }

      id = R.id.principal_tv;
      EditText principalTv = rootView.findViewById(id);
      if (principalTv == null) {
        break missingId;
      }

      id = R.id.principalname_tv;
      TextView principalnameTv = rootView.findViewById(id);
      if (principalnameTv == null) {
        break missingId;
      }

      id = R.id.remarks_et;
      EditText remarksEt = rootView.findViewById(id);
      if (remarksEt == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; with many TextView parameters, a
      // swap would compile yet bind the wrong views.
      return new DialogPointaddOtherEditBinding((LinearLayout) rootView, cancelTv, editTv, labelTv,
          okTv, phonenumTv, principalTv, principalnameTv, remarksEt);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
