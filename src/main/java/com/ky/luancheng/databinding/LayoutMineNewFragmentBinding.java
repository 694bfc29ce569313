/*
 * Binds layout_mine_new_fragment, whose root is a ScrollView holding twenty-one views that bind
 * finds by id: LinearLayouts, RelativeLayouts, TextViews, ImageViews and DrawableTextViews.
 * inflate builds the tree, optionally adds it to a parent, and hands the root to bind. bind stops
 * at the first absent id and throws; otherwise it passes every view to the private constructor.
 * The root is exposed twice, through getRoot and through the public field scro, and both are the
 * same ScrollView. Because instances come only from bind, none of the public final fields is ever
 * null.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class LayoutMineNewFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout group1Ll;

  @NonNull
  public final ImageView imgZixing;

  @NonNull
  public final LinearLayout loginUserInfo;

  /**
   * A RelativeLayout found at login_user_info_ll, separate from the LinearLayout loginUserInfo
   * found at login_user_info.
   */
  @NonNull
  public final RelativeLayout loginUserInfoLl;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RelativeLayout reAddress;

  @NonNull
  public final RelativeLayout reMyshebei;

  @NonNull
  public final RelativeLayout reQiye;

  @NonNull
  public final RelativeLayout reService;

  @NonNull
  public final RelativeLayout reServicePaidan;

  @NonNull
  public final RelativeLayout reServicePingjia;

  @NonNull
  public final RelativeLayout reSetting;

  @NonNull
  public final RelativeLayout reShare;

  @NonNull
  public final RelativeLayout reShiming;

  @NonNull
  public final ImageView scanCodeIv;

  /**
   * Not looked up: bind sets it to the root itself, so scro == getRoot().
   */
  @NonNull
  public final ScrollView scro;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView toLoginTv;

  /**
   * Both DrawableTextView fields require the layout to declare that class, or a subclass, at their
   * ids; otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvQiyeShiming;

  @NonNull
  public final DrawableTextView tvShiming;

  @NonNull
  public final ImageView userHeaderIv;

  @NonNull
  public final TextView userTypeTv;

  /**
   * The 23 parameters are positional and many share the RelativeLayout type, so the call in bind
   * must keep this exact order. Swapping two RelativeLayout arguments still compiles but binds
   * fields to the wrong views.
   */
  private LayoutMineNewFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout group1Ll, @NonNull ImageView imgZixing,
      @NonNull LinearLayout loginUserInfo, @NonNull RelativeLayout loginUserInfoLl,
      @NonNull TextView nickNameTv, @NonNull RelativeLayout reAddress,
      @NonNull RelativeLayout reMyshebei, @NonNull RelativeLayout reQiye,
      @NonNull RelativeLayout reService, @NonNull RelativeLayout reServicePaidan,
      @NonNull RelativeLayout reServicePingjia, @NonNull RelativeLayout reSetting,
      @NonNull RelativeLayout reShare, @NonNull RelativeLayout reShiming,
      @NonNull ImageView scanCodeIv, @NonNull ScrollView scro, @NonNull ImageView settingIv,
      @NonNull TextView toLoginTv, @NonNull DrawableTextView tvQiyeShiming,
      @NonNull DrawableTextView tvShiming, @NonNull ImageView userHeaderIv,
      @NonNull TextView userTypeTv) {
    this.rootView = rootView;
    this.group1Ll = group1Ll;
    this.imgZixing = imgZixing;
    this.loginUserInfo = loginUserInfo;
    this.loginUserInfoLl = loginUserInfoLl;
    this.nickNameTv = nickNameTv;
    this.reAddress = reAddress;
    this.reMyshebei = reMyshebei;
    this.reQiye = reQiye;
    this.reService = reService;
    this.reServicePaidan = reServicePaidan;
    this.reServicePingjia = reServicePingjia;
    this.reSetting = reSetting;
    this.reShare = reShare;
    this.reShiming = reShiming;
    this.scanCodeIv = scanCodeIv;
    this.scro = scro;
    this.settingIv = settingIv;
    this.toLoginTv = toLoginTv;
    this.tvQiyeShiming = tvQiyeShiming;
    this.tvShiming = tvShiming;
    this.userHeaderIv = userHeaderIv;
    this.userTypeTv = userTypeTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance on each call, which scro also holds.
    return rootView;
  }

  @NonNull
  public static LayoutMineNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own width and height attributes are not turned into layout
    // params, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so inflate returns the ScrollView root and
    // bind searches from it.
    View root = inflater.inflate(R.layout.layout_mine_new_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineNewFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // Each lookup sets id first, so on a break id names exactly the view that was absent. Only the
    // first absence is reported: with re_share and tv_shiming both absent, the error names
    // re_share, and tv_shiming surfaces only after re_share is restored.
    missingId: {
      id = R.id.group_1_ll;
      LinearLayout group1Ll = (LinearLayout) rootView.findViewById(id);
      if (group1Ll == null) {
        break missingId;
      }

      id = R.id.img_zixing;
      ImageView imgZixing = (ImageView) rootView.findViewById(id);
      if (imgZixing == null) {
        break missingId;
      }

      id = R.id.login_user_info;
      LinearLayout loginUserInfo = (LinearLayout) rootView.findViewById(id);
      if (loginUserInfo == null) {
        break missingId;
      }

      id = R.id.login_user_info_ll;
      RelativeLayout loginUserInfoLl = (RelativeLayout) rootView.findViewById(id);
      if (loginUserInfoLl == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = (TextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.re_address;
      RelativeLayout reAddress = (RelativeLayout) rootView.findViewById(id);
      if (reAddress == null) {
        break missingId;
      }

      id = R.id.re_myshebei;
      RelativeLayout reMyshebei = (RelativeLayout) rootView.findViewById(id);
      if (reMyshebei == null) {
        break missingId;
      }

      id = R.id.re_qiye;
      RelativeLayout reQiye = (RelativeLayout) rootView.findViewById(id);
      if (reQiye == null) {
        break missingId;
      }

      id = R.id.re_service;
      RelativeLayout reService = (RelativeLayout) rootView.findViewById(id);
      if (reService == null) {
        break missingId;
      }

      id = R.id.re_service_paidan;
      RelativeLayout reServicePaidan = (RelativeLayout) rootView.findViewById(id);
      if (reServicePaidan == null) {
        break missingId;
      }

      id = R.id.re_service_pingjia;
      RelativeLayout reServicePingjia = (RelativeLayout) rootView.findViewById(id);
      if (reServicePingjia == null) {
        break missingId;
      }

      id = R.id.re_setting;
      RelativeLayout reSetting = (RelativeLayout) rootView.findViewById(id);
      if (reSetting == null) {
        break missingId;
      }

      id = R.id.re_share;
      RelativeLayout reShare = (RelativeLayout) rootView.findViewById(id);
      if (reShare == null) {
        break missingId;
      }

      id = R.id.re_shiming;
      RelativeLayout reShiming = (RelativeLayout) rootView.findViewById(id);
      if (reShiming == null) {
        break missingId;
      }

      id = R.id.scan_code_iv;
      ImageView scanCodeIv = (ImageView) rootView.findViewById(id);
      if (scanCodeIv == null) {
        break missingId;
      }

      // The root is reused as scro without a lookup, so id keeps R.id.scan_code_iv here. That
      // value is never read, because the next step overwrites it before any break.
      ScrollView scro = (ScrollView) rootView;

      id = R.id.setting_iv;
      ImageView settingIv = (ImageView) rootView.findViewById(id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.to_login_tv;
      TextView toLoginTv = (TextView) rootView.findViewById(id);
      if (toLoginTv == null) {
        break missingId;
      }

      id = R.id.tv_qiye_shiming;
      DrawableTextView tvQiyeShiming = (DrawableTextView) rootView.findViewById(id);
      if (tvQiyeShiming == null) {
        break missingId;
      }

      id = R.id.tv_shiming;
      DrawableTextView tvShiming = (DrawableTextView) rootView.findViewById(id);
      if (tvShiming == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      ImageView userHeaderIv = (ImageView) rootView.findViewById(id);
      if (userHeaderIv == null) {
        break missingId;
      }

      id = R.id.user_type_tv;
      TextView userTypeTv = (TextView) rootView.findViewById(id);
      if (userTypeTv == null) {
        break missingId;
      }

      // The root cast requires a ScrollView; if the layout's root has another type, this throws
      // ClassCastException even when every child was found.
      return new LayoutMineNewFragmentBinding((ScrollView) rootView, group1Ll, imgZixing,
          loginUserInfo, loginUserInfoLl, nickNameTv, reAddress, reMyshebei, reQiye, reService,
          reServicePaidan, reServicePingjia, reSetting, reShare, reShiming, scanCodeIv, scro,
          settingIv, toLoginTv, tvQiyeShiming, tvShiming, userHeaderIv, userTypeTv);
    }
    // getResourceName resolves the int to package:id/entry, for example ending in id/user_type_tv
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
