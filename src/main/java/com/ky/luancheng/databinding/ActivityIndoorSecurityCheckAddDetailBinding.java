/*
 * Binds the add-detail layout, whose root is a LinearLayout, to five typed child views. The
 * inflate overloads produce a root and pass it to bind. bind looks up each id in a fixed order and
 * returns a fully populated binding, or throws NullPointerException naming the first view it could
 * not find.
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

public final class ActivityIndoorSecurityCheckAddDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * A LinearLayout nested inside the root. Only this container is bound, not its children.
   */
  @NonNull
  public final LinearLayout checkListLl;

  @NonNull
  public final TextView nextSignTv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final RecyclerView picListView;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private ActivityIndoorSecurityCheckAddDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull LinearLayout checkListLl, @NonNull TextView nextSignTv,
      @NonNull TextView pageTitleTv, @NonNull RecyclerView picListView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkListLl = checkListLl;
    this.nextSignTv = nextSignTv;
    this.pageTitleTv = pageTitleTv;
    this.picListView = picListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityIndoorSecurityCheckAddDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckAddDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done separately so that bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_indoor_security_check_add_detail, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorSecurityCheckAddDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is updated before each lookup, so a break always carries the id of the view that
      // was missing.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_list_ll;
      LinearLayout checkListLl = rootView.findViewById(id);
      if (checkListLl == null) {
        break missingId;
      }

      id = R.id.next_sign_tv;
      TextView nextSignTv = rootView.findViewById(id);
      if (nextSignTv == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityIndoorSecurityCheckAddDetailBinding((LinearLayout) rootView, backIv,
          checkListLl, nextSignTv, pageTitleTv, picListView);
    }
    // Resolves the missing id to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
