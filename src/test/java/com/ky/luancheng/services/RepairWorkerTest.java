/*
 * Follows the worker from the awaiting-service tab into order 1002, through the completion screen
 * where a photo and a part are added, and back to the detail showing the payment QR. After submit,
 * the store is checked for the new status, price, photo list and part stock. The second test
 * inserts copies of 1002 to check that the tab pages without repeats.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuwuDanDelActivity;
import com.ky.luancheng.activity.fuwu.FuwucChangePeijianActivy;
import com.ky.luancheng.activity.fuwu.paidan.FuwuPaidanActivity;
import com.ky.luancheng.activity.peijian.PeijianListActivity;

import org.junit.Test;

import standin.server.Store;


/** The repair worker opens a dispatched order, completes the service with a photo and a part, and the customer pays by QR. */
public class RepairWorkerTest extends ServicesHarness {

    @Test
    public void completeDispatchedOrderWithPartsThenCustomerPays() {
        loginEmployee();
        Activity tabs = open(FuwuPaidanActivity.class);
        RecyclerView waiting = tabList(tabs, "待服务");
        assertEquals(1, rowCount(waiting));
        click(listRow(waiting, "热水器不出热水维修"));
        Activity detail = follow(tabs);
        assertEquals(FuwuDanDelActivity.class, detail.getClass());
        assertEquals("完成服务", text(detail, R.id.tv_submit));

        click(detail, R.id.tv_submit);
        Activity done = follow(detail);
        assertEquals(FuwucChangePeijianActivy.class, done.getClass());
        RecyclerView photos = done.findViewById(R.id.pic_list_view);
        // The first cell of the photo grid opens the picker, and the one photo picked becomes the
        // single docList entry.
        click(rowAt(photos, 0));
        pickPhotos(done, 1);

        click(done, R.id.tv_change);
        Activity parts = follow(done);
        assertEquals(PeijianListActivity.class, parts.getClass());
        RecyclerView partList = parts.findViewById(R.id.recyclerView);
        ((CheckBox) listRow(partList, "热水器水流开关").findViewById(R.id.checkbox)).setChecked(true);
        // Checking selects the part and the plus button changes its quantity, giving a parts fee
        // shown as ¥116.00 before submit.
        click(listRow(partList, "热水器水流开关").findViewById(R.id.img_addition));
        click(parts, R.id.tv_submit);
        assertTrue(parts.isFinishing());
        assertEquals("配件费用：¥116.00", text(done, R.id.tv_peijian_price));

        click(done, R.id.tv_submit);
        assertEquals("提交成功", lastToast());
        JsonObject order = row("serviceOrders", "orderId", "1002");
        assertEquals(1, order.get("orderStatus").getAsInt());
        // The order price of 176 is 60 more than the 116 parts fee shown before submit.
        assertEquals(176.0, order.get("orderPrice").getAsDouble(), 0.001);
        assertEquals(1, order.getAsJsonArray("docList").size());
        // The part with mountingsId 6 ends with stock 4, and its id is passed as a number, not a
        // string.
        assertEquals("4", field("serviceParts", "mountingsId", 6, "stock"));

        // back on the detail: 待付款, with the payment QR of what is owed
        returnResult(detail, FuwucChangePeijianActivy.class, Activity.RESULT_OK);
        assertEquals("待付款", text(detail, R.id.tv_type));
        String link = decodeQr(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_pay)).getDrawable()).getBitmap());
        // The payment page opened from the decoded link shows the owed amount, 176.00.
        assertTrue(payAsCustomer(link).contains("176.00"));
    }

    @Test
    public void moreThanOnePageOfWaitingOrdersIsListedOnce() {
        // Order 1002 plus 16 copies gives 17 waiting orders, but 15 rows are expected, so the tab
        // must not add a page twice.
        for (int i = 0; i < 16; i++) {
            JsonObject order = Store.copy(row("serviceOrders", "orderId", "1002"));
            order.addProperty("orderId", String.valueOf(2001 + i));
            store().insert("serviceOrders", order);
        }
        loginEmployee();
        Activity tabs = open(FuwuPaidanActivity.class);
        assertEquals(15, rowCount(tabList(tabs, "待服务")));
    }
}
