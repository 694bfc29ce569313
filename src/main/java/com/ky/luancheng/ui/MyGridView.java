/*
 * Only forwards the two-argument constructor, the one used when inflating from XML, to the
 * utils.widget class.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 utils.widget.MyGridView 相同（不滚动、铺满全部行的 GridView），供 fragment_mountings / fragment_product 使用
 */
public class MyGridView extends com.ky.luancheng.utils.widget.MyGridView {
    public MyGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
