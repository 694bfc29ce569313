/*
 * Wraps the new-address screen's layout in a holder of typed view references. Both inflate
 * overloads build the tree from R.layout.activity_new_address and pass its root to bind. bind
 * finds seven required child views by id and hands them, with the root, to the private
 * constructor. Callers read the public final fields and show getRoot(). A missing required view
 * ends bind with a NullPointerException naming that view's resource, so no field is ever left
 * null.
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
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.SwitchButton;

public final class ActivityNewAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etvAddressDetail;

  @NonNull
  public final EditText etvName;

  @NonNull
  public final EditText etvPhone;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final SwitchButton sbWsitch;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so bind is the only way to get an instance. The views are stored as given because
   * bind has already checked each one for null.
   */
  private ActivityNewAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etvAddressDetail, @NonNull EditText etvName, @NonNull EditText etvPhone,
      @NonNull LinearLayout llAddress, @NonNull SwitchButton sbWsitch,
      @NonNull TextView tvLocation, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etvAddressDetail = etvAddressDetail;
    this.etvName = etvName;
    this.etvPhone = etvPhone;
    this.llAddress = llAddress;
    this.sbWsitch = sbWsitch;
    this.tvLocation = tvLocation;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs. parent, when given, only shapes the root's layout params; attaching is done next
    // by hand.
    View root = inflater.inflate(R.layout.activity_new_address, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.etv_address_detail;
      // findViewById searches rootView and all its descendants. The result is cast to EditText, so
      // a view with this id but of another class throws ClassCastException instead of breaking
      // out.
      EditText etvAddressDetail = rootView.findViewById(id);
      if (etvAddressDetail == null) {
        break missingId;
      }

      id = R.id.etv_name;
      EditText etvName = rootView.findViewById(id);
      if (etvName == null) {
        break missingId;
      }

      id = R.id.etv_phone;
      EditText etvPhone = rootView.findViewById(id);
      if (etvPhone == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.sb_wsitch;
      SwitchButton sbWsitch = rootView.findViewById(id);
      if (sbWsitch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityNewAddressBinding((LinearLayout) rootView, etvAddressDetail, etvName,
          etvPhone, llAddress, sbWsitch, tvLocation, tvSave);
    }
    // id holds the last lookup tried. If etv_phone is absent, the first two lookups pass and the
    // message ends with the package:id/etv_phone name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
