/*
 * Tests the installer's installation-record screen through the shared device harness. Each test
 * logs in an employee, opens the record screen, works on its four tab pages, and checks both the
 * visible texts and the binding stored for a gas meter number. The first test checks which
 * households each tab lists, and that a meter-number search narrows every tab. The other two tests
 * correct a binding through a change screen opened for a result, and report a device faulty
 * through a confirmation dialog.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationChangeActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationRecordActivity;

import org.junit.Test;

import standin.server.Store;

/** The installer's records per state; correcting a binding; reporting a faulty device. */
public class InstallationRecordsTest extends DeviceHarness {

    @Test
    public void eachTabShowsTheBindingsInItsStateAndSearchNarrowsThem() {
        loginEmployee();
        Activity a = open(EquipmentInstallationRecordActivity.class);
        // Expected households per tab, indexed like pages 0 to 3. The loop checks every name in
        // all against every tab, so a household on the wrong tab fails both where it is missing
        // and where it wrongly appears.
        String[][] tabs = {{"张居民", "刘志强"}, {"陈桂兰"}, {"杨明", "孙强"}, {"周丽"}};
        String[] all = {"张居民", "刘志强", "陈桂兰", "杨明", "孙强", "周丽"};
        for (int tab = 0; tab < 4; tab++) {
            String shown = texts(page(a, tab).getView());
            for (String name : all) {
                boolean want = java.util.Arrays.asList(tabs[tab]).contains(name);
                assertEquals("tab " + tab + " shows " + name, want, shown.contains(name));
            }
        }
        // Rows on the first tab carry a date joined to the next value by a bar, and rows on the
        // third tab carry the needs-rectification label.
        assertTrue(texts(page(a, 0).getView()).contains("2024-05-21|"));
        assertTrue(texts(page(a, 2).getView()).contains("需整改"));

        // Searching by meter number LC20240008 keeps only its household on the third tab and also
        // drops a household from the first tab, so the search filters every page, not just the
        // visible one.
        type(a, R.id.ed_sousuo, "LC20240008");
        click(a, R.id.tv_sousuo);
        assertTrue(texts(page(a, 2).getView()).contains("孙强"));
        assertFalse(texts(page(a, 2).getView()).contains("杨明"));
        assertFalse(texts(page(a, 0).getView()).contains("刘志强"));
    }

    @Test
    public void installerCorrectsABindingFromTheRecords() {
        loginEmployee();
        Activity a = open(EquipmentInstallationRecordActivity.class);
        click(row(page(a, 0).getView(), "刘志强").findViewById(R.id.tv_bainji));
        // The row's edit button starts the change screen for a result. It is opened here, then
        // handed back with returnResult, after which the first tab shows the new name.
        Activity edit = openForResult(a);
        assertEquals(EquipmentInstallationChangeActivity.class, edit.getClass());
        assertEquals("北关村", text(edit, R.id.tv_cun));
        type(edit, R.id.ed_name, "刘志刚");
        click(edit, R.id.tv_cun);
        // The village comes from a popup list. Both the stored region and the area-code chain then
        // end with the new village, five levels each.
        pickInPopup("前进村");
        type(edit, R.id.detail_address_et, "前进村东街21号");
        click(edit, R.id.tv_submit);
        assertEquals("修改成功", lastToast());
        returnResult(a, edit);

        JsonObject b = binding("LC20240004");
        assertEquals("刘志刚", Store.str(b, "userName"));
        assertEquals("河北省,石家庄市,栾城区,城北镇,前进村", Store.str(b, "region"));
        assertEquals("130000000000,130100000000,130111000000,130111102000,130111102002", Store.str(b, "areaAddressCode"));
        assertEquals("前进村东街21号", Store.str(b, "address"));
        assertTrue(texts(page(a, 0).getView()).contains("刘志刚"));
    }

    @Test
    public void installerReportsAFaultyDeviceAndTheBindingIsVoided() {
        loginEmployee();
        Activity a = open(EquipmentInstallationRecordActivity.class);
        // The void button first shows a dialog naming the household. The report is only sent once
        // yes is tapped.
        click(row(page(a, 0).getView(), "刘志强").findViewById(R.id.tv_baofei));
        assertTrue(((android.widget.TextView) dialogView(a, R.id.label_tv)).getText().toString().contains("刘志强"));
        click(dialogView(a, R.id.tv_yes));

        assertEquals("设备故障已上报，绑定记录已作废", lastToast());
        // After the report the store holds status 999 for the binding. The first tab drops that
        // household but still lists the other one.
        assertEquals("999", Store.str(binding("LC20240004"), "bindingStatus"));
        View tab0 = page(a, 0).getView();
        assertFalse(texts(tab0).contains("刘志强"));
        assertTrue(texts(tab0).contains("张居民"));
    }
}
