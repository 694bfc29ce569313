/*
 * Holds the three TextViews of the item_earn_detail layout beneath its LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind resolves item_earn_name, item_earn_price
 * and item_earn_time. When one is absent it throws a NullPointerException naming that ID, so a
 * returned binding never holds a null view.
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

public final class ItemEarnDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemEarnName;

  @NonNull
  public final TextView itemEarnPrice;

  @NonNull
  public final TextView itemEarnTime;

  /**
   * Private; reachable only from bind, after each lookup has returned a non-null view.
   */
  private ItemEarnDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView itemEarnName,
      @NonNull TextView itemEarnPrice, @NonNull TextView itemEarnTime) {
    this.rootView = rootView;
    this.itemEarnName = itemEarnName;
    this.itemEarnPrice = itemEarnPrice;
    this.itemEarnTime = itemEarnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not attachment, so inflate returns the layout root.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_earn_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarnDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. If the name and price views exist but the time view does
    // not, the message names item_earn_time.
    missingId: {
      id = R.id.item_earn_name;
      TextView itemEarnName = rootView.findViewById(id);
      if (itemEarnName == null) {
        break missingId;
      }

      id = R.id.item_earn_price;
      TextView itemEarnPrice = rootView.findViewById(id);
      if (itemEarnPrice == null) {
        break missingId;
      }

      id = R.id.item_earn_time;
      TextView itemEarnTime = rootView.findViewById(id);
      if (itemEarnTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemEarnDetailBinding((LinearLayout) rootView, itemEarnName, itemEarnPrice,
          itemEarnTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
