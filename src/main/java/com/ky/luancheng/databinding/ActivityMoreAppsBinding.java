/*
 * Binds the activity_more_apps layout, whose root is a ConstraintLayout, to eight typed child
 * references. Callers either use inflate, which builds the tree and calls bind, or call bind
 * directly on a tree they already hold. In both cases bind resolves every id in order and returns
 * a holder only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityMoreAppsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAllApps;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final TextView tvAllApps;

    @NonNull
    public final TextView tvApps;

    /**
     * Typed as MaterialButton, so the view with this id must be a MaterialButton or a subclass; a
     * plain TextView there would fail the assignment in bind with ClassCastException.
     */
    @NonNull
    public final MaterialButton tvEditApps;

    @NonNull
    public final TextView tvTip;

    /**
     * Held as a plain View, so any view class with this id is accepted and only its presence is
     * checked; the same holds for view2.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private ActivityMoreAppsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAllApps,
            @NonNull RecyclerView rvApps, @NonNull TextView tvAllApps, @NonNull TextView tvApps,
            @NonNull MaterialButton tvEditApps, @NonNull TextView tvTip, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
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
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for LayoutParams. Attaching happens through addView
     * when attachToParent is true, which then requires parent to be non-null.
     */
    @NonNull
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and all its descendants. Order matters only for the error: if
     * tv_tip and view2 are both absent, the message names tv_tip.
     */
    @NonNull
    public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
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

            // The root cast to ConstraintLayout comes last, after all children were found; a root
            // of another type throws ClassCastException here.
            return new ActivityMoreAppsBinding((ConstraintLayout) rootView, rvAllApps, rvApps, tvAllApps, tvApps,
                    tvEditApps, tvTip, view1, view2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
