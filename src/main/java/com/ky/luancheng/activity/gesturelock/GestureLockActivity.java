/*
 * Verifies a drawn gesture against the pattern saved for the phone number stored in MMKV. For any
 * "type" other than "change", a match returns RESULT_OK at once; for "change", a match opens
 * SetGestureLockActivity and this screen finishes, passing RESULT_OK on only if the new gesture
 * was saved. Each mismatch counts toward MAX_TRY, and reaching it closes the screen without
 * setting a result.
 */
package com.ky.luancheng.activity.gesturelock;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.gesture.GestureLockLayout;

/**
 * 验证手势密码。"type" 为 "login"：验证通过以 RESULT_OK 返回（手势登录）；
 * 为 "change"：验证通过后进入设置新手势，设置成功以 RESULT_OK 返回
 */
public class GestureLockActivity extends BaseActivity {
    /**
     * 手势密码的存储键前缀，后接手机号
     */
    public static final String GESTURE_PWD_KEY = "gesturelock_pwd_key";
    /**
     * Wrong drawings allowed before the screen gives up.
     */
    private static final int MAX_TRY = 5;
    /**
     * Request code for the set-new-gesture screen, matched in onActivityResult.
     */
    private static final int SET_NEW_GESTURE = 100;

    private String type;
    private String savedPattern;
    private int mTryCount = 0;
    private TextView hintTV;
    private GestureLockLayout gestureLock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        String phoneCode = MMKVUtil.getInstance().readStringFromMMKV("phoneCode", "");
        // The saved pattern is looked up under the prefix followed by the phone number, the key
        // SetGestureLockActivity writes.
        savedPattern = SharedPreferencesUtil.getStringData(GESTURE_PWD_KEY + phoneCode, "");
        ImageView img = findView(R.id.img);
        img.setImageResource(R.mipmap.default_user_head);
        findTextView(R.id.name, phoneCode);
        hintTV = findTextView(R.id.hintTV, "change".equals(type) ? "请绘制原手势密码" : "请绘制手势密码");
        gestureLock = findView(R.id.gestureLock);
        gestureLock.setOnGestureListener(pattern -> {
            // Plain string comparison of the drawn pattern with the saved one.
            if (pattern.equals(savedPattern)) {
                if ("change".equals(type)) {
                    startActivityForResult(new Intent(mCurActivity, SetGestureLockActivity.class), SET_NEW_GESTURE);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                return;
            }
            mTryCount++;
            gestureLock.showError();
            // Example: after two misses the hint says 3 tries remain; the fifth miss closes the
            // screen.
            if (mTryCount >= MAX_TRY) {
                ToastUtils.show("手势密码错误次数过多，请使用其他方式登录");
                finish();
            } else {
                hintTV.setText("手势密码错误，还可以输入" + (MAX_TRY - mTryCount) + "次");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen finishes either way; RESULT_OK is passed on only when the new gesture was
        // saved.
        if (requestCode == SET_NEW_GESTURE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
