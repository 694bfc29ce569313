/*
 * Walks a resident from the gas-stove catalogue through a service detail and the order form to a
 * created order, then through the QR payment dialog. The form starts from the account's default
 * address and appliances, and the address is replaced by a result returned from the address list.
 * The new order is found in the store by its unique remark. Payment is checked twice: before the
 * customer pays through the link the check is refused and the form stays open, and after
 * payAsCustomer it succeeds and the form finishes.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.EditFuwuDanActivity;
import com.ky.luancheng.activity.fuwu.FuWuListActivity;
import com.ky.luancheng.activity.fuwu.RanqizaoActivity;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** A resident orders a gas service from the catalogue and pays its fee through the QR code. */
public class OrderServiceTest extends ServicesHarness {

    /** The service tab's dispatch for menu 27: RanqizaoActivity with the whole menu bean as "canshu". */
    private static Intent menu(JsonObject menu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanqizaoActivity.class);
        // The store's menu row is converted by Gson into MoreMenusJiBean, so only JSON keys that
        // match that bean's field names reach the catalogue screen.
        intent.putExtra("canshu", new Gson().fromJson(menu, MoreMenusJiBean.class));
        return intent;
    }

    @Test
    public void orderFromCatalogueAndPayByQr() {
        smsLogin("13800000001");
        // Menu 27 in the store supplies the title and the two services asserted below.
        Activity catalogue = open(RanqizaoActivity.class, menu(row("menus", "appMenuId", "27")));
        pass(1500);
        assertEquals("燃气灶维修", text(catalogue, R.id.page_title_tv));
        RecyclerView list = catalogue.findViewById(R.id.recyclerView);
        assertEquals(2, rowCount(list));
        click(listRow(list, "燃气灶不点火维修"));
        Activity detail = follow(catalogue);
        assertEquals(FuWuListActivity.class, detail.getClass());
        click(detail, R.id.tv_add);
        Activity form = follow(detail);
        assertEquals(EditFuwuDanActivity.class, form.getClass());

        // the default address and my appliances come from the stand-in; another address is chosen from my list
        assertEquals("张居民", text(form, R.id.tv_address_name));
        assertTrue(text(form, R.id.tv_address_daaress).endsWith("幸福路8号2单元301"));
        click(form, R.id.ll_address);
        Activity addresses = follow(form);
        pass(1500);
        click(listRow(addresses.findViewById(R.id.recyclerView), "南街村商铺5号"));
        // The address picked in the list reaches the form through this returned result.
        returnResult(form, addresses);
        assertTrue(text(form, R.id.tv_address_daaress).endsWith("南街村商铺5号"));
        click(form, R.id.etv_weixiuname);
        // Appliances are offered as type(model,brand), and the order stores the type part, 燃气灶, as
        // its device type.
        choose("燃气灶(JZT-2E01,华帅)");
        click(form, R.id.etv_guzhangleixing);
        choose("熄火保护失灵");
        click(form, R.id.tv_time);
        confirmDateTime();
        type(form, R.id.remark_et, "周末上午上门");
        click(form, R.id.tv_create_order);

        // The remark is unique to this test, so filtering on it both finds the new order and shows
        // exactly one was created.
        List<JsonObject> mine = store().filter("serviceOrders", o -> "周末上午上门".equals(Store.str(o, "remark")));
        assertEquals(1, mine.size());
        JsonObject order = mine.get(0);
        assertEquals("5", Store.str(order, "orderStatus"));
        assertEquals("熄火保护失灵", Store.str(order, "devicesTypeProblem"));
        assertEquals("燃气灶", Store.str(order, "deviceType"));
        // The order records a goods price of 30 along with the chosen address text and an outlet
        // name.
        assertEquals(30.0, order.get("goodsPrice").getAsDouble(), 0.001);
        assertEquals("南街村商铺5号", Store.str(order, "addressList"));
        assertEquals("东关服务网点", Store.str(order, "netPointName"));

        // the pay dialog's QR holds the stand-in's payment link; unpaid, the "paid" check is refused
        ImageView qr = (ImageView) dialogView(form, R.id.qr_code);
        // The QR bitmap is decoded back to text, which must be a link under the server's /pay/
        // path.
        String link = decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(link, link.startsWith(server.url() + "/pay/"));
        click(dialogView(form, R.id.tv_pay_done));
        assertEquals("订单尚未支付，请扫码支付", lastToast());
        assertFalse(form.isFinishing());

        // payAsCustomer opens the link as the customer would, and only after its page reports
        // success does the same button accept the payment.
        assertTrue(payAsCustomer(link).contains("支付成功"));
        click(dialogView(form, R.id.tv_pay_done));
        assertEquals("支付成功", lastToast());
        assertTrue(form.isFinishing());
    }
}
