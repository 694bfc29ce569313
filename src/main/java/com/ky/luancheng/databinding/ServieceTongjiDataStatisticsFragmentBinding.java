/*
 * Binds the serviece_tongji_data_statistics_fragment layout, a LinearLayout root holding a
 * BarChart, a RecyclerView, two LinearLayouts and thirteen TextViews. inflate creates the tree,
 * optionally adds it to the parent, and passes it to bind. bind resolves all seventeen children in
 * the order the fields are declared and throws at the first one absent, so a holder either has
 * every field set or is never built. Code showing the statistics writes into these fields; bind
 * itself sets no text, data or adapter.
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

import com.github.mikephil.charting.charts.BarChart;
import com.ky.luancheng.R;

public final class ServieceTongjiDataStatisticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first; a missing chart stops the lookup before any layout, list or text view is
   * searched.
   */
  @NonNull
  public final BarChart duiDieChart;

  /**
   * llLeft and llRight are LinearLayouts found inside the root, looked up left before right, both
   * ahead of the RecyclerView.
   */
  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * bind only locates this list; any layout manager or adapter is left to the code using the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChapinglinag;

  /**
   * Each label view here, such as tv_chapinglinag, has a paired tv_..._cout view looked up right
   * after it; the pairs are tv_chapinglinag, tv_max, tv_min, tv_pingjun and tv_zongfuwuliang.
   */
  @NonNull
  public final TextView tvChapinglinagCout;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxCout;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinCout;

  @NonNull
  public final TextView tvPingjun;

  @NonNull
  public final TextView tvPingjunCout;

  /**
   * tv_time_you is searched before tv_time_zuo, and both come after the five label pairs except
   * tv_zongfuwuliang.
   */
  @NonNull
  public final TextView tvTimeYou;

  @NonNull
  public final TextView tvTimeZuo;

  @NonNull
  public final TextView tvTongjitype;

  @NonNull
  public final TextView tvZongfuwuliang;

  @NonNull
  public final TextView tvZongfuwuliangCout;

  /**
   * Private, taking the root plus seventeen views in the same order bind finds them; only bind
   * calls it, after every lookup has passed.
   */
  private ServieceTongjiDataStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart duiDieChart, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvChapinglinag,
      @NonNull TextView tvChapinglinagCout, @NonNull TextView tvMax, @NonNull TextView tvMaxCout,
      @NonNull TextView tvMin, @NonNull TextView tvMinCout, @NonNull TextView tvPingjun,
      @NonNull TextView tvPingjunCout, @NonNull TextView tvTimeYou, @NonNull TextView tvTimeZuo,
      @NonNull TextView tvTongjitype, @NonNull TextView tvZongfuwuliang,
      @NonNull TextView tvZongfuwuliangCout) {
    this.rootView = rootView;
    this.duiDieChart = duiDieChart;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.recyclerView = recyclerView;
    this.tvChapinglinag = tvChapinglinag;
    this.tvChapinglinagCout = tvChapinglinagCout;
    this.tvMax = tvMax;
    this.tvMaxCout = tvMaxCout;
    this.tvMin = tvMin;
    this.tvMinCout = tvMinCout;
    this.tvPingjun = tvPingjun;
    this.tvPingjunCout = tvPingjunCout;
    this.tvTimeYou = tvTimeYou;
    this.tvTimeZuo = tvTimeZuo;
    this.tvTongjitype = tvTongjitype;
    this.tvZongfuwuliang = tvZongfuwuliang;
    this.tvZongfuwuliangCout = tvZongfuwuliangCout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServieceTongjiDataStatisticsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServieceTongjiDataStatisticsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next line when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.serviece_tongji_data_statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServieceTongjiDataStatisticsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findViewById returns the type assigned, so a view with this ID that is not a BarChart
      // throws ClassCastException instead of the missing-view error.
      id = R.id.duiDieChart;
      BarChart duiDieChart = rootView.findViewById(id);
      if (duiDieChart == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // From here the label and count views of each pair are searched one after the other, label
      // first.
      id = R.id.tv_chapinglinag;
      TextView tvChapinglinag = rootView.findViewById(id);
      if (tvChapinglinag == null) {
        break missingId;
      }

      id = R.id.tv_chapinglinag_cout;
      TextView tvChapinglinagCout = rootView.findViewById(id);
      if (tvChapinglinagCout == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_cout;
      TextView tvMaxCout = rootView.findViewById(id);
      if (tvMaxCout == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_cout;
      TextView tvMinCout = rootView.findViewById(id);
      if (tvMinCout == null) {
        break missingId;
      }

      id = R.id.tv_pingjun;
      TextView tvPingjun = rootView.findViewById(id);
      if (tvPingjun == null) {
        break missingId;
      }

      id = R.id.tv_pingjun_cout;
      TextView tvPingjunCout = rootView.findViewById(id);
      if (tvPingjunCout == null) {
        break missingId;
      }

      id = R.id.tv_time_you;
      TextView tvTimeYou = rootView.findViewById(id);
      if (tvTimeYou == null) {
        break missingId;
      }

      id = R.id.tv_time_zuo;
      TextView tvTimeZuo = rootView.findViewById(id);
      if (tvTimeZuo == null) {
        break missingId;
      }

      // tv_tongjitype sits between the time views and the last pair, so its absence leaves
      // tv_zongfuwuliang and its count unsearched.
      id = R.id.tv_tongjitype;
      TextView tvTongjitype = rootView.findViewById(id);
      if (tvTongjitype == null) {
        break missingId;
      }

      id = R.id.tv_zongfuwuliang;
      TextView tvZongfuwuliang = rootView.findViewById(id);
      if (tvZongfuwuliang == null) {
        break missingId;
      }

      id = R.id.tv_zongfuwuliang_cout;
      TextView tvZongfuwuliangCout = rootView.findViewById(id);
      if (tvZongfuwuliangCout == null) {
        break missingId;
      }

      // Eighteen positional arguments, most of them adjacent TextViews, so swapping two such as
      // tvMax and tvMaxCout still compiles but binds the wrong view to a field.
      return new ServieceTongjiDataStatisticsFragmentBinding((LinearLayout) rootView, duiDieChart,
          llLeft, llRight, recyclerView, tvChapinglinag, tvChapinglinagCout, tvMax, tvMaxCout,
          tvMin, tvMinCout, tvPingjun, tvPingjunCout, tvTimeYou, tvTimeZuo, tvTongjitype,
          tvZongfuwuliang, tvZongfuwuliangCout);
    }
    // Reached only through a break; for example, if tv_min is absent, the eight views before it
    // were found, id names tv_min, and the eight views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
