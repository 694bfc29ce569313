/*
 * Maps layout_home_new_tab_fragment onto final fields: a LinearLayout root, nested layouts, a
 * RecyclerView, an ImageView and several TextViews. inflate produces the view tree and passes its
 * root to bind. bind finds each child by id in a fixed order and fails with a NullPointerException
 * naming the first one that is absent. One field, ly, is not looked up at all but is taken from
 * the root itself. As a result, ly and getRoot return the same view, and ly can never be the cause
 * of a bind failure.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class LayoutHomeNewTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idKefu;

  @NonNull
  public final LinearLayout llTianqi;

  /**
   * Refers to the same LinearLayout object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final RelativeLayout searchRt;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTiqanqi;

  @NonNull
  public final TextView tvWendu;

  /**
   * Both rootView and ly receive the root view, so the instance stores two references to one
   * object.
   */
  private LayoutHomeNewTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idKefu, @NonNull LinearLayout llTianqi, @NonNull LinearLayout ly,
      @NonNull RecyclerView recyclerview, @NonNull TextView searchEt,
      @NonNull RelativeLayout searchRt, @NonNull TextView tvAddress, @NonNull TextView tvTiqanqi,
      @NonNull TextView tvWendu) {
    this.rootView = rootView;
    this.idKefu = idKefu;
    this.llTianqi = llTianqi;
    this.ly = ly;
    this.recyclerview = recyclerview;
    this.searchEt = searchEt;
    this.searchRt = searchRt;
    this.tvAddress = tvAddress;
    this.tvTiqanqi = tvTiqanqi;
    this.tvWendu = tvWendu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach to it. The addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_new_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewTabFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups cover the root and all its descendants. When several ids are missing, the earliest
      // in this sequence is reported.
      id = R.id.id_kefu;
      ImageView idKefu = (ImageView) rootView.findViewById(id);
      if (idKefu == null) {
        break missingId;
      }

      id = R.id.ll_tianqi;
      LinearLayout llTianqi = (LinearLayout) rootView.findViewById(id);
      if (llTianqi == null) {
        break missingId;
      }

      // The root view itself carries the ly id.
      LinearLayout ly = (LinearLayout) rootView;

      // The ly step above does not reassign id. If this lookup fails, id already holds
      // R.id.recyclerview, because it is set on this line before the search.
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEt = (TextView) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_rt;
      RelativeLayout searchRt = (RelativeLayout) rootView.findViewById(id);
      if (searchRt == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The lookup uses tv_tiqanqi exactly as spelled; a layout that declares the id under any
      // other spelling fails here.
      id = R.id.tv_tiqanqi;
      TextView tvTiqanqi = (TextView) rootView.findViewById(id);
      if (tvTiqanqi == null) {
        break missingId;
      }

      id = R.id.tv_wendu;
      TextView tvWendu = (TextView) rootView.findViewById(id);
      if (tvWendu == null) {
        break missingId;
      }

      // rootView is cast twice, once as the root and once as ly. Both casts apply to the same
      // object, so a non-LinearLayout root throws ClassCastException on the ly cast earlier in
      // bind.
      return new LayoutHomeNewTabFragmentBinding((LinearLayout) rootView, idKefu, llTianqi, ly,
          recyclerview, searchEt, searchRt, tvAddress, tvTiqanqi, tvWendu);
    }
    // Only the eight searched ids can appear in this message; ly is never reported, since it comes
    // from the root directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
