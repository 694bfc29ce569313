/*
 * Drives the government audit screens for enterprise risk control and hazard governance, then
 * checks both the stored records and the refreshed tab lists. Each test logs in, opens a list
 * activity, taps a row in a named tab to reach the detail child, and submits. It calls back()
 * before the final list assertions so the list has reloaded after the child closed. Validation
 * toasts are checked in the order the detail screen checks its fields: the supervision status
 * first, then a reason for a negative verdict.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong.FengxianGuankongActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong.FengxianGuankongJianduInfoActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu.YinhuanZhiliJianduActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu.YinhuanzhiliJianduInfoActivity;

import org.junit.Test;

import standin.server.Store;

/** The government audits enterprises' risk control (menu 106) and hazard governance (menu 107). */
public class GovernmentAuditTest extends DualControlSteps {

    @Test
    public void rejectRiskControlWithReason() {
        loginEmployee();
        FengxianGuankongActivity audit = open(FengxianGuankongActivity.class);
        tapRow(tab(audit, "待审核"), "中压管线第三方施工破坏");
        Child<FengxianGuankongJianduInfoActivity> info = child(audit, FengxianGuankongJianduInfoActivity.class);
        FengxianGuankongJianduInfoActivity a = info.activity;
        assertEquals("部分管控", text(a, R.id.tv_guankongzhuangtai));
        assertEquals("设置警示桩并安排巡线", text(a, R.id.cuosi_et));
        click(a, R.id.tv_submit);
        // Submitting with no verdict picked is refused; the rejection reason is demanded only
        // after 驳回 is chosen.
        assertEquals("请选择监督状态", lastToast());
        pick(a, R.id.tv_jianduzhuangtai, "驳回");
        click(a, R.id.tv_submit);
        assertEquals("请输入驳回原因", lastToast());
        type(a, R.id.jiandu_et, "警示桩间距过大");
        click(a, R.id.tv_submit);
        info.back();
        // For a risk, supervision code 0 means 驳回 (see the tab test below), so risk id 2 now
        // stores 0 together with the typed reason.
        assertEquals("0", Store.str(row("risks", "id", "2"), "supervisionStatus"));
        assertEquals("警示桩间距过大", Store.str(row("risks", "id", "2"), "reasonForRejection"));
        // The only pending risk has left 待审核 and is listed in 驳回 after the risk that was already
        // rejected.
        assertRows(list(), audit, "待审核", R.id.tv_fengxiandian);
        assertRows(list("老旧小区立管腐蚀", "中压管线第三方施工破坏"), audit, "驳回", R.id.tv_fengxiandian);
    }

    @Test
    public void passHazardGovernance() {
        loginEmployee();
        YinhuanZhiliJianduActivity audit = open(YinhuanZhiliJianduActivity.class);
        tapRow(tab(audit, "待审核"), "中压管线第三方施工破坏");
        Child<YinhuanzhiliJianduInfoActivity> info = child(audit, YinhuanzhiliJianduInfoActivity.class);
        YinhuanzhiliJianduInfoActivity a = info.activity;
        assertEquals("管线上方违章施工", text(a, R.id.tv_yinhuanname));
        assertEquals("部分整改", text(a, R.id.tv_zhenggaitype));
        click(a, R.id.tv_submit);
        assertEquals("请选择监督状态", lastToast());
        // Picking 不合格 makes a reason required, but switching back to 合格 drops that demand, so the
        // third submit goes through with no reason typed.
        pick(a, R.id.tv_jianduzhuangtai, "不合格");
        click(a, R.id.tv_submit);
        assertEquals("请输入不合格原因", lastToast());
        pick(a, R.id.tv_jianduzhuangtai, "合格");
        click(a, R.id.tv_submit);
        info.back();
        // Code 1 means 通过 for both kinds; 0 and 2 are swapped between risks and hazards.
        assertEquals("1", Store.str(row("hazards", "hiddenId", "3"), "supervisionStatus"));
        assertRows(list(), audit, "待审核", R.id.tv_fengxiandian);
        assertRows(list("通过", "通过"), audit, "通过", R.id.tv_type);
    }

    /**
     * The audit tabs: a risk's supervision codes are 0 驳回 / 1 通过 / 2 待审核, a hazard's 0 待审核 / 1 通过 / 2 驳回;
     * each tab lists exactly the cases whose badge it names.
     */
    @Test
    public void auditTabsFollowEachCaseKindsCodes() {
        loginEmployee();
        FengxianGuankongActivity risks = open(FengxianGuankongActivity.class);
        // Badges are checked per tab rather than per fixture row, so an added risk only has to
        // carry the badge of the tab it appears in.
        assertEquals(3, rows(tab(risks, "全部"), R.id.tv_type).size());
        for (String t : new String[]{"待审核", "通过", "驳回"}) {
            for (String badge : rows(tab(risks, t), R.id.tv_type)) {
                assertEquals(t, badge);
            }
        }
        assertEquals(list("中压管线第三方施工破坏"), rows(tab(risks, "待审核"), R.id.tv_fengxiandian));
        assertEquals(list("老旧小区立管腐蚀"), rows(tab(risks, "驳回"), R.id.tv_fengxiandian));

        YinhuanZhiliJianduActivity hazards = open(YinhuanZhiliJianduActivity.class);
        assertEquals(list("通过", "待审核"), rows(tab(hazards, "全部"), R.id.tv_type));
        assertEquals(list("待审核"), rows(tab(hazards, "待审核"), R.id.tv_type));
        // No hazard fixture carries code 2, so the hazard 驳回 tab is empty.
        assertEquals(list(), rows(tab(hazards, "驳回"), R.id.tv_type));
    }
}
