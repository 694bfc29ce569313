/*
 * Binds the activity_msg_list layout, a LinearLayout root holding an ImageView, a TextView, a
 * RecyclerView and a SmartRefreshLayout, to typed fields. inflate creates the tree and defers to
 * bind. bind finds the four views by id in order and either returns a fully populated holder or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMsgListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView pageTitleTv;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the SmartRefreshLayout library class, so the view with this id must be that class
     * or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private ActivityMsgListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
            @NonNull TextView pageTitleTv, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.pageTitleTv = pageTitleTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation; when attachToParent is true it must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants. With back_iv present but page_title_tv missing, the
     * lookups stop at the second step and the message names page_title_tv.
     */
    @NonNull
    public static ActivityMsgListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.page_title_tv;
            TextView pageTitleTv = rootView.findViewById(id);
            if (pageTitleTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed; otherwise
            // ClassCastException is thrown after all four lookups.
            return new ActivityMsgListBinding((LinearLayout) rootView, backIv, pageTitleTv, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
