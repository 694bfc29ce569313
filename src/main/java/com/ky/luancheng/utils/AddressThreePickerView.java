package com.ky.luancheng.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Host view of the pop_address_three_picker layout. No screen fills or reads it.
 */
public class AddressThreePickerView extends RelativeLayout {

    public AddressThreePickerView(Context context) {
        super(context);
    }

    public AddressThreePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
