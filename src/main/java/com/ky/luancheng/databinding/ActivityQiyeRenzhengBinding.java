/*
 * Holds direct references to the ten text-entry fields and four text labels of one form layout, so
 * screen code can read and fill them without id lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up fourteen ids in a fixed order and builds the instance
 * only when all of them are found; otherwise it throws and names the first missing id. The fields
 * are final and are set once in the private constructor.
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

/**
 * The constructor is reachable only from bind, which leaves its block at the first null lookup. So
 * each public field is non-null for the whole life of the instance.
 */
@SuppressWarnings("ALL")
public final class ActivityQiyeRenzhengBinding implements ViewBinding {
  /**
   * This is the view passed to bind. The cast in bind means the layout's top element must be a
   * LinearLayout, or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edDengji;

  @NonNull
  public final EditText edFanwei;

  @NonNull
  public final EditText edFarendaibiao;

  @NonNull
  public final EditText edJianchengName;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edQixian;

  @NonNull
  public final EditText edXinyondaima;

  @NonNull
  public final EditText edZiben;

  /**
   * These four are declared as plain TextView. A subclass in the layout is still accepted, but
   * through these fields only TextView members are visible.
   */
  @NonNull
  public final TextView tvJiaoheTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXingzhi;

  private ActivityQiyeRenzhengBinding(@NonNull LinearLayout rootView, @NonNull EditText edAddress,
      @NonNull EditText edDengji, @NonNull EditText edFanwei, @NonNull EditText edFarendaibiao,
      @NonNull EditText edJianchengName, @NonNull EditText edName, @NonNull EditText edPhone,
      @NonNull EditText edQixian, @NonNull EditText edXinyondaima, @NonNull EditText edZiben,
      @NonNull TextView tvJiaoheTime, @NonNull TextView tvSubmit, @NonNull TextView tvTime,
      @NonNull TextView tvXingzhi) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edDengji = edDengji;
    this.edFanwei = edFanwei;
    this.edFarendaibiao = edFarendaibiao;
    this.edJianchengName = edJianchengName;
    this.edName = edName;
    this.edPhone = edPhone;
    this.edQixian = edQixian;
    this.edXinyondaima = edXinyondaima;
    this.edZiben = edZiben;
    this.tvJiaoheTime = tvJiaoheTime;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvXingzhi = tvXingzhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiyeRenzhengBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the result is neither attached nor given
    // layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiyeRenzhengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a non-null parent
    // supply layout params even when nothing is attached.
    View root = inflater.inflate(R.layout.activity_qiye_renzheng, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException. The
    // one-argument overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiyeRenzhengBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // value that failed. When every lookup succeeds, the method returns from inside the block and
    // never reaches the throw.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.ed_address;
      EditText edAddress = rootView.findViewById(id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_dengji;
      EditText edDengji = rootView.findViewById(id);
      if (edDengji == null) {
        break missingId;
      }

      id = R.id.ed_fanwei;
      EditText edFanwei = rootView.findViewById(id);
      if (edFanwei == null) {
        break missingId;
      }

      id = R.id.ed_farendaibiao;
      EditText edFarendaibiao = rootView.findViewById(id);
      if (edFarendaibiao == null) {
        break missingId;
      }

      id = R.id.ed_jiancheng_name;
      EditText edJianchengName = rootView.findViewById(id);
      if (edJianchengName == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ed_qixian;
      EditText edQixian = rootView.findViewById(id);
      if (edQixian == null) {
        break missingId;
      }

      id = R.id.ed_xinyondaima;
      EditText edXinyondaima = rootView.findViewById(id);
      if (edXinyondaima == null) {
        break missingId;
      }

      id = R.id.ed_ziben;
      EditText edZiben = rootView.findViewById(id);
      if (edZiben == null) {
        break missingId;
      }

      id = R.id.tv_jiaohe_time;
      TextView tvJiaoheTime = rootView.findViewById(id);
      if (tvJiaoheTime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xingzhi;
      TextView tvXingzhi = rootView.findViewById(id);
      if (tvXingzhi == null) {
        break missingId;
      }

      // This point is reached only after all fourteen lookups succeed. Arguments bind to
      // constructor parameters by position, and the ten EditTexts share one type. Swapping two of
      // them would still compile but would bind the wrong fields.
      return new ActivityQiyeRenzhengBinding((LinearLayout) rootView, edAddress, edDengji, edFanwei,
          edFarendaibiao, edJianchengName, edName, edPhone, edQixian, edXinyondaima, edZiben,
          tvJiaoheTime, tvSubmit, tvTime, tvXingzhi);
    }
    // getResourceName turns the numeric id into a readable name. For example, if ed_phone is
    // missing after six fields are found, the message ends in ":id/ed_phone". getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
