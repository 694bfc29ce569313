/*
 * Binds the layout_fuwu_paidan_list_item layout, a LinearLayout root with seven TextViews, to
 * final public fields. inflate creates the view tree, optionally adds it to a parent, and then
 * delegates to bind. bind walks the seven ids in a fixed order and builds the instance only after
 * all of them resolve. A single missing view aborts the whole bind with a NullPointerException
 * naming that view's resource. The constructor stores the references once, and getRoot hands back
 * the same root view that bind received.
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

public final class LayoutFuwuPaidanListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * The argument order follows the order of the lookups in bind, and each parameter fills the
   * field of the same name.
   */
  private LayoutFuwuPaidanListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvBeizhu, @NonNull TextView tvName,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayTime, @NonNull TextView tvRemker,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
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
  public static LayoutFuwuPaidanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuwuPaidanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params. The explicit
    // addView below adds the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fuwu_paidan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuwuPaidanListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The lookups are type-checked only by the casts. A view with a matching id but a
      // non-TextView class causes ClassCastException rather than the missing-view error.
      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_beizhu;
      TextView tvBeizhu = (TextView) rootView.findViewById(id);
      if (tvBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = (TextView) rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = (TextView) rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_remker;
      TextView tvRemker = (TextView) rootView.findViewById(id);
      if (tvRemker == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a view of another class fails with
      // ClassCastException after all seven children were found.
      return new LayoutFuwuPaidanListItemBinding((LinearLayout) rootView, tvAddress, tvBeizhu,
          tvName, tvPayPrice, tvPayTime, tvRemker, tvTime);
    }
    // Only the id of the first absent view is reported. For example, with tv_beizhu and tv_remker
    // both missing, the exception names tv_beizhu, and tv_remker is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
