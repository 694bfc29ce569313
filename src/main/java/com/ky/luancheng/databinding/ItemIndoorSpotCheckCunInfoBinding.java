/*
 * Holds references to thirteen views found by id under the LinearLayout root of the
 * item_indoor_spot_check_cun_info layout: three LinearLayouts and ten TextViews. Callers get an
 * instance from inflate, which builds the view tree and passes it to bind, or they call bind
 * directly on a tree they already hold. bind is the only way to reach the private constructor, so
 * every public field is set to a view that was actually found. The object keeps no state beyond
 * these final references.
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

public final class ItemIndoorSpotCheckCunInfoBinding implements ViewBinding {
  /**
   * The root of the tree itself, returned by getRoot; it is typed LinearLayout because bind casts
   * the passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDaohang;

  @NonNull
  public final LinearLayout llTable3;

  @NonNull
  public final LinearLayout llTable4;

  @NonNull
  public final TextView tvJindu;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvTable1;

  @NonNull
  public final TextView tvTable2;

  @NonNull
  public final TextView tvTable3;

  @NonNull
  public final TextView tvTable4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, and only after every lookup has succeeded; the
   * arguments are stored exactly as given, with no checks here.
   */
  private ItemIndoorSpotCheckCunInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDaohang, @NonNull LinearLayout llTable3,
      @NonNull LinearLayout llTable4, @NonNull TextView tvJindu, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvName4,
      @NonNull TextView tvTable1, @NonNull TextView tvTable2, @NonNull TextView tvTable3,
      @NonNull TextView tvTable4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDaohang = llDaohang;
    this.llTable3 = llTable3;
    this.llTable4 = llTable4;
    this.tvJindu = tvJindu;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvTable1 = tvTable1;
    this.tvTable2 = tvTable2;
    this.tvTable3 = tvTable3;
    this.tvTable4 = tvTable4;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received, with no lookup or copying.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout_ attributes on the root get no parent LayoutParams,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemIndoorSpotCheckCunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build matching LayoutParams, while the
   * inflater itself never attaches; attaching is done afterwards by addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemIndoorSpotCheckCunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_indoor_spot_check_cun_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in a fixed order and stops at the first miss, so when
   * several views are absent only the earliest in this order is named; rootView must itself be a
   * LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemIndoorSpotCheckCunInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_daohang;
      LinearLayout llDaohang = rootView.findViewById(id);
      if (llDaohang == null) {
        break missingId;
      }

      id = R.id.ll_table3;
      LinearLayout llTable3 = rootView.findViewById(id);
      if (llTable3 == null) {
        break missingId;
      }

      id = R.id.ll_table4;
      LinearLayout llTable4 = rootView.findViewById(id);
      if (llTable4 == null) {
        break missingId;
      }

      id = R.id.tv_jindu;
      TextView tvJindu = rootView.findViewById(id);
      if (tvJindu == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = rootView.findViewById(id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_table1;
      TextView tvTable1 = rootView.findViewById(id);
      if (tvTable1 == null) {
        break missingId;
      }

      id = R.id.tv_table2;
      TextView tvTable2 = rootView.findViewById(id);
      if (tvTable2 == null) {
        break missingId;
      }

      id = R.id.tv_table3;
      TextView tvTable3 = rootView.findViewById(id);
      if (tvTable3 == null) {
        break missingId;
      }

      id = R.id.tv_table4;
      TextView tvTable4 = rootView.findViewById(id);
      if (tvTable4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemIndoorSpotCheckCunInfoBinding((LinearLayout) rootView, llDaohang, llTable3,
          llTable4, tvJindu, tvName1, tvName2, tvName3, tvName4, tvTable1, tvTable2, tvTable3,
          tvTable4, tvTitle);
    }
    // Example: if ll_table3 is absent, id still holds R.id.ll_table3 from that step, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
