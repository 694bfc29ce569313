/*
 * Draws six bordered boxes in a row and lays an invisible numeric EditText of the same height over
 * them inside a FrameLayout. The keyboard and touches go to the EditText, and its length filter
 * stops input at six characters. After each change, a TextWatcher copies character i of the text
 * into box i and blanks the boxes past the end. getVcText reads the EditText, not the boxes.
 */
package com.ky.luancheng.ui.verifyCode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位短信验证码输入框：6 个方格显示已输入的数字，实际输入由覆盖在上面的透明输入框接收
 */
public class VerifyCodeView extends FrameLayout {
    private static final int CODE_LENGTH = 6;
    /**
     * Box i mirrors character i of the EditText text. The watcher refreshes every box after each
     * edit.
     */
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is one dp truncated to whole pixels, so density 2.75 gives a 2 px stroke.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six boxes. The 48 dp height
            // matches the EditText below, so the overlay covers the boxes exactly.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        // The boxes are added first, so the EditText added later is drawn above them and gets
        // touches first.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, no background and a hidden cursor make the EditText invisible, while
        // it still takes focus and keyboard input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // With text "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3 to 5 are cleared.
                    // This also covers deletions, since every box is rewritten on each change.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    /**
     * 输满 6 位时返回验证码，否则返回空串
     */
    public String getVcText() {
        String text = mEditText.getText().toString();
        return text.length() == CODE_LENGTH ? text : "";
    }
}
