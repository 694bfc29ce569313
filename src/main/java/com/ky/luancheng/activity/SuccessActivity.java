/*
 * Plain result screen with an empty title. Both the back icon and the submit button report
 * RESULT_OK to the caller and close the screen.
 */
package com.ky.luancheng.activity;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;

public class SuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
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


    }
}
