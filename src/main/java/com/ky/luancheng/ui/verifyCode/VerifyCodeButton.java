/*
 * A text view subclass with only the two standard constructors. It adds nothing to
 * AppCompatTextView.
 */
package com.ky.luancheng.ui.verifyCode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 发送验证码按钮（样式同文本按钮）
 */
public class VerifyCodeButton extends AppCompatTextView {

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
