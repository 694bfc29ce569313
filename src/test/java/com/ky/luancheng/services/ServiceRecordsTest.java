/*
 * Drives a logged-in resident's service-record screens and checks both what they show and what
 * they change in the server store. Each test logs in, opens a screen with the harness, then taps
 * through it, using `follow` to reach the activity a tap started. It asserts on toasts and reads
 * store rows back with `field`. The store is the state shared between the app and the test: the
 * app's actions change order rows, and the second test also writes a row itself between two taps.
 * Statuses and scores are compared as strings because `field` reads every value through
 * `Store.str`.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuWuJiLuActivity;
import com.ky.luancheng.activity.fuwu.FuwuDanDelActivity;
import com.ky.luancheng.activity.fuwu.PingjiaActivity;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.aftersales.ManagerAddressActivity;
import com.ky.luancheng.activity.my.myshebei.MyShebeiActivity;
import com.ky.luancheng.activity.my.qiye.QiyeRenzhengActivity;
import com.ky.luancheng.activity.my.share.ShareActivity;
import com.ky.luancheng.activity.my.zhusuma.ZhuisumaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A resident's service records per tab; cancelling an order not yet served, rating a paid one. */
public class ServiceRecordsTest extends ServicesHarness {

    @Test
    public void recordsPerTabCancelAndRate() {
        smsLogin("13800000001");
        Activity records = open(FuWuJiLuActivity.class);
        RecyclerView repairs = tabList(records, "维修记录");
        RecyclerView cleaning = tabList(records, "清洗记录");
        // `rowCount` reads the adapter's data size rather than the laid-out children, so these are
        // the resident's orders per tab: three repairs and one cleaning.
        assertEquals(3, rowCount(repairs));
        assertEquals(1, rowCount(cleaning));
        // `listRow` gives null when no bound row holds the text, so null here means the order is
        // not listed at all.
        assertNull("another resident's order", listRow(repairs, "壁挂炉故障维修"));

        // 待服务 → cancel
        click(listRow(repairs, "热水器不出热水维修"));
        // The row click only starts the detail screen, and `follow` picks up the activity that
        // `records` started.
        Activity detail = follow(records);
        assertEquals(FuwuDanDelActivity.class, detail.getClass());
        assertEquals("待服务", text(detail, R.id.tv_type));
        assertEquals("李安检", text(detail, R.id.tv_jiedan_name));
        assertEquals("取消订单", text(detail, R.id.tv_submit));
        // Submitting first opens a confirmation dialog, and only its `ok_tv` sends the cancel.
        click(detail, R.id.tv_submit);
        click(dialogView(detail, R.id.ok_tv));
        assertEquals("取消成功", lastToast());
        // A successful cancel closes the detail screen; the second test checks that a refused one
        // does not.
        assertTrue(detail.isFinishing());
        // Order 1002 was 待服务 before the cancel and is stored with status "4" after it.
        assertEquals("4", field("serviceOrders", "orderId", "1002", "orderStatus"));

        // 待评价 → rate from the row's button
        click(listRow(cleaning, "燃气灶深度清洗").findViewById(R.id.tv_pingjia));
        Activity rate = follow(records);
        assertEquals(PingjiaActivity.class, rate.getClass());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        type(rate, R.id.remark_et, "清洗很干净，准时上门");
        click(rate, R.id.tv_submit);
        assertEquals("评价成功", lastToast());
        // Rating moves order 1003 from 待评价 to status "3" and stores the score and remark with it.
        assertEquals("3", field("serviceOrders", "orderId", "1003", "orderStatus"));
        assertEquals("4", field("serviceOrders", "orderId", "1003", "score"));
        assertEquals("清洗很干净，准时上门", field("serviceOrders", "orderId", "1003", "content"));
    }

    @Test
    public void cancelRefusedOnceServedKeepsTheOrder() {
        smsLogin("13800000001");
        Activity records = open(FuWuJiLuActivity.class);
        click(listRow(tabList(records, "维修记录"), "热水器不出热水维修"));
        Activity detail = follow(records);
        JsonObject served = new JsonObject();
        served.addProperty("orderStatus", 1);
        // The store changes after the detail screen has loaded, so the screen still offers 取消订单
        // while the server already holds status 1 for the order.
        store().update("serviceOrders", "orderId", "1002", served);
        click(detail, R.id.tv_submit);
        click(dialogView(detail, R.id.ok_tv));
        // The refusal is shown as 取消失败, and the screen stays open.
        assertEquals("取消失败", lastToast());
        assertFalse(detail.isFinishing());
        // The refused cancel leaves the status at "1", the value written above, rather than "4".
        assertEquals("1", field("serviceOrders", "orderId", "1002", "orderStatus"));
    }

    /** The Mine tab's rows open the resident's screens; its service-review row rates the service without an order. */
    @Test
    public void mineTabRowsAndGeneralReview() {
        smsLogin("13800000001");
        Activity main = open(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        settle();
        // `rows` and `screens` are paired by index, so a new row needs its activity class at the
        // same index in `screens`.
        int[] rows = {R.id.re_service, R.id.re_address, R.id.re_myshebei, R.id.re_share, R.id.img_zixing, R.id.re_qiye};
        Class<?>[] screens = {FuWuJiLuActivity.class, ManagerAddressActivity.class, MyShebeiActivity.class,
                ShareActivity.class, ZhuisumaActivity.class, QiyeRenzhengActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click is checked right away through `started(main)`, so every row is matched to
            // its own screen.
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        // This review has no order, and the rating bar is left untouched.
        click(main, R.id.re_service_pingjia);
        Activity rate = follow(main);
        assertEquals(PingjiaActivity.class, rate.getClass());
        type(rate, R.id.remark_et, "网点响应及时");
        click(rate, R.id.tv_submit);
        assertEquals("评价成功", lastToast());
        // With no order id, the review row is found by its remark, and the untouched bar was
        // stored as score "5".
        assertEquals("5", field("serviceReviews", "content", "网点响应及时", "score"));
    }

    /** The enterprise certification form reads the credit code and the business scope from their own fields. */
    @Test
    public void enterpriseCertificationReadsCreditCodeAndScope() {
        loginResident();
        Activity form = open(QiyeRenzhengActivity.class);
        // Every text field except the credit code `ed_xinyondaima` is filled, so the first submit
        // can fail only on that field.
        for (int id : new int[]{R.id.ed_name, R.id.ed_jiancheng_name, R.id.ed_farendaibiao, R.id.ed_phone, R.id.ed_fanwei,
                R.id.ed_ziben, R.id.ed_qixian, R.id.ed_address, R.id.ed_dengji}) {
            type(form, id, "示例燃气");
        }
        // The nature choice and both dates are picked, and each date picker is confirmed, so the
        // pickers cannot be what blocks the submit.
        click(form, R.id.tv_xingzhi);
        click(form, R.id.tv_time);
        confirmDateTime();
        click(form, R.id.tv_jiaohe_time);
        confirmDateTime();
        click(form, R.id.tv_submit);
        assertEquals("the credit code is empty", "请填写完整信息", lastToast());
        // The credit code is filled and the business scope is emptied, so the second submit can
        // fail only on the scope.
        type(form, R.id.ed_xinyondaima, "91130111MA0AB1234X");
        type(form, R.id.ed_fanwei, "");
        // Both failures show the same toast text, so without the reset `lastToast` would still
        // return the first toast even if the second submit raised none.
        ShadowToast.reset();
        click(form, R.id.tv_submit);
        assertEquals("the business scope is empty", "请填写完整信息", lastToast());
    }
}
