/*
 * Binds the activity_menu_manage layout to typed references for eleven child views and its
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind finds each view by
 * id in a fixed order, including the app's CustomExpandableListView, DragGridView and
 * DragForScrollView classes, and builds an immutable holder through the private constructor. If
 * any id has no matching view, binding stops at that id and throws a NullPointerException carrying
 * its resource name.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.drag.DragForScrollView;
import com.ky.luancheng.ui.drag.DragGridView;
import com.ky.luancheng.utils.widget.CustomExpandableListView;

/**
 * Final, with a private constructor, so every instance comes out of bind with all fields set.
 */
public final class ActivityMenuManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as the app's own widget class rather than a framework base class, so the view under
     * this id must be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final CustomExpandableListView expandableListView;

    @NonNull
    public final DragGridView gridview;

    @NonNull
    public final ImageView ivTopBack;

    @NonNull
    public final LinearLayout llTopBack;

    @NonNull
    public final LinearLayout llTopSure;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final DragForScrollView svIndex;

    @NonNull
    public final TextView tvDragTip;

    @NonNull
    public final TextView tvItemCateName;

    @NonNull
    public final TextView tvTopSure;

    @NonNull
    public final TextView tvTopTitle;

    private ActivityMenuManageBinding(@NonNull LinearLayout rootView,
            @NonNull CustomExpandableListView expandableListView, @NonNull DragGridView gridview,
            @NonNull ImageView ivTopBack, @NonNull LinearLayout llTopBack, @NonNull LinearLayout llTopSure,
            @NonNull RelativeLayout rlTop, @NonNull DragForScrollView svIndex, @NonNull TextView tvDragTip,
            @NonNull TextView tvItemCateName, @NonNull TextView tvTopSure, @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.expandableListView = expandableListView;
        this.gridview = gridview;
        this.ivTopBack = ivTopBack;
        this.llTopBack = llTopBack;
        this.llTopSure = llTopSure;
        this.rlTop = rlTop;
        this.svIndex = svIndex;
        this.tvDragTip = tvDragTip;
        this.tvItemCateName = tvItemCateName;
        this.tvTopSure = tvTopSure;
        this.tvTopTitle = tvTopTitle;
    }

    /**
     * Returns the narrowed LinearLayout type, so callers need no cast to use it as a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root's layout attributes get no
     * parent LayoutParams.
     */
    @NonNull
    public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so the returned view is the layout's own
     * root; attaching, when asked for, is a separate addView and then needs a non-null parent.
     */
    @NonNull
    public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_menu_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree inflated elsewhere as well. The first failed lookup in order decides the
     * reported id: a missing gridview hides any later missing view, such as tv_top_title.
     */
    @NonNull
    public static ActivityMenuManageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.expandableListView;
            CustomExpandableListView expandableListView = rootView.findViewById(id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.gridview;
            DragGridView gridview = rootView.findViewById(id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.iv_top_back;
            ImageView ivTopBack = rootView.findViewById(id);
            if (ivTopBack == null) {
                break missingId;
            }

            id = R.id.ll_top_back;
            LinearLayout llTopBack = rootView.findViewById(id);
            if (llTopBack == null) {
                break missingId;
            }

            id = R.id.ll_top_sure;
            LinearLayout llTopSure = rootView.findViewById(id);
            if (llTopSure == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.sv_index;
            DragForScrollView svIndex = rootView.findViewById(id);
            if (svIndex == null) {
                break missingId;
            }

            id = R.id.tv_drag_tip;
            TextView tvDragTip = rootView.findViewById(id);
            if (tvDragTip == null) {
                break missingId;
            }

            id = R.id.tv_item_cate_name;
            TextView tvItemCateName = rootView.findViewById(id);
            if (tvItemCateName == null) {
                break missingId;
            }

            id = R.id.tv_top_sure;
            TextView tvTopSure = rootView.findViewById(id);
            if (tvTopSure == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = rootView.findViewById(id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast needs the passed view to be a LinearLayout, or
            // ClassCastException is thrown here.
            return new ActivityMenuManageBinding((LinearLayout) rootView, expandableListView, gridview, ivTopBack,
                    llTopBack, llTopSure, rlTop, svIndex, tvDragTip, tvItemCateName, tvTopSure, tvTopTitle);
        }
        // id holds the value from its last assignment, which is the lookup that broke out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
