/*
 * Confirmation screen where every exit reports RESULT_OK: the back icon, the submit button, the
 * hardware back key, and a view-records button.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuWuJiLuActivity;
import com.ky.luancheng.base.BaseActivity;

public class SuccessFuwuActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_fuwu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "");


        findView(com.ky.luancheng.R.id.back_iv, (view) -> {
            setResult(RESULT_OK);
            finish();
        });

        findView(com.ky.luancheng.R.id.submit_tv, (view) -> {
            setResult(RESULT_OK);
            finish();

        });

        findView(com.ky.luancheng.R.id.chakan_tv, (view) -> {
            // The records screen starts before this one finishes, so it takes this screen's place
            // while the caller still gets RESULT_OK.
            startActivity(new Intent(this, FuWuJiLuActivity.class));
            setResult(RESULT_OK);
            finish();
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes it so default back handling
        // does not also run, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
