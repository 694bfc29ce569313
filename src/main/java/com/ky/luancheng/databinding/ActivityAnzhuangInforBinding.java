/*
 * Binds the activity_anzhuang_infor layout, exposing twenty-nine required child views as final
 * typed fields: text views, image views, linear containers, two RecyclerViews and a RatingBar.
 * inflate builds the tree without letting the inflater attach it, optionally adds it to a parent,
 * then delegates to bind. bind resolves each id in a fixed sequence inside one labeled block. It
 * builds the object only if every lookup returns a view, and otherwise throws a
 * NullPointerException carrying the readable name of the first missing id. The only state is the
 * set of references, all fixed at construction.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * Only the static factories create instances, so holding one guarantees that every field below
 * refers to a view found under the bound root.
 */
public final class ActivityAnzhuangInforBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast that fills it in bind requires the layout's outermost element to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressRegionTv;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final TextView idCardValueTv;

  @NonNull
  public final ImageView imgBigualu;

  @NonNull
  public final ImageView imgHehuqianz;

  @NonNull
  public final ImageView imgQuanjing;

  @NonNull
  public final ImageView imgZaojv;

  @NonNull
  public final TextView isBindingQrcode;

  @NonNull
  public final TextView isInitLevel;

  @NonNull
  public final LinearLayout llBigualu;

  @NonNull
  public final LinearLayout llDegnji;

  @NonNull
  public final LinearLayout llQianzi;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final LinearLayout llZaojv;

  @NonNull
  public final LinearLayout llZixing;

  @NonNull
  public final TextView phoneTv;

  /**
   * One of two RecyclerViews in this layout; it is found by pic_list_view and recyclerView by its
   * own id, so the two never refer to the same view unless the layout gives both ids to one
   * element.
   */
  @NonNull
  public final RecyclerView picListView;

  /**
   * Typed as the framework RatingBar, so the view under the ratingBar id must be a RatingBar or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBaojingqi;

  @NonNull
  public final TextView tvConQianzi;

  @NonNull
  public final TextView tvDiancifa;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQianzi;

  @NonNull
  public final TextView tvRanqiCode;

  @NonNull
  public final TextView tvRanqianjian;

  @NonNull
  public final TextView tvSecondfiresource;

  @NonNull
  public final TextView tvZaojvBaohu;

  @NonNull
  public final TextView tvZibifa;

  /**
   * Stores arguments in the order bind passes them; since all parameters share a few types,
   * swapping two in the call would compile yet point fields at the wrong views, so the call must
   * match this list position by position.
   */
  private ActivityAnzhuangInforBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressRegionTv, @NonNull TextView detailAddressTv,
      @NonNull TextView idCardValueTv, @NonNull ImageView imgBigualu,
      @NonNull ImageView imgHehuqianz, @NonNull ImageView imgQuanjing, @NonNull ImageView imgZaojv,
      @NonNull TextView isBindingQrcode, @NonNull TextView isInitLevel,
      @NonNull LinearLayout llBigualu, @NonNull LinearLayout llDegnji,
      @NonNull LinearLayout llQianzi, @NonNull LinearLayout llSub, @NonNull LinearLayout llZaojv,
      @NonNull LinearLayout llZixing, @NonNull TextView phoneTv, @NonNull RecyclerView picListView,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBaojingqi, @NonNull TextView tvConQianzi, @NonNull TextView tvDiancifa,
      @NonNull TextView tvName, @NonNull TextView tvQianzi, @NonNull TextView tvRanqiCode,
      @NonNull TextView tvRanqianjian, @NonNull TextView tvSecondfiresource,
      @NonNull TextView tvZaojvBaohu, @NonNull TextView tvZibifa) {
    this.rootView = rootView;
    this.addressRegionTv = addressRegionTv;
    this.detailAddressTv = detailAddressTv;
    this.idCardValueTv = idCardValueTv;
    this.imgBigualu = imgBigualu;
    this.imgHehuqianz = imgHehuqianz;
    this.imgQuanjing = imgQuanjing;
    this.imgZaojv = imgZaojv;
    this.isBindingQrcode = isBindingQrcode;
    this.isInitLevel = isInitLevel;
    this.llBigualu = llBigualu;
    this.llDegnji = llDegnji;
    this.llQianzi = llQianzi;
    this.llSub = llSub;
    this.llZaojv = llZaojv;
    this.llZixing = llZixing;
    this.phoneTv = phoneTv;
    this.picListView = picListView;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.tvBaojingqi = tvBaojingqi;
    this.tvConQianzi = tvConQianzi;
    this.tvDiancifa = tvDiancifa;
    this.tvName = tvName;
    this.tvQianzi = tvQianzi;
    this.tvRanqiCode = tvRanqiCode;
    this.tvRanqianjian = tvRanqianjian;
    this.tvSecondfiresource = tvSecondfiresource;
    this.tvZaojvBaohu = tvZaojvBaohu;
    this.tvZibifa = tvZibifa;
  }

  /**
   * Narrows the interface's View return to LinearLayout, the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, giving a detached tree
   * with no LayoutParams on its root.
   */
  @NonNull
  public static ActivityAnzhuangInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false; passing true with null makes
   * addView throw after the tree is inflated.
   */
  @NonNull
  public static ActivityAnzhuangInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root rather than parent;
    // bind depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_anzhuang_infor, parent, false);
    // Attaching manually appends the root as the parent's last child while keeping root as the
    // value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-nine ids, not only one from inflate; the first
   * absent id aborts binding.
   */
  @NonNull
  public static ActivityAnzhuangInforBinding bind(@NonNull View rootView) {
    // Updated before every findViewById so that, after an early break, it names the view whose
    // lookup returned null.
    int id;
    // Breaking out of this block is the only route to the exception below; falling off its end is
    // impossible because the block ends in a return.
    missingId: {
      // Order matters only for error reporting; if address_region_tv is present but
      // detail_address_tv and tv_zibifa are both missing, the message names detail_address_tv.
      id = R.id.address_region_tv;
      TextView addressRegionTv = rootView.findViewById(id);
      if (addressRegionTv == null) {
        break missingId;
      }

      id = R.id.detail_address_tv;
      TextView detailAddressTv = rootView.findViewById(id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.id_card_value_tv;
      TextView idCardValueTv = rootView.findViewById(id);
      if (idCardValueTv == null) {
        break missingId;
      }

      id = R.id.img_bigualu;
      ImageView imgBigualu = rootView.findViewById(id);
      if (imgBigualu == null) {
        break missingId;
      }

      id = R.id.img_hehuqianz;
      ImageView imgHehuqianz = rootView.findViewById(id);
      if (imgHehuqianz == null) {
        break missingId;
      }

      id = R.id.img_quanjing;
      ImageView imgQuanjing = rootView.findViewById(id);
      if (imgQuanjing == null) {
        break missingId;
      }

      id = R.id.img_zaojv;
      ImageView imgZaojv = rootView.findViewById(id);
      if (imgZaojv == null) {
        break missingId;
      }

      id = R.id.is_binding_qrcode;
      TextView isBindingQrcode = rootView.findViewById(id);
      if (isBindingQrcode == null) {
        break missingId;
      }

      id = R.id.is_init_level;
      TextView isInitLevel = rootView.findViewById(id);
      if (isInitLevel == null) {
        break missingId;
      }

      id = R.id.ll_bigualu;
      LinearLayout llBigualu = rootView.findViewById(id);
      if (llBigualu == null) {
        break missingId;
      }

      id = R.id.ll_degnji;
      LinearLayout llDegnji = rootView.findViewById(id);
      if (llDegnji == null) {
        break missingId;
      }

      id = R.id.ll_qianzi;
      LinearLayout llQianzi = rootView.findViewById(id);
      if (llQianzi == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.ll_zaojv;
      LinearLayout llZaojv = rootView.findViewById(id);
      if (llZaojv == null) {
        break missingId;
      }

      id = R.id.ll_zixing;
      LinearLayout llZixing = rootView.findViewById(id);
      if (llZixing == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.pic_list_view;
      RecyclerView picListView = rootView.findViewById(id);
      if (picListView == null) {
        break missingId;
      }

      // The generic findViewById result is cast to RatingBar on assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_baojingqi;
      TextView tvBaojingqi = rootView.findViewById(id);
      if (tvBaojingqi == null) {
        break missingId;
      }

      id = R.id.tv_con_qianzi;
      TextView tvConQianzi = rootView.findViewById(id);
      if (tvConQianzi == null) {
        break missingId;
      }

      id = R.id.tv_diancifa;
      TextView tvDiancifa = rootView.findViewById(id);
      if (tvDiancifa == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qianzi;
      TextView tvQianzi = rootView.findViewById(id);
      if (tvQianzi == null) {
        break missingId;
      }

      id = R.id.tv_ranqi_code;
      TextView tvRanqiCode = rootView.findViewById(id);
      if (tvRanqiCode == null) {
        break missingId;
      }

      id = R.id.tv_ranqianjian;
      TextView tvRanqianjian = rootView.findViewById(id);
      if (tvRanqianjian == null) {
        break missingId;
      }

      id = R.id.tv_secondfiresource;
      TextView tvSecondfiresource = rootView.findViewById(id);
      if (tvSecondfiresource == null) {
        break missingId;
      }

      id = R.id.tv_zaojv_baohu;
      TextView tvZaojvBaohu = rootView.findViewById(id);
      if (tvZaojvBaohu == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null and construction cannot fail except
      // in the LinearLayout cast of rootView.
      id = R.id.tv_zibifa;
      TextView tvZibifa = rootView.findViewById(id);
      if (tvZibifa == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new ActivityAnzhuangInforBinding((LinearLayout) rootView, addressRegionTv,
          detailAddressTv, idCardValueTv, imgBigualu, imgHehuqianz, imgQuanjing, imgZaojv,
          isBindingQrcode, isInitLevel, llBigualu, llDegnji, llQianzi, llSub, llZaojv, llZixing,
          phoneTv, picListView, ratingBar, recyclerView, tvBaojingqi, tvConQianzi, tvDiancifa,
          tvName, tvQianzi, tvRanqiCode, tvRanqianjian, tvSecondfiresource, tvZaojvBaohu, tvZibifa);
    }
    // Converts the int id into a name of the form package:id/entry for the message; an id with no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, for example ending in id/tv_zibifa when
    // only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
