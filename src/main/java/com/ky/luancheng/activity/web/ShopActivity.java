/*
 * Reuses X5WebChaxunActivity's single-sign-on page loading with a fixed menu id and title instead
 * of intent values.
 */
package com.ky.luancheng.activity.web;

/**
 * 商城 H5 页面（菜单 91），与查询页一样经单点登录接口取得页面地址
 */
public class ShopActivity extends X5WebChaxunActivity {

    @Override
    protected String getAppMenuId() {
        return "91";
    }

    @Override
    protected String getPageTitle(String appMenuId) {
        return "燃气商城";
    }
}
