/*
 * Binds the activity_selectdevicesinfo layout to typed references. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up nine required child views by id and
 * hands them, with the root, to the private constructor. The returned object holds only final
 * references, so callers read the views directly instead of repeating findViewById. bind also
 * works on a tree inflated elsewhere, as long as its root is a LinearLayout and every id is
 * present.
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
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.SwitchButton;

public final class ActivitySelectdevicesinfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot; it is typed LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baojingOpen;

  @NonNull
  public final ImageView imvImg;

  @NonNull
  public final ImageView imvJingbao;

  @NonNull
  public final ImageView ranqiOpen;

  /**
   * Typed as the app's SwitchButton, so the view with id sw_gongneng must be that class or a
   * subclass; otherwise the assignment from findViewById fails with a ClassCastException at bind
   * time.
   */
  @NonNull
  public final SwitchButton swGongneng;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvRizhi;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWsitchGongneng;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivitySelectdevicesinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baojingOpen, @NonNull ImageView imvImg, @NonNull ImageView imvJingbao,
      @NonNull ImageView ranqiOpen, @NonNull SwitchButton swGongneng, @NonNull TextView tvName,
      @NonNull DrawableTextView tvRizhi, @NonNull TextView tvType,
      @NonNull TextView tvWsitchGongneng) {
    this.rootView = rootView;
    this.baojingOpen = baojingOpen;
    this.imvImg = imvImg;
    this.imvJingbao = imvJingbao;
    this.ranqiOpen = ranqiOpen;
    this.swGongneng = swGongneng;
    this.tvName = tvName;
    this.tvRizhi = tvRizhi;
    this.tvType = tvType;
    this.tvWsitchGongneng = tvWsitchGongneng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectdevicesinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent always false, so the inflater only uses parent to build layout
   * params, then adds the root itself when asked; passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivitySelectdevicesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selectdevicesinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectdevicesinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the block is left,
    // id still names that view. For example, if imv_img is absent, baojing_open has passed, id
    // equals R.id.imv_img and the message ends with its resource name.
    missingId: {
      id = R.id.baojing_open;
      ImageView baojingOpen = rootView.findViewById(id);
      if (baojingOpen == null) {
        break missingId;
      }

      id = R.id.imv_img;
      ImageView imvImg = rootView.findViewById(id);
      if (imvImg == null) {
        break missingId;
      }

      id = R.id.imv_jingbao;
      ImageView imvJingbao = rootView.findViewById(id);
      if (imvJingbao == null) {
        break missingId;
      }

      id = R.id.ranqi_open;
      ImageView ranqiOpen = rootView.findViewById(id);
      if (ranqiOpen == null) {
        break missingId;
      }

      id = R.id.sw_gongneng;
      SwitchButton swGongneng = rootView.findViewById(id);
      if (swGongneng == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rizhi;
      DrawableTextView tvRizhi = rootView.findViewById(id);
      if (tvRizhi == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_wsitch_gongneng;
      TextView tvWsitchGongneng = rootView.findViewById(id);
      if (tvWsitchGongneng == null) {
        break missingId;
      }

      return new ActivitySelectdevicesinfoBinding((LinearLayout) rootView, baojingOpen, imvImg,
          imvJingbao, ranqiOpen, swGongneng, tvName, tvRizhi, tvType, tvWsitchGongneng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
