/*
 * Drives the gas-alarm work-order screens as a logged-in employee, using the harness steps of
 * EnterpriseSteps. The order list opens a detail screen for a result. Each action on that screen
 * is checked both in the last toast and in the store's records. returnResult then hands the
 * outcome back so the list reloads. The list's tab layout and view pager split orders into pending
 * (tab 0) and handled (tab 1), and selectTab switches between them and lets the new page settle
 * before it is read.
 */
package com.ky.luancheng.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.baojingyuangong.BaojingInfoActivity;
import com.ky.luancheng.activity.baojingyuangong.BaojingYuangongActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** Gas-alarm work orders (menu 80). */
public class AlarmWorkOrderTest extends EnterpriseSteps {

    @Test
    public void openValveAndCloseWorkOrderWithPhoto() {
        loginEmployee();
        BaojingYuangongActivity orders = open(BaojingYuangongActivity.class);
        View pending = page(orders, R.id.view_pager);
        // The pending page lists only the logged-in employee's orders, so the row of an order
        // assigned to someone else must not be found on it.
        assertNull("another employee's order", findText(pending, "刘建国"));
        tapRow(pending, "王秀兰");
        // Tapping the row starts the detail screen for a result. openForResult opens it from that
        // request so that returnResult can later pass the screen's result back to the list.
        Opened<BaojingInfoActivity> info = openForResult(orders, BaojingInfoActivity.class);
        // The detail screen shows the order's device state as online.
        assertEquals("在线", text(info.activity, R.id.tvtype));

        // Opening the gas valve is sent for the order's device. The toast confirms the send, and
        // the store's record of that device now has gasValveSwitch set to "1".
        click(info.activity, R.id.ranqi_open);
        assertEquals("发送成功", lastToast());
        assertEquals("1", Store.str(store().find("iotDevices", "deviceId", "861234567890003"), "gasValveSwitch"));

        RecyclerView photos = info.activity.findViewById(R.id.pic_list_view);
        // Child 0 of the photo grid is the add cell. Picking one photo through it leaves one photo
        // plus the add cell, which is the item count of 2 checked below.
        click(photos.getChildAt(0));
        pickPhotos(info.activity, 1, true);
        assertEquals(2, photos.getAdapter().getItemCount());
        type(info.activity, R.id.remark_et, "厨房阀门处胶管松动漏气，已紧固并检漏合格，恢复供气");
        click(info.activity, R.id.tv_submit);

        // Submitting closes the order. statuss becomes "1", the photo is stored as a URL under the
        // server's /profile/upload/ path, and the typed remark is saved as the handling result.
        assertEquals("处理成功", lastToast());
        JsonObject order = store().find("alarmWorkOrders", "workId", "1");
        assertEquals("1", Store.str(order, "statuss"));
        assertTrue(Store.str(order, "potoUrl").startsWith(server.url() + "/profile/upload/"));
        assertEquals("厨房阀门处胶管松动漏气，已紧固并检漏合格，恢复供气", Store.str(order, "problemHandlingResults"));
        // Once the result is handed back, the pending page reloads without the order, and the
        // order then shows on the handled tab.
        returnResult(orders, info);
        assertNull(findText(page(orders, R.id.view_pager), "王秀兰"));
        selectTab(orders, 1);
        assertNotNull(findText(page(orders, R.id.view_pager), "王秀兰"));
    }

    /** A handled order opens read-only; an open one needs a result, and the second of two closings is refused. */
    @Test
    public void workOrderClosesOnceWithResult() {
        loginEmployee();
        BaojingYuangongActivity orders = open(BaojingYuangongActivity.class);
        // Tab 1 lists handled orders. Such an order opens with the submit button gone and its
        // stored handling result shown in the remark field.
        selectTab(orders, 1);
        tapRow(page(orders, R.id.view_pager), "张居民");
        Opened<BaojingInfoActivity> handled = openForResult(orders, BaojingInfoActivity.class);
        assertEquals(View.GONE, handled.activity.findViewById(R.id.tv_submit).getVisibility());
        assertEquals("灶具胶管老化漏气，已更换胶管并复测无泄漏", text(handled.activity, R.id.remark_et));

        selectTab(orders, 0);
        tapRow(page(orders, R.id.view_pager), "王秀兰");
        Opened<BaojingInfoActivity> first = openForResult(orders, BaojingInfoActivity.class);
        // The same pending row is tapped a second time while the first detail screen is still
        // open, so two screens hold one order and both start from its pending state.
        tapRow(page(orders, R.id.view_pager), "王秀兰");
        Opened<BaojingInfoActivity> second = openForResult(orders, BaojingInfoActivity.class);
        click(first.activity, R.id.tv_submit);
        // A submit with an empty remark is refused with a prompt to fill in the result, and the
        // order stays open for the retry below.
        assertEquals("请填写处理结果", lastToast());
        type(first.activity, R.id.remark_et, "现场复查无泄漏");
        click(first.activity, R.id.tv_submit);
        assertEquals("处理成功", lastToast());
        type(second.activity, R.id.remark_et, "重复提交");
        click(second.activity, R.id.tv_submit);
        // The second screen submits after the first has closed the order, so it is refused as
        // already handled, and the stored result remains the first one.
        assertEquals("该工单已处理", lastToast());
        assertEquals("现场复查无泄漏", Store.str(store().find("alarmWorkOrders", "workId", "1"), "problemHandlingResults"));
    }

    /** Without a location fix the photo grid is still built; the order closes without photos. */
    @Test
    public void workOrderClosesWithoutLocation() {
        loginEmployee();
        // Both location permissions are denied before any screen opens, so the detail screen gets
        // no location fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BaojingYuangongActivity orders = open(BaojingYuangongActivity.class);
        tapRow(page(orders, R.id.view_pager), "王秀兰");
        Opened<BaojingInfoActivity> info = openForResult(orders, BaojingInfoActivity.class);
        // Even without a fix the photo grid is given its adapter.
        assertNotNull(((RecyclerView) info.activity.findViewById(R.id.pic_list_view)).getAdapter());
        type(info.activity, R.id.remark_et, "现场复查无泄漏");
        click(info.activity, R.id.tv_submit);

        assertEquals("处理成功", lastToast());
        JsonObject order = store().find("alarmWorkOrders", "workId", "1");
        assertEquals("1", Store.str(order, "statuss"));
        // No photo was taken, so potoUrl is stored as an empty string while the order is still
        // marked handled.
        assertEquals("", Store.str(order, "potoUrl"));
    }

    private static void selectTab(BaojingYuangongActivity orders, int index) {
        ((TabLayout) orders.findViewById(R.id.title_tab_layout)).getTabAt(index).select();
        // settle lets the pager switch pages and the new page load its rows before the caller
        // reads it.
        settle();
    }
}
