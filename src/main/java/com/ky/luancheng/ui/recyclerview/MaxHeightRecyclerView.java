/*
 * Caps the list's measured height at 300 dp by rewriting the height spec before RecyclerView
 * measures itself, so rows beyond that height scroll inside the list instead of making it taller.
 */
package com.ky.luancheng.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的 RecyclerView（地址选择列表用），超出部分在内部滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private static final int MAX_HEIGHT_DP = 300;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The cap is converted to pixels and truncated. At density 2.0 it is 600 px. An
        // UNSPECIFIED spec or an EXACTLY 800 spec becomes AT_MOST 600. An EXACTLY 400 spec is left
        // unchanged, so a smaller parent limit still applies.
        int maxHeight = (int) (MAX_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
