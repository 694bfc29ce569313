/*
 * Gives typed access to the eight views of one row layout: a nested LinearLayout and seven
 * TextViews. Both inflate overloads turn layout_wangdian_paidan_list_item into a view tree and
 * pass its root to bind. bind resolves every id in a fixed order and throws at the first one it
 * does not find. The result never changes after construction, and its getRoot is the outer
 * LinearLayout.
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

public final class LayoutWangdianPaidanListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaidan;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeizhu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvRemker;

  @NonNull
  public final TextView tvTime;

  private LayoutWangdianPaidanListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaidan, @NonNull TextView tvAddress, @NonNull TextView tvBeizhu,
      @NonNull TextView tvName, @NonNull TextView tvPayPrice, @NonNull TextView tvPayTime,
      @NonNull TextView tvRemker, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llPaidan = llPaidan;
    this.tvAddress = tvAddress;
    this.tvBeizhu = tvBeizhu;
    this.tvName = tvName;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTime = tvPayTime;
    this.tvRemker = tvRemker;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWangdianPaidanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent suits a caller that attaches the row itself; no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWangdianPaidanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the row's own root. Attaching, when asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wangdian_paidan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWangdianPaidanListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_beizhu is absent, id already holds R.id.tv_beizhu when the break runs. The
    // five later lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.ll_paidan;
      // findViewById takes its type from the variable. A view of another class under this id fails
      // with ClassCastException rather than returning null.
      LinearLayout llPaidan = rootView.findViewById(id);
      if (llPaidan == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_beizhu;
      TextView tvBeizhu = rootView.findViewById(id);
      if (tvBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_remker;
      TextView tvRemker = rootView.findViewById(id);
      if (tvRemker == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout.
      return new LayoutWangdianPaidanListItemBinding((LinearLayout) rootView, llPaidan, tvAddress,
          tvBeizhu, tvName, tvPayPrice, tvPayTime, tvRemker, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
