/*
 * Declares the typed view fields of the activity_addshebei layout as an abstract data-binding
 * class, and leaves the binding work to a concrete subclass. The constructor receives views that
 * are already resolved and passes the binding component, the root and the local field count to
 * ViewDataBinding. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_addshebei. The layout ID therefore lives only here, and the
 * data-binding mapper supplies the concrete instance that is returned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public abstract class ActivityAddshebeiBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView etvName;

  @NonNull
  public final EditText etvShebeiPinpai;

  @NonNull
  public final EditText etvShebeiXinghao;

  @NonNull
  public final DrawableTextView etvTime;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final DrawableTextView tvShuangdai;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * ActivityAddshebeiBindingImpl passes 0 here.
   */
  protected ActivityAddshebeiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView etvName, EditText etvShebeiPinpai, EditText etvShebeiXinghao,
      DrawableTextView etvTime, LinearLayout llAddress, LinearLayout ly, TextView tvSave,
      DrawableTextView tvShuangdai) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etvName = etvName;
    this.etvShebeiPinpai = etvShebeiPinpai;
    this.etvShebeiXinghao = etvShebeiXinghao;
    this.etvTime = etvTime;
    this.llAddress = llAddress;
    this.ly = ly;
    this.tvSave = tvSave;
    this.tvShuangdai = tvShuangdai;
  }

  @NonNull
  public static ActivityAddshebeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component, which stays null
    // unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddshebeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged, so the attach decision is left to
    // LayoutInflater.
    return ViewDataBinding.<ActivityAddshebeiBinding>inflateInternal(inflater, R.layout.activity_addshebei, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddshebeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddshebeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityAddshebeiBinding>inflateInternal(inflater, R.layout.activity_addshebei, null, false, component);
  }

  public static ActivityAddshebeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddshebeiBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the data-binding mapper for the binding registered for this layout ID. The cast relies
    // on the mapper returning this type for activity_addshebei.
    return (ActivityAddshebeiBinding)bind(component, view, R.layout.activity_addshebei);
  }
}
