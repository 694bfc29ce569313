/*
 * Binds the views of the activity_jiandujiancha_renwu_info layout: three LinearLayouts and ten
 * TextViews, held in final fields. inflate builds the tree and hands it to bind. bind resolves
 * each id in turn and builds the binding only when all of them are present; otherwise it throws
 * with the first missing id. The root must be a LinearLayout, and it is stored both as rootView
 * and as ly1.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityJiandujianchaRenwuInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout checkListLl;

    @NonNull
    public final LinearLayout llTable1;

    @NonNull
    public final LinearLayout llTable2;

    /**
     * Refers to the root view itself, not to a child found by id, so changes to it also affect
     * what getRoot returns.
     */
    @NonNull
    public final LinearLayout ly1;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvMiaoshu;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTable1;

    @NonNull
    public final TextView tvTable1Name;

    @NonNull
    public final TextView tvTable2;

    @NonNull
    public final TextView tvTable2Name;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so instances come only from bind. Eleven of the parameters are TextView or
     * LinearLayout, so the order of arguments in bind is the only thing that keeps each view on
     * its matching field.
     */
    private ActivityJiandujianchaRenwuInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout checkListLl, @NonNull LinearLayout llTable1,
            @NonNull LinearLayout llTable2, @NonNull LinearLayout ly1, @NonNull TextView tvEndTime,
            @NonNull TextView tvMiaoshu, @NonNull TextView tvStartTime, @NonNull TextView tvSubmit,
            @NonNull TextView tvTable1, @NonNull TextView tvTable1Name, @NonNull TextView tvTable2,
            @NonNull TextView tvTable2Name, @NonNull TextView tvTime, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.checkListLl = checkListLl;
        this.llTable1 = llTable1;
        this.llTable2 = llTable2;
        this.ly1 = ly1;
        this.tvEndTime = tvEndTime;
        this.tvMiaoshu = tvMiaoshu;
        this.tvStartTime = tvStartTime;
        this.tvSubmit = tvSubmit;
        this.tvTable1 = tvTable1;
        this.tvTable1Name = tvTable1Name;
        this.tvTable2 = tvTable2;
        this.tvTable2Name = tvTable2Name;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJiandujianchaRenwuInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that will set the root as content themselves. The root is
        // built without any parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJiandujianchaRenwuInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. The explicit addView below keeps
        // the returned value the layout's own root.
        View root = inflater.inflate(R.layout.activity_jiandujiancha_renwu_info, parent, false);
        // Requires a non-null parent when attaching; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJiandujianchaRenwuInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single exit for failure: any lookup that returns null
        // breaks out to the error path, carrying its id in id.
        missingId: {
            id = R.id.check_list_ll;
            LinearLayout checkListLl = rootView.findViewById(id);
            if (checkListLl == null) {
                break missingId;
            }

            id = R.id.ll_table1;
            LinearLayout llTable1 = rootView.findViewById(id);
            if (llTable1 == null) {
                break missingId;
            }

            id = R.id.ll_table2;
            LinearLayout llTable2 = rootView.findViewById(id);
            if (llTable2 == null) {
                break missingId;
            }

            // The cast runs after the three LinearLayout lookups. A non-LinearLayout root
            // therefore fails with ClassCastException only if those three ids were found first;
            // otherwise the missing-id error comes first.
            LinearLayout ly1 = (LinearLayout) rootView;

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_miaoshu;
            TextView tvMiaoshu = rootView.findViewById(id);
            if (tvMiaoshu == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_table1;
            TextView tvTable1 = rootView.findViewById(id);
            if (tvTable1 == null) {
                break missingId;
            }

            id = R.id.tv_table1_name;
            TextView tvTable1Name = rootView.findViewById(id);
            if (tvTable1Name == null) {
                break missingId;
            }

            id = R.id.tv_table2;
            TextView tvTable2 = rootView.findViewById(id);
            if (tvTable2 == null) {
                break missingId;
            }

            id = R.id.tv_table2_name;
            TextView tvTable2Name = rootView.findViewById(id);
            if (tvTable2Name == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all 13 lookups have returned a view.
            return new ActivityJiandujianchaRenwuInfoBinding((LinearLayout) rootView, checkListLl,
                    llTable1, llTable2, ly1, tvEndTime, tvMiaoshu, tvStartTime, tvSubmit, tvTable1,
                    tvTable1Name, tvTable2, tvTable2Name, tvTime, tvType);
        }
        // Builds a readable message from the resource name of the first id that was not found, for
        // example com.ky.luancheng:id/tv_miaoshu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
