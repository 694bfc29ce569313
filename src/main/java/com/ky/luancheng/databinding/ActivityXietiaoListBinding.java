/*
 * Binds the activity_xietiao_list layout. The inflate overloads create the layout and pass it to
 * bind, which finds the list, the refresh container, a text view and an image view by ID. The
 * private constructor runs only once all four views are found. The root must be a FrameLayout, and
 * getRoot returns it unchanged.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityXietiaoListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout comes from the third-party refresh library. findViewById matches it by ID
     * like any platform view, so the layout element must be that class or a subclass, or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView submitCheckLog;

    @NonNull
    public final ImageView toTopIv;

    private ActivityXietiaoListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView submitCheckLog,
            @NonNull ImageView toTopIv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.submitCheckLog = submitCheckLog;
        this.toTopIv = toTopIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXietiaoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXietiaoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, then addView attaches it, so root stays the
        // layout itself. Passing attachToParent as true with a null parent fails with a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_xietiao_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXietiaoListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed check breaks out with id still set to the ID just tried. For instance, if only
        // recyclerView and refreshLayout exist, the throw reports R.id.submit_check_log.
        missingId: {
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

            id = R.id.submit_check_log;
            TextView submitCheckLog = rootView.findViewById(id);
            if (submitCheckLog == null) {
                break missingId;
            }

            id = R.id.to_top_iv;
            ImageView toTopIv = rootView.findViewById(id);
            if (toTopIv == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the root is of another type, even
            // when all four IDs were found.
            return new ActivityXietiaoListBinding((FrameLayout) rootView, recyclerView, refreshLayout, submitCheckLog,
                    toTopIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
