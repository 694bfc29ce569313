package com.ky.luancheng.activity.my.wangdianpaidan;

import com.ky.luancheng.activity.SuccessActivity;

/**
 * 派单成功页：与 SuccessActivity 相同，返回或确定都以 RESULT_OK 结束
 */
public class PaidanSuccessActivity extends SuccessActivity {
}
