package com.ky.luancheng.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search input of the record and service search pages; the pages read only its text.
 */
public class YjEditText extends AppCompatEditText {

    public YjEditText(Context context) {
        super(context);
    }

    public YjEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YjEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
