/*
 * Binds the dialog_pay layout, giving typed access to one ImageView and two TextViews under a
 * LinearLayout root. inflate creates the tree and defers to bind, which resolves the three
 * children in a fixed order and stops at the first one it cannot find. The fields are final, so a
 * binding keeps the views it was built with.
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

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvPayCancel;

  @NonNull
  public final TextView tvPayDone;

  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCode,
      @NonNull TextView tvPayCancel, @NonNull TextView tvPayDone) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.tvPayCancel = tvPayCancel;
    this.tvPayDone = tvPayDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts and
    // searches; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the one error path below; e.g. if qr_code is found but
    // tv_pay_cancel is not, id stays at tv_pay_cancel and tv_pay_done is never searched.
    missingId: {
      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_pay_cancel;
      TextView tvPayCancel = rootView.findViewById(id);
      if (tvPayCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay_done;
      TextView tvPayDone = rootView.findViewById(id);
      if (tvPayDone == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new DialogPayBinding((LinearLayout) rootView, qrCode, tvPayCancel, tvPayDone);
    }
    // The resource name of the last id tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
