/*
 * Adds no behavior to AppCompatTextView. Its three constructors only pass through, so icons and
 * all styling come from the usual TextView attributes in the layout.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带左右图标的文本框（图标由布局的 drawableLeft/drawableRight 给出），用法同 TextView
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
