/*
 * Binds the views of the activity_jiaofei layout: two EditTexts, two ImageViews, two
 * LinearLayouts, a RecyclerView and three TextViews, held in final fields. Either inflate overload
 * builds the tree and passes it to bind. bind checks the ten ids in field order and constructs the
 * binding only when all are present; otherwise it throws naming the first missing id. Unlike the
 * other bindings here, no field aliases the root.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityJiaofeiBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind casts the root and throws ClassCastException when the
     * layout's root is another ViewGroup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etGasMeterNamber;

    @NonNull
    public final EditText etJiner;

    @NonNull
    public final ImageView ivIconWx;

    @NonNull
    public final ImageView ivIconZfb;

    @NonNull
    public final TextView jinerTv;

    @NonNull
    public final LinearLayout llPayWx;

    @NonNull
    public final LinearLayout llPayZfb;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvGasMeterNamber;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Only bind calls this, with arguments in declaration order and every one non-null.
     */
    private ActivityJiaofeiBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etGasMeterNamber, @NonNull EditText etJiner,
            @NonNull ImageView ivIconWx, @NonNull ImageView ivIconZfb, @NonNull TextView jinerTv,
            @NonNull LinearLayout llPayWx, @NonNull LinearLayout llPayZfb,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvGasMeterNamber,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etGasMeterNamber = etGasMeterNamber;
        this.etJiner = etJiner;
        this.ivIconWx = ivIconWx;
        this.ivIconZfb = ivIconZfb;
        this.jinerTv = jinerTv;
        this.llPayWx = llPayWx;
        this.llPayZfb = llPayZfb;
        this.recyclerView = recyclerView;
        this.tvGasMeterNamber = tvGasMeterNamber;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJiaofeiBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJiaofeiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the return value is the layout root even when a parent is
        // given. The parent only contributes layout params.
        View root = inflater.inflate(R.layout.activity_jiaofei, parent, false);
        // A true flag needs a real parent; with a null parent, addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJiaofeiBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a null result breaks out of this
        // block, id names the view that was missing.
        missingId: {
            id = R.id.et_gas_meter_namber;
            EditText etGasMeterNamber = rootView.findViewById(id);
            if (etGasMeterNamber == null) {
                break missingId;
            }

            id = R.id.et_jiner;
            EditText etJiner = rootView.findViewById(id);
            if (etJiner == null) {
                break missingId;
            }

            id = R.id.iv_icon_wx;
            ImageView ivIconWx = rootView.findViewById(id);
            if (ivIconWx == null) {
                break missingId;
            }

            id = R.id.iv_icon_zfb;
            ImageView ivIconZfb = rootView.findViewById(id);
            if (ivIconZfb == null) {
                break missingId;
            }

            id = R.id.jiner_tv;
            TextView jinerTv = rootView.findViewById(id);
            if (jinerTv == null) {
                break missingId;
            }

            id = R.id.ll_pay_wx;
            LinearLayout llPayWx = rootView.findViewById(id);
            if (llPayWx == null) {
                break missingId;
            }

            id = R.id.ll_pay_zfb;
            LinearLayout llPayZfb = rootView.findViewById(id);
            if (llPayZfb == null) {
                break missingId;
            }

            // The resource id is spelled recyclerView, not in the underscore style of the other
            // ids, and the field name matches it directly.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_gas_meter_namber;
            TextView tvGasMeterNamber = rootView.findViewById(id);
            if (tvGasMeterNamber == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only after all ten views are found.
            return new ActivityJiaofeiBinding((LinearLayout) rootView, etGasMeterNamber, etJiner,
                    ivIconWx, ivIconZfb, jinerTv, llPayWx, llPayZfb, recyclerView, tvGasMeterNamber,
                    tvSubmit);
        }
        // Resolves the failing id to its resource name for the message; it throws
        // Resources.NotFoundException instead if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
