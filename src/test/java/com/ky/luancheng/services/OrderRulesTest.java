/*
 * Checks how the store's orders are split across the worker's tab screen and the outlet manager's
 * tab screen, and what the order detail shows and allows for each state and viewer. The worker,
 * the manager (phone 13900000082) and the resident each see fixed store orders, so the expected
 * rows are tied to that data. Only the last step changes the store, when the worker takes offline
 * payment for order 1006.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuwuDanDelActivity;
import com.ky.luancheng.activity.fuwu.paidan.FuwuPaidanActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WangdianPaidanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The order states the tabs and the order detail rest on. */
public class OrderRulesTest extends ServicesHarness {

    /**
     * Passes only if the tab holds exactly the listed services: the row count must equal the
     * number of names given and each name must be found, with the tab name as the failure message.
     */
    private static void assertTab(Activity tabs, String tab, String... services) {
        RecyclerView list = tabList(tabs, tab);
        assertEquals(tab, services.length, rowCount(list));
        for (String s : services) {
            assertNotNull(tab + " lacks " + s, listRow(list, s));
        }
    }

    /** Worker tabs by the state of the orders given to him, manager tabs by the state of the outlet's orders. */
    @Test
    public void orderStatePerTab() {
        loginEmployee();
        Activity worker = open(FuwuPaidanActivity.class);
        assertTab(worker, "待服务", "热水器不出热水维修");
        assertTab(worker, "待支付", "壁挂炉故障维修");
        assertTab(worker, "待评价", "燃气灶深度清洗");
        assertTab(worker, "已完成", "燃气灶火力小维修");
        open(WangdianPaidanActivity.class);
        // A plain employee opening the outlet screen gets the server's refusal as a list-load
        // failure toast.
        assertEquals("获取列表数据失败: 仅网点负责人可以派单", lastToast());

        loginAs("13900000082");
        Activity manager = open(WangdianPaidanActivity.class);
        assertTab(manager, "待派单", "燃气灶不点火维修");
        assertTab(manager, "待服务", "热水器不出热水维修");
        assertTab(manager, "待支付", "壁挂炉故障维修");
        assertTab(manager, "已完成", "燃气灶火力小维修");
        // The dispatch control is visible on the row in the awaiting-dispatch tab and hidden on
        // the row in the awaiting-service tab.
        assertEquals(View.VISIBLE, listRow(tabList(manager, "待派单"), "燃气灶不点火维修").findViewById(R.id.ll_paidan).getVisibility());
        assertEquals(View.GONE, listRow(tabList(manager, "待服务"), "热水器不出热水维修").findViewById(R.id.ll_paidan).getVisibility());
    }

    /**
     * The type extra tells the detail who is viewing it: these tests pass 用户 for the resident and
     * 员工 for the worker.
     */
    private static Activity detail(String orderId, String who) {
        return open(FuwuDanDelActivity.class, new Intent(RuntimeEnvironment.getApplication(), FuwuDanDelActivity.class)
                .putExtra("orderId", orderId).putExtra("type", who));
    }

    /** What the order detail offers in each state, to the resident and to the worker; the worker takes cash for an unpaid one. */
    @Test
    public void detailActionsByState() {
        loginResident();
        Activity fresh = detail("1001", "用户");
        assertEquals("待服务", text(fresh, R.id.tv_type));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tv_weifenpei).getVisibility());
        assertEquals("取消订单", text(fresh, R.id.tv_submit));
        Activity done = detail("1004", "用户");
        assertEquals("已完成", text(done, R.id.tv_type));
        // A finished order shows its score followed by a space and 分, its review text, and the
        // other parts fee with two decimals.
        assertEquals("5 分", text(done, R.id.tv_pingjia_fenzhi));
        assertEquals("师傅很专业，火力恢复正常", text(done, R.id.tv_pingjia_infor));
        assertEquals("25.00", text(done, R.id.tv_other_peijian));

        loginEmployee();
        Activity rated = detail("1003", "员工");
        assertEquals("待评价", text(rated, R.id.tv_type));
        assertEquals(View.GONE, rated.findViewById(R.id.tv_submit).getVisibility());
        Activity unpaid = detail("1006", "员工");
        assertEquals("待付款", text(unpaid, R.id.tv_type));
        // The payable price is shown as the double's plain string, 115.0, unlike the two-decimal
        // fee on the finished order.
        assertEquals("115.0", text(unpaid, R.id.tv_pay_price));
        click(unpaid, R.id.tv_xianxiazhifu);
        assertEquals("收款成功", lastToast());
        assertTrue(unpaid.isFinishing());
        // Cash collection sets the order to status 2 with pay type 1 and closes the detail.
        assertEquals("2", field("serviceOrders", "orderId", "1006", "orderStatus"));
        assertEquals("1", field("serviceOrders", "orderId", "1006", "payType"));
    }
}
