/*
 * Holds the inflated village-list dialog layout: a search field, a search row, a recycler list,
 * and cancel, confirm, search and title text views under a LinearLayout root. inflate builds the
 * tree and passes it to bind. bind resolves all seven children by ID in declaration order, then
 * wraps them with the root. Any missing child aborts with a NullPointerException carrying that
 * child's resource name, so a partially filled binding is never returned.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.YjEditText;

public final class AnzhuangshebeiCunListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YjEditText edSuosuoInfo;

  @NonNull
  public final LinearLayout llSousuo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSousuo;

  @NonNull
  public final TextView tvTitleCun;

  private AnzhuangshebeiCunListBinding(@NonNull LinearLayout rootView,
      @NonNull YjEditText edSuosuoInfo, @NonNull LinearLayout llSousuo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvSousuo, @NonNull TextView tvTitleCun) {
    this.rootView = rootView;
    this.edSuosuoInfo = edSuosuoInfo;
    this.llSousuo = llSousuo;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSousuo = tvSousuo;
    this.tvTitleCun = tvTitleCun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnzhuangshebeiCunListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnzhuangshebeiCunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attaching is handled separately.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.anzhuangshebei_cun_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnzhuangshebeiCunListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // ed_suosuo_info is checked first. If it and tv_ok are both absent, the reported ID is
      // ed_suosuo_info.
      id = R.id.ed_suosuo_info;
      YjEditText edSuosuoInfo = rootView.findViewById(id);
      if (edSuosuoInfo == null) {
        break missingId;
      }

      // Unlike a root-aliased field, llSousuo is a separate child found by ID and must exist in
      // the layout.
      id = R.id.ll_sousuo;
      LinearLayout llSousuo = rootView.findViewById(id);
      if (llSousuo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      id = R.id.tv_title_cun;
      TextView tvTitleCun = rootView.findViewById(id);
      if (tvTitleCun == null) {
        break missingId;
      }

      // All seven lookups succeeded; only the root cast can still fail, if the top-level element
      // is not a LinearLayout.
      return new AnzhuangshebeiCunListBinding((LinearLayout) rootView, edSuosuoInfo, llSousuo,
          recyclerView, tvCancel, tvOk, tvSousuo, tvTitleCun);
    }
    // Reaches here only through a break, with id set to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
