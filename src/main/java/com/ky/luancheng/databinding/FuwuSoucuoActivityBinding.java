/*
 * Binds the fuwu_soucuo_activity layout: a LinearLayout root holding an ImageView, a YjEditText, a
 * RecyclerView and a TextView. inflate turns the layout into views and passes the root to bind.
 * bind resolves the four children in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. Only a fully resolved set of views produces an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.YjEditText;

public final class FuwuSoucuoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final YjEditText edSousuo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSousuo;

  private FuwuSoucuoActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull YjEditText edSousuo, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvSousuo) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.edSousuo = edSousuo;
    this.recyclerview = recyclerview;
    this.tvSousuo = tvSousuo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuwuSoucuoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuwuSoucuoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but left detached, so inflate returns
    // the layout root. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fuwu_soucuo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuwuSoucuoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_iv, ed_sousuo, recyclerview, tv_sousuo. If the first two exist but
    // recyclerview does not, id still holds R.id.recyclerview at the break, and tv_sousuo is never
    // searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.ed_sousuo;
      // findViewById is generic, so the result is cast to YjEditText on assignment; a view with
      // this ID but of another type throws ClassCastException here.
      YjEditText edSousuo = rootView.findViewById(id);
      if (edSousuo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      return new FuwuSoucuoActivityBinding((LinearLayout) rootView, backIv, edSousuo, recyclerview,
          tvSousuo);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
