/*
 * Checks the government review of inspection results: the list's rectification and enforcement
 * columns, and the detail form that sets a rectification deadline and records a fine. The test
 * fills the form step by step so each validation toast appears in the order the form checks it.
 * After back() it compares the saved item record and the refreshed 未整改 tab.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo.JiandujianchaInfoJieguoActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo.JiandujianchaJieguoActivity;

import org.junit.Test;

import standin.server.Store;

/** The government reviews inspection results (menu 105): rectification deadline and enforcement. */
public class InspectionReviewTest extends DualControlSteps {

    @Test
    public void reviewResultWithFine() {
        loginEmployee();
        JiandujianchaJieguoActivity results = open(JiandujianchaJieguoActivity.class);
        assertEquals(list("已整改", "未整改"), rows(tab(results, "全部"), R.id.tv_type));
        // tv_table4_name shows the enforcement state: 否 for the rectified item and 待执法 for the
        // open one.
        assertEquals(list("否", "待执法"), rows(tab(results, "全部"), R.id.tv_table4_name));
        tapRow(tab(results, "未整改"), "调压设施未定期维护");
        Child<JiandujianchaInfoJieguoActivity> info = child(results, JiandujianchaInfoJieguoActivity.class);
        JiandujianchaInfoJieguoActivity a = info.activity;
        assertEquals("燃气经营企业,管道燃气企业", text(a, R.id.tv_duixiangfenlei));
        assertEquals("示例县燃气有限公司", text(a, R.id.tv_jianchaduixiang));
        click(a, R.id.tv_submit);
        // Enforcement must be decided first; once 是 is picked, an enforcement date is also
        // required, even with the deadline already set.
        assertEquals("请选择是否执法", lastToast());
        pick(a, R.id.tv_shifouzhifa, "是");
        pickDate(a, R.id.tv_zhenggaitime);
        click(a, R.id.tv_submit);
        assertEquals("请选择执法时间", lastToast());
        pickDate(a, R.id.tv_zhifa_time);
        pick(a, R.id.tv_zhifa_type, "罚款");
        type(a, R.id.ed_chufa_jine, "5000");
        type(a, R.id.ed_zhenggaihuocuoshi, "责令十日内补建维护台账");
        type(a, R.id.ed_zhenggaicuoshi, "逾期复查");
        click(a, R.id.tv_submit);
        info.back();

        JsonObject item = row("itemRecords", "jdInspectionItemsRecordId", "1");
        assertEquals("1", Store.str(item, "isEnforcement"));
        // isEnforcement 1 is 是 and 罚款 is saved as enforcementType 2; the list row then shows 罚款
        // and 是.
        assertEquals("2", Store.str(item, "enforcementType"));
        assertEquals("5000", Store.str(item, "penaltyAmount"));
        assertEquals(text(a, R.id.tv_zhenggaitime), Store.str(item, "rectificationDate"));
        // The text typed into ed_zhenggaicuoshi is what lands in remarks.
        assertEquals("逾期复查", Store.str(item, "remarks"));
        assertRows(list("罚款"), results, "未整改", R.id.tv_table5_name);
        assertRows(list("是"), results, "未整改", R.id.tv_table4_name);
    }
}
