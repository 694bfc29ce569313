/*
 * Holds the inflated check-status list item, with references to its four DrawableTextView children
 * and its LinearLayout root. Inflation always goes through the three-argument inflate, which
 * passes the new tree to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Callers fill the item by writing to the
 * public fields after binding.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class AdapterXietiaoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView importCheckStateTv;

  @NonNull
  public final DrawableTextView lastCheckStateTv;

  @NonNull
  public final DrawableTextView lastCheckTimeTv;

  @NonNull
  public final DrawableTextView lineNameTv;

  private AdapterXietiaoItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView importCheckStateTv, @NonNull DrawableTextView lastCheckStateTv,
      @NonNull DrawableTextView lastCheckTimeTv, @NonNull DrawableTextView lineNameTv) {
    this.rootView = rootView;
    this.importCheckStateTv = importCheckStateTv;
    this.lastCheckStateTv = lastCheckStateTv;
    this.lastCheckTimeTv = lastCheckTimeTv;
    this.lineNameTv = lineNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterXietiaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item: with a null parent and no attach, the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterXietiaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view afterwards. Either way bind receives the item's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.adapter_xietiao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterXietiaoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing only the first unmatched
      // one is reported. If all four are absent, that is import_check_state_tv.
      id = R.id.import_check_state_tv;
      DrawableTextView importCheckStateTv = rootView.findViewById(id);
      if (importCheckStateTv == null) {
        break missingId;
      }

      id = R.id.last_check_state_tv;
      DrawableTextView lastCheckStateTv = rootView.findViewById(id);
      if (lastCheckStateTv == null) {
        break missingId;
      }

      id = R.id.last_check_time_tv;
      DrawableTextView lastCheckTimeTv = rootView.findViewById(id);
      if (lastCheckTimeTv == null) {
        break missingId;
      }

      id = R.id.line_name_tv;
      DrawableTextView lineNameTv = rootView.findViewById(id);
      if (lineNameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // LinearLayout.
      return new AdapterXietiaoItemBinding((LinearLayout) rootView, importCheckStateTv,
          lastCheckStateTv, lastCheckTimeTv, lineNameTv);
    }
    // id still holds the ID whose lookup returned null when control leaves the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
