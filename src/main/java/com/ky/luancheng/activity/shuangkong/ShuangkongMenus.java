/*
 * Resolves a service menu appMenuId to the dual-control activity class to open. appMenuId must not
 * be null, because a Java switch on a null String throws NullPointerException.
 */
package com.ky.luancheng.activity.shuangkong;

import android.app.Activity;

import com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian.FengxianPingguActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong.FengxianguankongActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaListActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong.FengxianGuankongActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo.JiandujianchaJieguoActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu.JiandujianchaRenwuActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu.YinhuanZhiliJianduActivity;

/**
 * 双控菜单: the service menu's appMenuId of each dual-control screen, shared by the menu switches
 * (99–103 企业管理, 104–107 政府管理).
 */
public final class ShuangkongMenus {

    /**
     * Static lookup only; no instances.
     */
    private ShuangkongMenus() {
    }

    /**
     * Returns null for any id other than "99" to "107", so callers must check before starting an
     * activity. "100" and "106" map to two classes whose names differ only in letter case and that
     * sit in different packages.
     */
    public static Class<? extends Activity> screen(String appMenuId) {
        switch (appMenuId) {
            case "99": return FengxianPingguActivity.class; //风险评估
            case "100": return FengxianguankongActivity.class; //风险管控
            case "101": return YinhuanpaichaListActivity.class; //隐患排查
            case "102": return YinhuanzhiliActivity.class; //隐患治理
            case "103": return JiandujianchaActivity.class; //监督检查
            case "104": return JiandujianchaRenwuActivity.class; //监督检查任务
            case "105": return JiandujianchaJieguoActivity.class; //监督检查结果
            case "106": return FengxianGuankongActivity.class; //风险管控监督
            case "107": return YinhuanZhiliJianduActivity.class; //隐患治理监督
            default: return null;
        }
    }
}
