/*
 * Checks how the enterprise answers a supervision-inspection finding: the list of findings, the
 * answer form with funds, measures and photos, and a resubmit after the server refuses the funds.
 * fillRectified holds the answer both tests share. Both tests assert on item record 1 after
 * back(), so the list has already reloaded.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaInfoActivity;

import org.junit.Test;

import standin.server.Store;

/** The enterprise answers the supervision-inspection results about itself (menu 103). */
public class SupervisionResultTest extends DualControlSteps {

    @Test
    public void answerResultWithRectificationFundsAndPhotos() {
        loginEmployee();
        JiandujianchaActivity results = open(JiandujianchaActivity.class);
        assertEquals(list("调压设施未定期维护"), rows(tab(results, "全部"), R.id.tv_table1_name));
        tapRow(tab(results, "未整改"), "调压设施未定期维护");
        Child<JiandujianchaInfoActivity> info = child(results, JiandujianchaInfoActivity.class);
        JiandujianchaInfoActivity a = info.activity;
        assertEquals("一般（二级）", text(a, R.id.tv_dengji));
        assertEquals("2024年燃气安全专项检查", text(a, R.id.ed_title));
        click(a, R.id.tv_submit);
        // Funds are checked first, so an empty amount is refused before any other field.
        assertEquals("请输入整改资金", lastToast());
        type(a, R.id.ed_zhenggaizijin, "3500");
        fillRectified(a);
        click(a, R.id.tv_submit);
        info.back();

        JsonObject item = row("itemRecords", "jdInspectionItemsRecordId", "1");
        // 已整改 is saved as rectificationStatus 4, and isDelayed 0 stands for 否.
        assertEquals("4", Store.str(item, "rectificationStatus"));
        assertEquals("0", Store.str(item, "isDelayed"));
        assertEquals("3500", Store.str(item, "rectificationFunds"));
        assertEquals("补建调压设施维护台账并完成维护", Store.str(item, "rectificationOrControlMeasures"));
        assertTrue(Store.str(item, "hazardRectificationPhoto").contains("/profile/upload/"));
        assertRows(list("已整改"), results, "已整改", R.id.tv_type);
        // The answered finding leaves 未整改 and appears under 已整改.
        assertRows(list(), results, "未整改", R.id.tv_table1_name);
    }

    /** Funds refused by the server ("3500."), then corrected and sent with other photos: the new photos are uploaded. */
    @Test
    public void resubmitAfterRefusalUploadsTheNewPhotos() {
        loginEmployee();
        JiandujianchaActivity results = open(JiandujianchaActivity.class);
        tapRow(tab(results, "未整改"), "调压设施未定期维护");
        Child<JiandujianchaInfoActivity> info = child(results, JiandujianchaInfoActivity.class);
        JiandujianchaInfoActivity a = info.activity;
        // "3500." gets past the form, but the server refuses it with the same funds toast and the
        // screen stays open.
        type(a, R.id.ed_zhenggaizijin, "3500.");
        fillRectified(a);
        click(a, R.id.tv_submit);
        assertEquals("请输入整改资金", lastToast());
        type(a, R.id.ed_zhenggaizijin, "3500");
        // A further photo is added after the refusal; the resubmit must upload it along with the
        // corrected funds.
        addPhotos(a, R.id.pic_list_view_zhenggai_hou, 1);
        click(a, R.id.tv_submit);
        info.back();

        JsonObject item = row("itemRecords", "jdInspectionItemsRecordId", "1");
        assertEquals("4", Store.str(item, "rectificationStatus"));
        assertTrue(Store.str(item, "hazardRectificationPhoto").contains("/profile/upload/"));
    }

    /** Not delayed, rectified, with the measures and one photo after rectification. */
    private static void fillRectified(JiandujianchaInfoActivity a) {
        pick(a, R.id.tv_yanqi, "否");
        pick(a, R.id.tv_zhenggaitype, "已整改");
        type(a, R.id.cuosi_et, "补建调压设施维护台账并完成维护");
        addPhotos(a, R.id.pic_list_view_zhenggai_hou, 1);
    }
}
