/*
 * A plain ListView with the two standard constructors, plus an adapter contract for lists whose
 * section-header rows are pinned.
 */
package com.ky.luancheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组吸顶列表：适配器通过 isItemViewTypePinned 标出哪种行是分组标题
 */
public class PullStickyListView extends ListView {

    /**
     * Adapters answer per view type, not per position, whether rows of that type are section
     * headers.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public PullStickyListView(Context context) {
        super(context);
    }

    public PullStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
