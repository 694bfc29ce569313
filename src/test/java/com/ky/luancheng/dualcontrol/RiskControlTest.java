/*
 * Exercises the enterprise risk control screen: the 未管控/已管控 counters, tabs by controlStatus, and
 * the detail form that sets a control status or postpones it. Each test reaches
 * FengxianGuankongInfoActivity from a 未管控 row and submits. After back() it checks the stored risk
 * and the refreshed counters and tabs.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong.FengxianGuankongInfoActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong.FengxianguankongActivity;

import org.junit.Test;

import standin.server.Store;

/** Risk control (menu 100): counts, tabs by control status, submit a control status. */
public class RiskControlTest extends DualControlSteps {

    @Test
    public void submitControlStatusMovesRiskBetweenTabsAndCounts() {
        loginEmployee();
        FengxianguankongActivity control = open(FengxianguankongActivity.class);
        assertEquals("2", text(control, R.id.tv_weiguankong));
        // tv_yiguankong follows the 已管控 tab: 2 before the submit, and 3 after it, matching the
        // three 已管控 rows.
        assertEquals("2", text(control, R.id.tv_yiguankong));
        tapRow(tab(control, "未管控"), "城关调压站超压风险");
        Child<FengxianGuankongInfoActivity> info = child(control, FengxianGuankongInfoActivity.class);
        FengxianGuankongInfoActivity a = info.activity;
        assertEquals("重大风险", text(a, R.id.tv_dengji));
        click(a, R.id.tv_submit);
        // The postponement choice is validated before the status and the measures.
        assertEquals("请选择是否延期", lastToast());
        pick(a, R.id.tv_yanqi, "否");
        click(a, R.id.tv_guankongzhuangtai);
        // Only 部分管控 and 已管控 are offered; 未管控 cannot be chosen on submit.
        assertEquals(list("部分管控", "已管控"), choices());
        pick(a, R.id.tv_guankongzhuangtai, "已管控");
        click(a, R.id.tv_submit);
        assertEquals("请填写整改措施", lastToast());
        type(a, R.id.cuosi_et, "更换调压器并加装超压切断");
        click(a, R.id.tv_submit);
        info.back();

        JsonObject risk = row("risks", "id", "1");
        // For a risk, controlStatus 3 is 已管控 and supervisionStatus 2 is 待审核, so the controlled
        // risk now awaits government audit.
        assertEquals("3", Store.str(risk, "controlStatus"));
        assertEquals("更换调压器并加装超压切断", Store.str(risk, "controlMeasures"));
        assertEquals("2", Store.str(risk, "supervisionStatus"));
        assertText("1", control, R.id.tv_weiguankong);
        assertText("3", control, R.id.tv_yiguankong);
        // Of the two uncontrolled risks, only 阀门井积水 is left.
        assertRows(list("阀门井积水"), control, "未管控", R.id.tv_fengxiandian);
        assertRows(list("已管控", "已管控", "已管控"), control, "已管控", R.id.tv_type);
    }

    /** Counts per tab: every tab lists exactly the risks of its control status, 全部 all of them. */
    @Test
    public void tabsListTheRisksOfTheirControlStatus() {
        loginEmployee();
        FengxianguankongActivity control = open(FengxianguankongActivity.class);
        assertEquals(store().all("risks").size(), rows(tab(control, "全部"), R.id.tv_fengxiandian).size());
        String[] tabs = {"未管控", "部分管控", "已管控"};
        for (int i = 0; i < 3; i++) {
            String status = String.valueOf(i + 1);
            // Tab i stands for controlStatus i+1, and the tab name is used as the assertion
            // message so a failure shows which tab is off.
            assertEquals(tabs[i], store().count("risks", r -> status.equals(Store.str(r, "controlStatus"))),
                    rows(tab(control, tabs[i]), R.id.tv_fengxiandian).size());
        }
        assertEquals(list("待审核"), rows(tab(control, "部分管控"), R.id.tv_jiandutype));
    }

    /** A postponed first submission keeps the risk 未管控 with its new deadline. */
    @Test
    public void postponingKeepsRiskUncontrolledWithExtensionDate() {
        loginEmployee();
        FengxianguankongActivity control = open(FengxianguankongActivity.class);
        tapRow(tab(control, "未管控"), "阀门井积水");
        Child<FengxianGuankongInfoActivity> info = child(control, FengxianGuankongInfoActivity.class);
        submitPostponed(info.activity);
        info.back();
        JsonObject risk = row("risks", "id", "5");
        assertEquals("1", Store.str(risk, "controlStatus"));
        // Postponing leaves controlStatus at 1 and sets shouldItBePostponed to 1 with the date
        // shown on the form, so the 未管控 counter stays at 2.
        assertEquals("1", Store.str(risk, "shouldItBePostponed"));
        assertEquals(text(info.activity, R.id.tv_yanqi_time), Store.str(risk, "extensionDate"));
        assertEquals("2", text(control, R.id.tv_weiguankong));
    }
}
