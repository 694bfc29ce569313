/*
 * Binds the activity_more_function layout: a ConstraintLayout root with eight typed children, plus
 * one included sub-layout that is wrapped in its own LayoutTitleBarWhiteBinding and exposed as ll.
 * inflate builds the tree and calls bind. bind resolves the included root first, hands it to
 * LayoutTitleBarWhiteBinding.bind, then looks up the remaining ids in order. A missing id at this
 * level stops binding with a NullPointerException that names it.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ky.luancheng.R;

public final class ActivityMoreFunctionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding object rather than a view, so the included layout's children are
     * reached through that object's own fields.
     */
    @NonNull
    public final LayoutTitleBarWhiteBinding ll;

    @NonNull
    public final RecyclerView rvAllApps;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final TextView tvAllApps;

    @NonNull
    public final TextView tvApps;

    @NonNull
    public final MaterialButton tvEditApps;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private ActivityMoreFunctionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTitleBarWhiteBinding ll, @NonNull RecyclerView rvAllApps,
            @NonNull RecyclerView rvApps, @NonNull TextView tvAllApps, @NonNull TextView tvApps,
            @NonNull MaterialButton tvEditApps, @NonNull TextView tvTip, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.ll = ll;
        this.rvAllApps = rvAllApps;
        this.rvApps = rvApps;
        this.tvAllApps = tvAllApps;
        this.tvApps = tvApps;
        this.tvEditApps = tvEditApps;
        this.tvTip = tvTip;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the layout's own root comes back for bind to cast; with
     * attachToParent true, parent must be non-null for the addView call.
     */
    @NonNull
    public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written and stop at the first absent id. For example, a missing
     * rv_apps is reported even if tv_tip and view2 are also absent.
     */
    @NonNull
    public static ActivityMoreFunctionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ll;
            // Fetched as a plain View because it serves only as the root handed to the nested
            // binding, which applies its own types.
            View ll = rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the included subtree is bound even if a later
            // id then turns out to be missing and the whole bind fails.
            LayoutTitleBarWhiteBinding binding_ll = LayoutTitleBarWhiteBinding.bind(ll);

            id = R.id.rv_all_apps;
            RecyclerView rvAllApps = rootView.findViewById(id);
            if (rvAllApps == null) {
                break missingId;
            }

            id = R.id.rv_apps;
            RecyclerView rvApps = rootView.findViewById(id);
            if (rvApps == null) {
                break missingId;
            }

            id = R.id.tv_all_apps;
            TextView tvAllApps = rootView.findViewById(id);
            if (tvAllApps == null) {
                break missingId;
            }

            id = R.id.tv_apps;
            TextView tvApps = rootView.findViewById(id);
            if (tvApps == null) {
                break missingId;
            }

            id = R.id.tv_edit_apps;
            MaterialButton tvEditApps = rootView.findViewById(id);
            if (tvEditApps == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // binding_ll, not the raw included view, goes into the constructor. The passed root
            // must also be a ConstraintLayout for the cast to succeed.
            return new ActivityMoreFunctionBinding((ConstraintLayout) rootView, binding_ll, rvAllApps, rvApps,
                    tvAllApps, tvApps, tvEditApps, tvTip, view1, view2);
        }
        // id was last set by the lookup that broke out, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
