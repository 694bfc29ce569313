/*
 * Walks the enterprise hazard investigation flow: daily plans, the hazard records of one plan, and
 * the form that adds or edits a record. The add and edit tests then check the stored hazard and
 * whether it appears in hazard governance. They reach the form from the records screen, submit,
 * and assert after back() so the records list has reloaded. The last test seeds extra plans and
 * races a reload against a load-more to check that paging still advances.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.AddYinhuanPaichaActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanPaichaTwoListActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaListActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliActivity;
import com.ky.luancheng.event.FengxianEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import standin.server.Store;

import java.time.Duration;

/** Hazard investigation (menu 101): plans by cycle → a plan's hazard records → add and edit a record. */
public class HazardInvestigationTest extends DualControlSteps {

    @Test
    public void addHazardRecordToDailyPlan() {
        loginEmployee();
        YinhuanpaichaListActivity plans = open(YinhuanpaichaListActivity.class);
        assertEquals(list("调压站日巡检", "中压管线日巡线"), rows(tab(plans, "日计划"), R.id.tv_fengxiandian));
        tapRow(tab(plans, "日计划"), "调压站日巡检");
        YinhuanPaichaTwoListActivity records = child(plans, YinhuanPaichaTwoListActivity.class).activity;
        // The records screen has no tabs, so its rows are read from the whole window: one 无隐患
        // record and one 二级 hazard.
        assertEquals(list("无隐患", "二级"), rows(records.getWindow().getDecorView(), R.id.tv_type));
        click(records, R.id.tv_submit);
        Child<AddYinhuanPaichaActivity> add = child(records, AddYinhuanPaichaActivity.class);
        AddYinhuanPaichaActivity a = add.activity;
        // The form opens prefilled with the name and grade of the risk the plan belongs to.
        assertEquals("城关调压站超压风险", text(a, R.id.ed_title));
        assertEquals("重大风险", text(a, R.id.tv_dengji));
        pick(a, R.id.tv_yinhuandengji, "一般（三级）");
        type(a, R.id.ed_yinhuanname, "切断阀动作迟缓");
        pick(a, R.id.tv_zerenren, "李安检");
        pickDate(a, R.id.tv_guankong_time);
        click(a, R.id.tv_submit);
        // Level, name, person and date are not enough; without the remark and a photo the form
        // refuses with 请完善信息.
        assertEquals("请完善信息", lastToast());
        type(a, R.id.remark_et, "切断阀测试动作超过3秒");
        addPhotos(a, R.id.pic_list_view, 1);
        click(a, R.id.tv_submit);
        add.back();

        JsonObject h = row("hazards", "hazardName", "切断阀动作迟缓");
        // 一般（三级） is saved as hazardStatus 3, the record links to risk 1, and responsiblePerson
        // holds 201, the id behind 李安检. rectificationStatus 1 places the new hazard straight into
        // 未整改.
        assertEquals("3", Store.str(h, "hazardStatus"));
        assertEquals("1", Store.str(h, "riskId"));
        assertEquals("201", Store.str(h, "responsiblePerson"));
        assertEquals("1", Store.str(h, "rectificationStatus"));
        assertEquals(text(a, R.id.tv_guankong_time), Store.str(h, "rectificationDate"));
        // The new record is listed first and shows the short level 三级.
        assertRows(list("三级", "无隐患", "二级"), records, null, R.id.tv_type);
    }

    /** Editing a record down to 无隐患 keeps only the level, and the hazard leaves governance. */
    @Test
    public void editRecordToNoHazard() {
        loginEmployee();
        YinhuanpaichaListActivity plans = open(YinhuanpaichaListActivity.class);
        tapRow(tab(plans, "日计划"), "调压站日巡检");
        YinhuanPaichaTwoListActivity records = child(plans, YinhuanPaichaTwoListActivity.class).activity;
        View list = answered(records.getWindow().getDecorView());
        tapRow(list, "二级");
        Child<AddYinhuanPaichaActivity> edit = child(records, AddYinhuanPaichaActivity.class);
        assertEquals("调压器出口压力波动", text(edit.activity, R.id.ed_yinhuanname));
        assertEquals("王责任", text(edit.activity, R.id.tv_zerenren));
        pick(edit.activity, R.id.tv_yinhuandengji, "无隐患");
        // Choosing 无隐患 hides the hazard detail group, so only the level is submitted.
        assertEquals(View.GONE, edit.activity.findViewById(R.id.ll_youwuyinhuan).getVisibility());
        click(edit.activity, R.id.tv_submit);
        edit.back();
        // hazardStatus 0 is 无隐患. Governance then counts no 未整改 hazard and no longer lists
        // 城关调压站超压风险.
        assertEquals("0", Store.str(row("hazards", "hiddenId", "1"), "hazardStatus"));
        assertRows(list("无隐患", "无隐患"), records, null, R.id.tv_type);
        YinhuanzhiliActivity governance = open(YinhuanzhiliActivity.class);
        assertEquals("0", text(governance, R.id.tv_weiguankong));
        assertEquals(list("液化气储罐区泄漏风险", "中压管线第三方施工破坏"), rows(tab(governance, "全部"), R.id.tv_fengxiandian));
    }

    /** Pulling up while the plans reload (a record screen came back) leaves no footer spinning: the next pull loads page 2. */
    @Test
    public void loadMoreDuringReloadKeepsListLoadable() {
        loginEmployee();
        // Fifteen copies of plan 2, with ids 10 to 24, make the daily list longer than a single
        // load.
        for (int i = 10; i < 25; i++) {
            JsonObject plan = Store.copy(row("hazardPlans", "hazardInspectionPlanId", "2"));
            plan.addProperty("hazardInspectionPlanId", String.valueOf(i));
            store().insert("hazardPlans", plan);
        }
        YinhuanpaichaListActivity plans = open(YinhuanpaichaListActivity.class);
        View page = tab(plans, "日计划");
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        synchronized (store()) { // the stand-in waits on its store, so the reload stays in flight while the user pulls up
            // The FengxianEvent starts a reload, and the load-more is requested while that reload
            // is still blocked on the store lock.
            EventBus.getDefault().post(new FengxianEvent());
            layout.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        // Once the lock is released, both requests finish; the later pull must still fetch the
        // next page rather than stay stuck.
        pass(1000);
        layout.autoLoadMore();
        pass(1000);
        // Waiting for more than 15 rows only shows that a further page arrived; the exact count is
        // checked next.
        waitUntil("the next page", () -> ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 15);
        // 17 is the two daily plans listed at the start plus the fifteen copies of plan 2.
        assertEquals(17, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
