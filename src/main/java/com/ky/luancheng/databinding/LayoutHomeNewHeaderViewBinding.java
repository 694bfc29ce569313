/*
 * Exposes the views of layout_home_new_header_view, a LinearLayout root with two Banner widgets, a
 * RecyclerView and two TextViews, as final fields. inflate builds the tree and passes it to bind.
 * bind checks the five ids one after another and constructs the binding only if each is present.
 * Otherwise it throws a NullPointerException built from the resource name of the first missing id.
 * The two Banner fields are separate views with distinct ids, banner and banner2.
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
import com.youth.banner.Banner;

public final class LayoutHomeNewHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner banner2;

  @NonNull
  public final RecyclerView recyclerviewHeader;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQuanyi;

  /**
   * The parameters map one-to-one onto the fields of the same name, and the private constructor
   * keeps instances reachable only through bind.
   */
  private LayoutHomeNewHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Banner banner2, @NonNull RecyclerView recyclerviewHeader, @NonNull TextView tvMore,
      @NonNull TextView tvQuanyi) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner2 = banner2;
    this.recyclerviewHeader = recyclerviewHeader;
    this.tvMore = tvMore;
    this.tvQuanyi = tvQuanyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the inflater does not attach. The addView below
    // attaches on request, and calling it with a null parent throws.
    View root = inflater.inflate(R.layout.layout_home_new_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The Banner casts rely on the views under these ids being instances of
      // com.youth.banner.Banner; any other class throws ClassCastException.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner2;
      Banner banner2 = (Banner) rootView.findViewById(id);
      if (banner2 == null) {
        break missingId;
      }

      // Each id is reassigned before its lookup, so after a break it identifies exactly the view
      // that was not found.
      id = R.id.recyclerview_header;
      RecyclerView recyclerviewHeader = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewHeader == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_quanyi;
      TextView tvQuanyi = (TextView) rootView.findViewById(id);
      if (tvQuanyi == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutHomeNewHeaderViewBinding((LinearLayout) rootView, banner, banner2,
          recyclerviewHeader, tvMore, tvQuanyi);
    }
    // For example, if banner and banner2 exist but recyclerview_header does not, id is
    // R.id.recyclerview_header, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
