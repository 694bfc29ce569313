/*
 * Tests the resident's address management and the single-default rule. addresses() opens the
 * address list and waits for it to load. New and edited addresses go through the detail screen,
 * whose area picker fills the location text, the village code and the chain of area codes. Delete
 * runs through the list's confirm dialog. The default tests show that the check box moves the
 * default and cannot clear it, and the order form shows the default or, once it is deleted,
 * nothing. Two picker tests hold the store's monitor while the second level is requested, to
 * observe the picker between the tap and the answer.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.aftersales.AddressDetailActivity;
import com.ky.luancheng.activity.aftersales.ManagerAddressActivity;
import com.ky.luancheng.activity.fuwu.EditFuwuDanActivity;
import com.ky.luancheng.model.response.FuwulistResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.server.Store;

/** My addresses (add, edit, delete) and the default-address rule the order form rests on. */
public class AddressTest extends ServicesHarness {

    private Activity addresses() {
        Activity list = open(ManagerAddressActivity.class);
        // The 1500 ms pass lets the list's request answer before rows are counted.
        pass(1500);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /**
     * Keeps the addresses of user 101.
     */
    private List<JsonObject> mine() {
        return store().filter("serviceAddresses", a -> "101".equals(Store.str(a, "userId")));
    }

    @Test
    public void addEditAndDeleteAddresses() {
        smsLogin("13800000001");
        Activity list = addresses();
        // This resident starts with two stored addresses.
        assertEquals(2, rowCount(rows(list)));

        click(list, R.id.tv_add_new_address);
        Activity add = follow(list);
        assertEquals(AddressDetailActivity.class, add.getClass());
        assertEquals("新增地址", text(add, R.id.page_title_tv));
        type(add, R.id.etv_name, "张居民");
        type(add, R.id.etv_phone, "13800000001");
        type(add, R.id.etv_address_detail, "建设路6号院3号楼");
        click(add, R.id.tv_location);
        View picker = popup();
        click(findText(picker, "城关镇"));
        click(findText(picker, "建设社区"));
        click(picker.findViewById(R.id.tvSure));
        // Picking a township and then a village fills the location with the upper levels before
        // them, comma-separated.
        assertEquals("河北省,石家庄市,栾城区,城关镇,建设社区", text(add, R.id.tv_location));
        // The switch makes the new address the default, which the store check below relies on.
        click(add, R.id.sb_wsitch);
        click(add, R.id.tv_save);
        assertEquals("地址添加成功", lastToast());
        assertTrue(add.isFinishing());
        JsonObject added = store().find("serviceAddresses", "detailedAddress", "建设路6号院3号楼");
        assertEquals("1", Store.str(added, "isDefault"));
        assertEquals("130111100001", Store.str(added, "villageCode"));
        // address holds the codes of every level down to the village, and villageCode is its last
        // entry.
        assertEquals("130000000000,130100000000,130111000000,130111100000,130111100001", Store.str(added, "address"));
        assertEquals("the new default clears the old one", 1, store().count("serviceAddresses",
                a -> "101".equals(Store.str(a, "userId")) && "1".equals(Store.str(a, "isDefault"))));

        list = addresses();
        assertEquals(3, rowCount(rows(list)));
        // The revise icon of the row opens the same detail screen in edit mode.
        click(listRow(rows(list), "南街村商铺5号").findViewById(R.id.iv_revise));
        Activity edit = follow(list);
        assertEquals("编辑地址", text(edit, R.id.page_title_tv));
        type(edit, R.id.etv_address_detail, "南街村商铺7号");
        click(edit, R.id.tv_save);
        assertEquals("修改成功", lastToast());
        assertEquals("南街村商铺7号", field("serviceAddresses", "id", 2, "detailedAddress"));
        // Only the detail text changed; the stored area names of address 2 are kept.
        assertEquals("示例省,示例市,示例县,东关镇,南街村", field("serviceAddresses", "id", 2, "addressList"));

        list = addresses();
        click(listRow(rows(list), "南街村商铺7号").findViewById(R.id.iv_delete_address));
        click(dialogView(list, R.id.ok_tv));
        // Confirming removes the record from the store at once; the list shows one row fewer only
        // after its reload.
        assertNull(store().find("serviceAddresses", "id", 2));
        pass(1500);
        assertEquals(2, rowCount(rows(list)));
    }

    /** One default per user: the list's box moves it and cannot clear it; the order form offers it, or nothing once it is deleted. */
    @Test
    public void defaultAddressRule() {
        loginResident();
        Activity list = addresses();
        CheckBox second = listRow(rows(list), "南街村商铺5号").findViewById(R.id.checkbox);
        assertFalse(second.isChecked());
        // Checking address 2's box makes it the default and clears address 1's flag in the same
        // step.
        click(second);
        assertEquals("1", field("serviceAddresses", "id", 2, "isDefault"));
        assertEquals("0", field("serviceAddresses", "id", 1, "isDefault"));
        pass(1500);
        CheckBox now = listRow(rows(list), "南街村商铺5号").findViewById(R.id.checkbox);
        assertTrue(now.isChecked());
        // Tapping the checked box again leaves both the box and the stored default unchanged.
        click(now);
        assertTrue("the default box cannot be cleared", now.isChecked());
        assertEquals("1", field("serviceAddresses", "id", 2, "isDefault"));

        Activity form = orderForm();
        // The order form's address text ends with the default's detail.
        assertTrue(text(form, R.id.tv_address_daaress).endsWith("南街村商铺5号"));

        click(listRow(rows(list), "南街村商铺5号").findViewById(R.id.iv_delete_address));
        click(dialogView(list, R.id.ok_tv));
        form = orderForm();
        // With the default deleted, address 1 remains but is not the default, so the form shows
        // its no-address view.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_address_none).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_address_info).getVisibility());
    }

    private Activity orderForm() {
        // The form gets the service as the rowsDTO extra, built from the stored row of service
        // 101.
        FuwulistResp.RowsDTO service = new com.google.gson.Gson().fromJson(row("gasServices", "getgasstoveId", "101"), FuwulistResp.RowsDTO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFuwuDanActivity.class).putExtra("rowsDTO", service);
        return open(EditFuwuDanActivity.class, intent);
    }

    /** While the second level loads, the first level's rows are gone, so no tap can reach the emptied list. */
    @Test
    public void firstLevelRowsLeaveWhileSecondLevelLoads() {
        View picker = addressPicker();
        // While this block holds the store's monitor, the second-level answer is held back, so the
        // asserts see the picker between the tap and the answer.
        synchronized (store()) { // the stand-in's answer waits
            findText(picker, "城关镇").performClick();
            // Idling the main looper for 100 ms runs the tap's UI work without the answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The first-level township 南关镇 is already gone from the picker.
            assertNull(findText(picker, "南关镇"));
        }
        // Leaving the block releases the answer, and settle() applies it, so the village list
        // appears.
        settle();
        assertNotNull(findText(picker, "建设社区"));
    }

    /** Going back to the first level before the second one has loaded: the late answer stays out of the first level. */
    @Test
    public void lateSecondLevelStaysOutOfFirstLevel() {
        View picker = addressPicker();
        synchronized (store()) { // the stand-in's answer waits
            // Selecting tab 0 before the answer arrives returns to the first level while the
            // request is still open.
            findText(picker, "城关镇").performClick();
            ((TabLayout) picker.findViewById(R.id.tlTabLayout)).getTabAt(0).select();
        }
        settle();
        // The late village list is not shown, and the townships remain.
        assertNull(findText(picker, "建设社区"));
        assertNotNull(findText(picker, "南关镇"));
    }

    /** A resident's new-address form with its area picker open. */
    private View addressPicker() {
        // The same resident as in the first test opens the add screen and its area picker.
        smsLogin("13800000001");
        Activity list = addresses();
        click(list, R.id.tv_add_new_address);
        Activity add = follow(list);
        click(add, R.id.tv_location);
        return popup();
    }
}
