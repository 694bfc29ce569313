/*
 * Exercises the enterprise hazard governance screen: its header counters, tabs by rectification
 * status, and the detail form that submits a rectification with photos or a delay. Tests reach the
 * detail screen from a row in the 未整改 tab and fill it. After back() they read the saved hazard
 * from the store, and once the list has refreshed they check the counters and tabs.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili.YinhuanZhiliNewInfoActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliActivity;

import org.junit.Test;

import standin.server.Store;

/** Hazard governance (menu 102): counts, tabs by rectification status, submit governance with photos. */
public class HazardGovernanceTest extends DualControlSteps {

    @Test
    public void submitPartialRectificationWithPhotos() {
        loginEmployee();
        YinhuanzhiliActivity governance = open(YinhuanzhiliActivity.class);
        // tv_weiguankong counts the 未整改 hazards; it drops from 1 to 0 once this hazard moves to
        // 部分整改.
        assertEquals("1", text(governance, R.id.tv_weiguankong));
        assertEquals("1", text(governance, R.id.tv_yiguankong));
        tapRow(tab(governance, "未整改"), "城关调压站超压风险");
        Child<YinhuanZhiliNewInfoActivity> info = child(governance, YinhuanZhiliNewInfoActivity.class);
        YinhuanZhiliNewInfoActivity a = info.activity;
        assertEquals("调压器出口压力波动", text(a, R.id.tv_yinhuan_biaoti));
        assertEquals("二级", text(a, R.id.tv_youwuyinhuan));
        pick(a, R.id.tv_yanqi, "否");
        click(a, R.id.tv_guankongzhuangtai);
        // The status picker offers only 部分整改 and 已整改; 未整改 cannot be chosen on submit.
        assertEquals(list("部分整改", "已整改"), choices());
        pick(a, R.id.tv_guankongzhuangtai, "部分整改");
        type(a, R.id.cuosi_et, "更换调压器皮膜");
        click(a, R.id.tv_submit);
        // Photos are required, and the retry adds only photos, so the other fields survive the
        // refused submit.
        assertEquals("请上传整改照片", lastToast());
        addPhotos(a, R.id.pic_list_view_zhenggai, 2);
        click(a, R.id.tv_submit);
        info.back();

        JsonObject h = row("hazards", "hiddenId", "1");
        // For a hazard, rectificationStatus 2 is 部分整改, isDelayed 0 is 否 and supervisionStatus 0 is
        // 待审核, so the submission goes into the government audit queue.
        assertEquals("2", Store.str(h, "rectificationStatus"));
        assertEquals("0", Store.str(h, "isDelayed"));
        assertEquals("0", Store.str(h, "supervisionStatus"));
        assertEquals("更换调压器皮膜", Store.str(h, "rectificationMeasures"));
        // Both photos are kept as one comma-separated string of upload paths, so splitting it on
        // commas gives 2.
        assertEquals(2, Store.str(h, "rectificationImage").split(",").length);
        assertTrue(Store.str(h, "rectificationImage").contains("/profile/upload/"));
        assertText("0", governance, R.id.tv_weiguankong);
        // The 部分整改 tab now holds this hazard and the one already there, and both show 待审核.
        assertRows(list("部分整改", "部分整改"), governance, "部分整改", R.id.tv_type);
        assertRows(list("待审核", "待审核"), governance, "部分整改", R.id.tv_jiandutype);
    }

    /** Counts per tab: each tab lists the hazards of its rectification status; 无隐患 records are no governance case. */
    @Test
    public void tabsListHazardsOfTheirRectificationStatus() {
        loginEmployee();
        YinhuanzhiliActivity governance = open(YinhuanzhiliActivity.class);
        assertEquals(3, rows(tab(governance, "全部"), R.id.tv_fengxiandian).size());
        // Each status tab lists exactly one hazard, which adds up to the three rows of 全部.
        assertEquals(list("未整改"), rows(tab(governance, "未整改"), R.id.tv_type));
        assertEquals(list("部分整改"), rows(tab(governance, "部分整改"), R.id.tv_type));
        assertEquals(list("已整改"), rows(tab(governance, "已整改"), R.id.tv_type));
        assertEquals(list("通过"), rows(tab(governance, "已整改"), R.id.tv_jiandutype));
        assertEquals(list("重大隐患"), rows(tab(governance, "部分整改"), R.id.tv_fengxiandian_dengji));
    }

    /** A delayed first report keeps the hazard 未整改 with its new date. */
    @Test
    public void delayKeepsHazardUnrectified() {
        loginEmployee();
        YinhuanzhiliActivity governance = open(YinhuanzhiliActivity.class);
        tapRow(tab(governance, "未整改"), "城关调压站超压风险");
        Child<YinhuanZhiliNewInfoActivity> info = child(governance, YinhuanZhiliNewInfoActivity.class);
        submitPostponed(info.activity);
        info.back();
        JsonObject h = row("hazards", "hiddenId", "1");
        // With a delay, rectificationStatus stays 1 (未整改) and isDelayed becomes 1; the stored
        // delayDate must equal the date the form displays.
        assertEquals("1", Store.str(h, "rectificationStatus"));
        assertEquals("1", Store.str(h, "isDelayed"));
        assertEquals(text(info.activity, R.id.tv_yanqi_time), Store.str(h, "delayDate"));
        assertEquals("0", Store.str(h, "supervisionStatus"));
    }
}
