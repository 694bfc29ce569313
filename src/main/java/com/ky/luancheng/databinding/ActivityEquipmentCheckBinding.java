/*
 * Binds the views of the activity_equipment_check layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up five required child IDs in a fixed order and throws on the first one it cannot
 * find. The object holds only these references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityEquipmentCheckBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edNumberid;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView titleTv;

  @NonNull
  public final TextView tvChaxun;

  @NonNull
  public final TextView tvSubmit;

  private ActivityEquipmentCheckBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edNumberid, @NonNull RecyclerView recyclerView,
      @NonNull DrawableTextView titleTv, @NonNull TextView tvChaxun, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edNumberid = edNumberid;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.tvChaxun = tvChaxun;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // inflated root, not the parent, comes back. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_equipment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's ID in it for the message
    // below.
    missingId: {
      id = R.id.ed_numberid;
      EditText edNumberid = rootView.findViewById(id);
      if (edNumberid == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      DrawableTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_chaxun;
      TextView tvChaxun = rootView.findViewById(id);
      if (tvChaxun == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityEquipmentCheckBinding((LinearLayout) rootView, edNumberid, recyclerView,
          titleTv, tvChaxun, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
