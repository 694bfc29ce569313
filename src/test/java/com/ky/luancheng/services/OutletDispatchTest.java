/*
 * Covers the manager's dispatch from the awaiting-dispatch tab to the staff picker, checking that
 * dispatch needs a checked person and writes the chosen worker onto order 1001 in the store. A
 * third test inserts extra copies of that order to check that the tab's paging does not repeat
 * rows.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.wangdianpaidan.PaidanSuccessActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WangdianPaidanActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WeixiurenyuanActivity;

import org.junit.Test;

import standin.server.Store;

/** The outlet manager dispatches a new order to one of the outlet's repair staff. */
public class OutletDispatchTest extends ServicesHarness {

    @Test
    public void dispatchNewOrderToRepairer() {
        loginAs("13900000082");
        Activity tabs = open(WangdianPaidanActivity.class);
        RecyclerView fresh = tabList(tabs, "待派单");
        assertEquals(1, rowCount(fresh));
        // The dispatch control sits inside the order's row, so it is looked up from that row
        // rather than from the activity.
        click(listRow(fresh, "燃气灶不点火维修").findViewById(R.id.ll_paidan));
        Activity staff = follow(tabs);
        assertEquals(WeixiurenyuanActivity.class, staff.getClass());
        pass(1500);
        RecyclerView people = staff.findViewById(R.id.recyclerView);
        assertEquals(2, rowCount(people));
        // The staff screen uses tv_add_new_address as its confirm button, and with nobody checked
        // it only warns.
        click(staff, R.id.tv_add_new_address);
        assertEquals("请选择派送人员", lastToast());
        ((CheckBox) listRow(people, "王维修").findViewById(R.id.checkbox)).setChecked(true);
        click(staff, R.id.tv_add_new_address);
        assertEquals("派单成功", lastToast());
        // A successful dispatch starts the success screen, which is checked through the component
        // class of the started intent.
        assertEquals(PaidanSuccessActivity.class.getName(), started(staff).getComponent().getClassName());
        assertEquals("0", field("serviceOrders", "orderId", "1001", "orderStatus"));
        // Dispatch sets the order to status 0 and copies the checked worker's user id, 801, and
        // name onto it.
        assertEquals("801", field("serviceOrders", "orderId", "1001", "repairUserId"));
        assertEquals("王维修", field("serviceOrders", "orderId", "1001", "repairUserName"));
    }

    @Test
    public void uncheckedRepairerIsNotDispatched() {
        loginAs("13900000082");
        Activity tabs = open(WangdianPaidanActivity.class);
        click(listRow(tabList(tabs, "待派单"), "燃气灶不点火维修").findViewById(R.id.ll_paidan));
        Activity staff = follow(tabs);
        pass(1500);
        RecyclerView people = staff.findViewById(R.id.recyclerView);
        ((CheckBox) listRow(people, "王维修").findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) listRow(people, "王维修").findViewById(R.id.checkbox)).setChecked(false);
        // After a check followed by an uncheck, confirm sees nobody chosen and the order's worker
        // name stays the empty string.
        click(staff, R.id.tv_add_new_address);
        assertEquals("请选择派送人员", lastToast());
        assertEquals("", field("serviceOrders", "orderId", "1001", "repairUserName"));
    }

    @Test
    public void moreThanOnePageOfNewOrdersIsListedOnce() {
        // Order 1001 plus 16 copies gives 17 matching orders, but 15 rows are expected, so the tab
        // must show one page without repeating or appending rows.
        for (int i = 0; i < 16; i++) {
            // Each copy differs from order 1001 only in its id, which runs from 2001 to 2016.
            JsonObject order = Store.copy(row("serviceOrders", "orderId", "1001"));
            order.addProperty("orderId", String.valueOf(2001 + i));
            store().insert("serviceOrders", order);
        }
        loginAs("13900000082");
        Activity tabs = open(WangdianPaidanActivity.class);
        assertEquals(15, rowCount(tabList(tabs, "待派单")));
    }
}
