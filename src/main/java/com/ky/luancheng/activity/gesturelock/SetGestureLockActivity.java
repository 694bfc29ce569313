/*
 * Sets a new gesture in two rounds, with firstPattern as the state. While it is null, a drawing of
 * at least MIN_POINTS characters becomes the first pattern and is shown on the display view. A
 * second drawing equal to it is saved under GESTURE_PWD_KEY plus the phone number and returns
 * RESULT_OK; a different one, or the reset link, clears the state.
 */
package com.ky.luancheng.activity.gesturelock;

import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.gesture.GestureLockDisplayView;
import com.ky.luancheng.utils.gesture.GestureLockLayout;

/**
 * 设置手势密码：绘制两次一致即保存并以 RESULT_OK 返回
 */
public class SetGestureLockActivity extends BaseActivity {
    /**
     * Compared against the pattern string's length.
     */
    private static final int MIN_POINTS = 4;

    private GestureLockDisplayView displayView;
    private GestureLockLayout gestureView;
    private TextView hintTv;
    // 第一次绘制的手势
    private String firstPattern;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void initView() {
        displayView = findView(R.id.display_view);
        gestureView = findView(R.id.gesture_view);
        findTextView(R.id.setting_hint, "绘制解锁图案，至少连接" + MIN_POINTS + "个点");
        hintTv = findTextView(R.id.hinttV, "请绘制手势密码");
        findTextView(R.id.reSet, "重新设置", v -> restart("请绘制手势密码"));
        gestureView.setOnGestureListener(pattern -> {
            if (firstPattern == null) {
                // Only the first drawing is length checked; the second must equal it, so it is at
                // least as long.
                if (pattern.length() < MIN_POINTS) {
                    gestureView.showError();
                    hintTv.setText("至少连接" + MIN_POINTS + "个点，请重新绘制");
                    return;
                }
                firstPattern = pattern;
                displayView.setPattern(pattern);
                hintTv.setText("请再次绘制手势密码");
            } else if (firstPattern.equals(pattern)) {
                String phoneCode = MMKVUtil.getInstance().readStringFromMMKV("phoneCode", "");
                // Same key GestureLockActivity reads, so the next verification uses this pattern.
                SharedPreferencesUtil.saveStringData(GestureLockActivity.GESTURE_PWD_KEY + phoneCode, pattern);
                ToastUtils.show("手势密码设置成功");
                setResult(RESULT_OK);
                finish();
            } else {
                gestureView.showError();
                restart("与上次绘制不一致，请重新绘制");
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Clears the first drawing and the display so the next drawing counts as a first attempt
     * again.
     */
    private void restart(String hint) {
        firstPattern = null;
        displayView.setPattern(null);
        hintTv.setText(hint);
    }
}
