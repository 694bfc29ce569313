/*
 * Keeps an integer count between 1 and mMaxValue, and keeps the EditText, the two buttons and the
 * listener in step with it. Every change goes through setValue, whether it comes from a button or
 * from typing. setValue clamps the value, rewrites the text only when it differs, and notifies
 * only on a real change.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ky.luancheng.databinding.NumberAdderLayoutBinding;

/**
 * 商品数量加减器：减号、数量输入框、加号，数量限制在 1..maxValue
 */
public class CustomizeGoodsAddView extends LinearLayout {
    private final NumberAdderLayoutBinding mBinding;
    private int mValue = 1;
    private int mMaxValue = Integer.MAX_VALUE;
    private OnValueChangeListener mListener;

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    public CustomizeGoodsAddView(Context context) {
        this(context, null);
    }

    public CustomizeGoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = NumberAdderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.etCount.setText(String.valueOf(mValue));
        mBinding.tvReduce.setOnClickListener(v -> setValue(mValue - 1));
        mBinding.tvAdd.setOnClickListener(v -> setValue(mValue + 1));
        mBinding.etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int v;
                try {
                    // Text that cannot be parsed is ignored, such as an empty field while the user
                    // deletes, and mValue keeps its old value.
                    v = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // This check stops the setText inside setValue from looping back here, because
                // after that call the text already equals mValue.
                if (v != mValue) {
                    setValue(v);
                }
            }
        });
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        // Lowering the max below the current value pulls the value down and tells the listener.
        // For example, a value of 8 followed by setMaxValue(5) becomes 5.
        if (mValue > mMaxValue) {
            setValue(mMaxValue);
        }
    }

    public void setOnValueChangeListene(OnValueChangeListener listener) {
        mListener = listener;
    }

    private void setValue(int value) {
        // The floor of 1 is applied last. So typing 0 gives 1, typing 99 with a max of 10 gives
        // 10, and a max below 1 still yields 1.
        value = Math.max(1, Math.min(mMaxValue, value));
        boolean changed = value != mValue;
        mValue = value;
        // Rewrites only when the text differs, so a clamped input such as 0 is shown corrected to
        // 1 while valid typing is left alone. After a rewrite the cursor moves to the end.
        if (!String.valueOf(value).equals(mBinding.etCount.getText().toString())) {
            mBinding.etCount.setText(String.valueOf(value));
            mBinding.etCount.setSelection(mBinding.etCount.getText().length());
        }
        if (changed && mListener != null) {
            mListener.onValueChange(value);
        }
    }
}
