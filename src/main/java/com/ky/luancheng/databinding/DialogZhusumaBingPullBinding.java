/*
 * Maps the dialog_zhusuma_bing_pull layout onto a binding with a LinearLayout root and six public
 * view fields. inflate builds the tree and passes its root to bind. bind looks up five children by
 * id and sets ly2 to the root itself, then passes everything to the private constructor. A missing
 * id aborts bind with an exception naming it.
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

/**
 * A view binding class for the layout dialog_zhusuma_bing_pull.xml
 */
public final class DialogZhusumaBingPullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the binding offers no EditText methods for this view.
   */
  @NonNull
  public final TextView edIdNumber;

  @NonNull
  public final TextView edPhone;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * The same object as rootView and getRoot(), because bind assigns it from the root without a
   * lookup.
   */
  @NonNull
  public final LinearLayout ly2;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView tvName;

  private DialogZhusumaBingPullBinding(@NonNull LinearLayout rootView,
      @NonNull TextView edIdNumber, @NonNull TextView edPhone, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout ly2, @NonNull TextView okTv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.edIdNumber = edIdNumber;
    this.edPhone = edPhone;
    this.llInfo = llInfo;
    this.ly2 = ly2;
    this.okTv = okTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhusumaBingPullBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the binding a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhusumaBingPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false. Attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.dialog_zhusuma_bing_pull, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhusumaBingPullBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ed_id_number;
      TextView edIdNumber = rootView.findViewById(id);
      if (edIdNumber == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      TextView edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // This step needs no null check because rootView is the value passed in. id is left
      // unchanged, so a later failed lookup still reports its own id.
      LinearLayout ly2 = (LinearLayout) rootView;

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as ly2. A non-LinearLayout root throws
      // ClassCastException at these casts.
      return new DialogZhusumaBingPullBinding((LinearLayout) rootView, edIdNumber, edPhone, llInfo,
          ly2, okTv, tvName);
    }
    // If ed_id_number, ed_phone and ll_info resolve but ok_tv does not, id holds R.id.ok_tv, and
    // the message uses its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
