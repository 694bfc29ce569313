/*
 * Gives direct, typed access to seventeen views of the item_jiandujiancha_adapter layout, whose
 * root is a LinearLayout: five LinearLayouts plus twelve TextViews. Both inflate overloads build
 * the tree and route it through bind, which finds each view by id, checks it, and only then calls
 * the private constructor. Callers that already have a tree can call bind themselves. No state is
 * kept apart from the final view references, which never change after construction.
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

public final class ItemJiandujianchaAdapterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * llTable1 to llTable5 share their numbers with tvTableN and tvTableNName, but bind finds each
   * of them separately under the root, so nothing here requires the TextViews to sit inside the
   * matching container.
   */
  @NonNull
  public final LinearLayout llTable1;

  @NonNull
  public final LinearLayout llTable2;

  @NonNull
  public final LinearLayout llTable3;

  @NonNull
  public final LinearLayout llTable4;

  @NonNull
  public final LinearLayout llTable5;

  @NonNull
  public final TextView tvTable1;

  @NonNull
  public final TextView tvTable1Name;

  @NonNull
  public final TextView tvTable2;

  @NonNull
  public final TextView tvTable2Name;

  @NonNull
  public final TextView tvTable3;

  @NonNull
  public final TextView tvTable3Name;

  @NonNull
  public final TextView tvTable4;

  @NonNull
  public final TextView tvTable4Name;

  @NonNull
  public final TextView tvTable5;

  @NonNull
  public final TextView tvTable5Name;

  /**
   * tvTime and tvType come last in bind's lookup order, so they are checked only after all fifteen
   * table views have been found.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so an instance can come only from bind, after every lookup has returned a view; the
   * parameter order here must match the argument order of the return in bind.
   */
  private ItemJiandujianchaAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTable1, @NonNull LinearLayout llTable2,
      @NonNull LinearLayout llTable3, @NonNull LinearLayout llTable4,
      @NonNull LinearLayout llTable5, @NonNull TextView tvTable1, @NonNull TextView tvTable1Name,
      @NonNull TextView tvTable2, @NonNull TextView tvTable2Name, @NonNull TextView tvTable3,
      @NonNull TextView tvTable3Name, @NonNull TextView tvTable4, @NonNull TextView tvTable4Name,
      @NonNull TextView tvTable5, @NonNull TextView tvTable5Name, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llTable1 = llTable1;
    this.llTable2 = llTable2;
    this.llTable3 = llTable3;
    this.llTable4 = llTable4;
    this.llTable5 = llTable5;
    this.tvTable1 = tvTable1;
    this.tvTable1Name = tvTable1Name;
    this.tvTable2 = tvTable2;
    this.tvTable2Name = tvTable2Name;
    this.tvTable3 = tvTable3;
    this.tvTable3Name = tvTable3Name;
    this.tvTable4 = tvTable4;
    this.tvTable4Name = tvTable4Name;
    this.tvTable5 = tvTable5;
    this.tvTable5Name = tvTable5Name;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * Returns the stored root without any further lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root carries no
   * parent-derived LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static ItemJiandujianchaAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to size the LayoutParams, and inflation always stays
   * detached; the manual addView that follows needs a non-null parent when attachToParent is true,
   * or it throws NullPointerException.
   */
  @NonNull
  public static ItemJiandujianchaAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jiandujiancha_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole subtree of rootView for each id in declaration order and gives up at the
   * first miss; rootView has to be a LinearLayout, since the return casts it.
   */
  @NonNull
  public static ItemJiandujianchaAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: if tv_table3_name is absent, the first ten lookups succeed, the eleventh fails, and
    // id keeps R.id.tv_table3_name, while tv_table4 through tv_type are never searched.
    missingId: {
      id = R.id.ll_table1;
      LinearLayout llTable1 = rootView.findViewById(id);
      if (llTable1 == null) {
        break missingId;
      }

      id = R.id.ll_table2;
      LinearLayout llTable2 = rootView.findViewById(id);
      if (llTable2 == null) {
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

      id = R.id.ll_table5;
      LinearLayout llTable5 = rootView.findViewById(id);
      if (llTable5 == null) {
        break missingId;
      }

      id = R.id.tv_table1;
      TextView tvTable1 = rootView.findViewById(id);
      if (tvTable1 == null) {
        break missingId;
      }

      id = R.id.tv_table1_name;
      TextView tvTable1Name = rootView.findViewById(id);
      if (tvTable1Name == null) {
        break missingId;
      }

      id = R.id.tv_table2;
      TextView tvTable2 = rootView.findViewById(id);
      if (tvTable2 == null) {
        break missingId;
      }

      id = R.id.tv_table2_name;
      TextView tvTable2Name = rootView.findViewById(id);
      if (tvTable2Name == null) {
        break missingId;
      }

      id = R.id.tv_table3;
      TextView tvTable3 = rootView.findViewById(id);
      if (tvTable3 == null) {
        break missingId;
      }

      id = R.id.tv_table3_name;
      TextView tvTable3Name = rootView.findViewById(id);
      if (tvTable3Name == null) {
        break missingId;
      }

      id = R.id.tv_table4;
      TextView tvTable4 = rootView.findViewById(id);
      if (tvTable4 == null) {
        break missingId;
      }

      id = R.id.tv_table4_name;
      TextView tvTable4Name = rootView.findViewById(id);
      if (tvTable4Name == null) {
        break missingId;
      }

      id = R.id.tv_table5;
      TextView tvTable5 = rootView.findViewById(id);
      if (tvTable5 == null) {
        break missingId;
      }

      id = R.id.tv_table5_name;
      TextView tvTable5Name = rootView.findViewById(id);
      if (tvTable5Name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found.
      return new ItemJiandujianchaAdapterBinding((LinearLayout) rootView, llTable1, llTable2,
          llTable3, llTable4, llTable5, tvTable1, tvTable1Name, tvTable2, tvTable2Name, tvTable3,
          tvTable3Name, tvTable4, tvTable4Name, tvTable5, tvTable5Name, tvTime, tvType);
    }
    // Resolves the stored id to its package:type/entry resource name, so the exception names the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
