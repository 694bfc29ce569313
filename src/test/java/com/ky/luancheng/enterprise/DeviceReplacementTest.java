/*
 * Drives the device lookup and replacement screens as a logged-in employee. A scanned or typed
 * device number is looked up first. From that result the replacement screen is opened for a
 * result, and each outcome is checked both in the toast and in the store's iotDevices and
 * deviceReplacements tables. The history screen lists past replacements, and a row in it opens the
 * details of that row's device.
 */
package com.ky.luancheng.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.shebeichange.ShebeiCheckGenghuanListActivity;
import com.ky.luancheng.activity.equipmentInstallation.shebeichange.ShebeiCheckInfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.shebeichange.ShebeiCheckInfogenghuanActivity;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;

import org.junit.Test;

import standin.server.Store;

/** Look a device up by scan and replace it (menu 85), with the replacement history. */
public class DeviceReplacementTest extends EnterpriseSteps {

    @Test
    public void scanDeviceReplaceItAndSeeHistory() {
        loginEmployee();
        ShebeiCheckInfoActivity lookup = open(ShebeiCheckInfoActivity.class);
        click(lookup, R.id.img_zixing);
        // The scanned code carries IMEI, SN and TP fields, and only the IMEI part is put into the
        // number field.
        scan(lookup, "IMEI:861234567890001;SN:GA2403001;TP:1");
        assertEquals("861234567890001", text(lookup, R.id.ed_numberid));
        // A found binding fills in the owner's name and the device state, and it makes the replace
        // entry (ll) available to tap.
        click(lookup, R.id.tv_submit);
        assertEquals("张居民", text(lookup, R.id.tv_name));
        assertEquals("在线", text(lookup, R.id.tv_type));

        click(lookup, R.id.ll);
        Opened<ShebeiCheckInfogenghuanActivity> replace = openForResult(lookup, ShebeiCheckInfogenghuanActivity.class);
        // The replacement screen carries over the gas meter number of the device being replaced.
        assertEquals("LC-2023-00101", text(replace.activity, R.id.tv_gas_meter_namber));
        click(replace.activity, R.id.img_zixing);
        // The new device's number comes from a second scan in the same IMEI/SN/TP form.
        scan(replace.activity, "IMEI:861234567890011;SN:GA2406011;TP:1");
        click(replace.activity, R.id.tv_submit);
        // A successful replacement moves the binding. The new device takes the old device's userId
        // 101 and its gas meter number, while the old device's userId is cleared to an empty
        // string.
        assertEquals("设备更换成功", lastToast());
        JsonObject fresh = store().find("iotDevices", "deviceId", "861234567890011");
        assertEquals("101", Store.str(fresh, "userId"));
        assertEquals("LC-2023-00101", Store.str(fresh, "gasMeterNumber"));
        assertEquals("", Store.str(store().find("iotDevices", "deviceId", "861234567890001"), "userId"));
        // The replacement record is keyed by the new device and links it to the old device and to
        // operator 201.
        JsonObject record = store().find("deviceReplacements", "deviceId", "861234567890011");
        assertEquals("861234567890001", Store.str(record, "oldDeviceId"));
        assertEquals("201", Store.str(record, "operatorId"));
        returnResult(lookup, replace);
        // After the replacement screen's result is handed back, the lookup screen hides the
        // replace entry again.
        assertEquals(View.GONE, lookup.findViewById(R.id.ll).getVisibility());

        click(lookup, R.id.tv_genghuan_list);
        ShebeiCheckGenghuanListActivity history = (ShebeiCheckGenghuanListActivity) follow(lookup);
        // pass gives the history list time to load before its rows are searched.
        pass(1000);
        tapRow(history, "设备编号：861234567890011");
        assertNotNull(findText(history, "设备编号：861234567890003"));
        // Tapping a history row starts the device details screen, passing the new device's number
        // as the deviceId extra.
        Intent device = started(history);
        assertEquals(SelectDevicesInfoActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("861234567890011", device.getStringExtra("deviceId"));
    }

    /** Refused: an unknown device number, a replacement away from the device's address, a new device that is already bound. */
    @Test
    public void replacementNeedsKnownDeviceOnSiteAndFreeNewDevice() {
        loginEmployee();
        ShebeiCheckInfoActivity lookup = open(ShebeiCheckInfoActivity.class);
        type(lookup, R.id.ed_numberid, "861234567899999");
        click(lookup, R.id.tv_submit);
        // A number with no binding is refused with a not-found toast, and the replace entry stays
        // hidden.
        assertEquals("未查询到该设备的绑定信息", lastToast());
        assertEquals(View.GONE, lookup.findViewById(R.id.ll).getVisibility());

        type(lookup, R.id.ed_numberid, "861234567890005");
        click(lookup, R.id.tv_submit);
        click(lookup, R.id.ll);
        Opened<ShebeiCheckInfogenghuanActivity> far = openForResult(lookup, ShebeiCheckInfogenghuanActivity.class);
        type(far.activity, R.id.ed_shebei_code_new, "861234567890011");
        click(far.activity, R.id.tv_submit);
        // This device's address is away from the location fix, so the replacement is refused with
        // a distance message. The toast is checked only for its metre unit.
        assertTrue(lastToast(), lastToast().contains("米"));

        type(lookup, R.id.ed_numberid, "861234567890003");
        click(lookup, R.id.tv_submit);
        click(lookup, R.id.ll);
        Opened<ShebeiCheckInfogenghuanActivity> taken = openForResult(lookup, ShebeiCheckInfogenghuanActivity.class);
        type(taken.activity, R.id.ed_shebei_code_new, "861234567890002");
        click(taken.activity, R.id.tv_submit);
        // The chosen new number is already bound to a user, so the replacement is refused as
        // already bound.
        assertEquals("新设备已被绑定", lastToast());
        // None of the refusals wrote anything. The replacement table still holds only the record
        // it had before the test, and the old device stays bound to user 103.
        assertEquals(1, store().all("deviceReplacements").size());
        assertEquals("103", Store.str(store().find("iotDevices", "deviceId", "861234567890003"), "userId"));
    }
}
