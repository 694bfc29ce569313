/*
 * Drives the enterprise installation screens for station devices and valve-well devices, together
 * with the enterprise installation record list, as a logged-in employee. Forms are filled through
 * list dialogs, scans and the map picker. Each submit is checked both in its toast and in the
 * store's eqInstallationRecords table. The record list splits records by state across tabs and by
 * device category through the deviceCategoryId extra. Edit screens are opened from its rows for a
 * result, and some tests change the store directly to move a record into another state before
 * reading the list again.
 */
package com.ky.luancheng.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationChangzhanActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationChangzhanInfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationFamenjingActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationQiyeInfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationRecordQiyeActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationfamenjingInfoActivity;
import com.ky.luancheng.model.EmployeeQueryQiyeRecordBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** Enterprise station and valve-well installation, and the enterprise installation records. */
public class EnterpriseInstallationTest extends EnterpriseSteps {

    @Test
    public void installStationDeviceForEnterprise() {
        loginEmployee();
        EquipmentInstallationChangzhanActivity screen = open(EquipmentInstallationChangzhanActivity.class);
        // Each of these clicks opens a list dialog, and choose picks the named entry from it. Here
        // the enterprise is picked first, then its station.
        click(screen, R.id.tv_qiye);
        choose("栾城燃气储配有限公司");
        click(screen, R.id.tv_changzhan_name);
        choose("裕翔街调压站");
        click(screen, R.id.img_address);
        // The address comes from the map picker's confirmed point. The record's region and area
        // codes are derived from it.
        pickOnMap(screen);
        // The scan buttons and the numbers pair by index. Index 0 fills the controller number, and
        // indexes 1 to 3 fill the three alarm devices, so numbers[2] ends up stored as
        // alarmEquipment2 and numbers[3] shows in ed_shebei3.
        int[] scanButtons = {R.id.img_shebei_scan, R.id.img_shebei_scan1, R.id.img_shebei_scan2, R.id.img_shebei_scan3};
        String[] numbers = {"KZQ-2406-0101", "BJ-2406-0111", "BJ-2406-0112", "BJ-2406-0113"};
        for (int i = 0; i < 4; i++) {
            click(screen, scanButtons[i]);
            scan(screen, numbers[i]);
        }
        assertEquals("BJ-2406-0113", text(screen, R.id.ed_shebei3));
        click(screen, R.id.tv_name);
        choose("赵站长");
        // Choosing the acceptor from the dialog also fills in that person's phone number.
        assertEquals("13700000032", text(screen, R.id.tv_phone));

        click(screen, R.id.tv_submit);
        // The submit creates a record that waits for the enterprise's acceptance.
        assertEquals("安装信息提交成功，等待企业验收", lastToast());
        // Records are matched on this test's controller number so that records already in the
        // table don't count, and exactly one record must carry it.
        List<JsonObject> mine = store().filter("eqInstallationRecords", r -> "KZQ-2406-0101".equals(Store.str(r, "controllerDeviceNumber")));
        assertEquals(1, mine.size());
        JsonObject record = mine.get(0);
        // The chosen station (12) and acceptor (32) are stored by id. bindingStatus is "0" for a
        // record still awaiting acceptance, and the operator is 201.
        assertEquals("12", Store.str(record, "stationId"));
        assertEquals("32", Store.str(record, "yanshouseId"));
        assertEquals("BJ-2406-0112", Store.str(record, "alarmEquipment2"));
        assertEquals("0", Store.str(record, "bindingStatus"));
        assertEquals("201", Store.str(record, "operatorId"));
        // areaAddressCode begins with the comma-separated three-level code chain of the picked
        // place, and region equals the address the screen shows.
        assertTrue(Store.str(record, "areaAddressCode").startsWith("130000000000,130100000000,130111000000,"));
        assertEquals(text(screen, R.id.tv_address), Store.str(record, "region"));

        // After the submit, the screen starts the enterprise record list, which shows the new
        // record under its work order number.
        Intent records = started(screen);
        assertEquals(EquipmentInstallationRecordQiyeActivity.class.getName(), records.getComponent().getClassName());
        EquipmentInstallationRecordQiyeActivity list = open(EquipmentInstallationRecordQiyeActivity.class, records);
        assertNotNull(findText(list, "工单号：" + Store.str(record, "workOrderId")));
    }

    @Test
    public void installValveWellDevice() {
        loginEmployee();
        EquipmentInstallationFamenjingActivity screen = open(EquipmentInstallationFamenjingActivity.class);
        click(screen, R.id.tv_qiye);
        choose("裕翔工业园区管理有限公司");
        // The well number is typed in, while the device number comes from the scan button.
        type(screen, R.id.ed_fajing_number, "FMJ-21");
        click(screen, R.id.img_shebei_number);
        scan(screen, "FMJ-2406-0201");
        click(screen, R.id.img_address);
        pickOnMap(screen);
        click(screen, R.id.tv_name);
        choose("孙安全员");
        click(screen, R.id.tv_submit);

        assertEquals("安装信息提交成功，等待企业验收", lastToast());
        // The valve-well record is found by its scanned number. It is stored with category 2, the
        // chosen enterprise's company id 2 and acceptor 41, alongside the well number typed above.
        JsonObject record = store().find("eqInstallationRecords", "deviceSerialNumber", "FMJ-2406-0201");
        assertNotNull(record);
        assertEquals("FMJ-21", Store.str(record, "valveWellNumber"));
        assertEquals("2", Store.str(record, "deviceCategoryId"));
        assertEquals("2", Store.str(record, "companyId"));
        assertEquals("41", Store.str(record, "yanshouseId"));
        assertEquals("阀门井设备", Store.str(record, "deviceCategory"));
        // The record list started afterwards is opened on category 2 through its deviceCategoryId
        // extra.
        assertEquals("2", started(screen).getStringExtra("deviceCategoryId"));
    }

    /** The valve-well form refuses a missing well number on the screen and a device number already installed at the stand-in. */
    @Test
    public void valveWellFormRefusesMissingWellNumberAndInstalledDevice() {
        loginEmployee();
        EquipmentInstallationFamenjingActivity screen = open(EquipmentInstallationFamenjingActivity.class);
        click(screen, R.id.tv_qiye);
        choose("栾城燃气储配有限公司");
        click(screen, R.id.img_address);
        pickOnMap(screen);
        click(screen, R.id.tv_name);
        choose("王验收");
        type(screen, R.id.ed_shebei_code, "FMJ-2405-0001");
        click(screen, R.id.tv_submit);
        // The device number is filled in but the well number is empty, so the screen refuses the
        // form before anything is sent.
        assertEquals("请输入阀门井设备编号", lastToast());

        type(screen, R.id.ed_fajing_number, "FMJ-30");
        click(screen, R.id.tv_submit);
        // With the well number now typed, the submit reaches the server and is refused because the
        // device number is already installed.
        assertEquals("设备编号FMJ-2405-0001已安装", lastToast());
        // The table keeps its four records, and the form stays open so it can be corrected.
        assertEquals(4, store().all("eqInstallationRecords").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rectifyRecordWithPhotosThenViewQualifiedOne() {
        loginEmployee();
        EquipmentInstallationFamenjingActivity install = open(EquipmentInstallationFamenjingActivity.class);
        click(install, R.id.name_right);
        // The title bar's right button opens the enterprise record list.
        EquipmentInstallationRecordQiyeActivity list = (EquipmentInstallationRecordQiyeActivity) follow(install);
        // Tab 2 lists records that were sent back, and the edit screen shows the reason they were
        // returned.
        selectTab(list, 2);
        tapRow(page(list, R.id.view_pager), "工单号：QY20240510001");
        Opened<EquipmentInstallationfamenjingInfoActivity> edit = openForResult(list, EquipmentInstallationfamenjingInfoActivity.class);
        assertEquals("井口照片不清晰，请补拍", text(edit.activity, R.id.tv_bohui));
        // One photo is picked for each wellhead slot, before and after, and then two remark photos
        // are added through the grid.
        click(edit.activity, R.id.img_beforeshootingatwellhead);
        pickPhotos(edit.activity, 1);
        click(edit.activity, R.id.img_aftershootingatwellhead);
        pickPhotos(edit.activity, 1);
        addRemarkPhotos(edit.activity, 2);
        type(edit.activity, R.id.remark_et, "已补拍井口照片");
        click(edit.activity, R.id.tv_submit);

        // The rectification sets bindingStatus back to "0", so the record awaits acceptance again.
        // It stores the remark and saves both wellhead photos as upload URLs.
        assertEquals("整改已提交，等待企业验收", lastToast());
        JsonObject record = store().find("eqInstallationRecords", "workOrderId", "QY20240510001");
        assertEquals("0", Store.str(record, "bindingStatus"));
        assertEquals("已补拍井口照片", Store.str(record, "remarks"));
        assertTrue(Store.str(record, "beforeShootingAtWellhead").startsWith(server.url() + "/profile/upload/"));
        assertTrue(Store.str(record, "afterShootingAtWellhead").startsWith(server.url() + "/profile/upload/"));
        // valveWellPhoto is a comma-separated list. With two remark photos added it has two
        // entries, and the second entry is checked to be an upload URL.
        String[] wellPhotos = Store.str(record, "valveWellPhoto").split(",");
        assertEquals(2, wellPhotos.length);
        assertTrue(wellPhotos[1].startsWith(server.url() + "/profile/upload/"));

        JsonObject qualified = new JsonObject();
        qualified.addProperty("bindingStatus", "3");
        // Setting bindingStatus to "3" directly in the store is what makes the record show on tab
        // 3.
        store().update("eqInstallationRecords", "workOrderId", "QY20240510001", qualified);
        // After submitting, the edit screen started a fresh record list, which is followed here.
        EquipmentInstallationRecordQiyeActivity records = (EquipmentInstallationRecordQiyeActivity) follow(edit.activity);
        selectTab(records, 3);
        // The search narrows tab 3 to this one record before its row is tapped.
        type(records, R.id.search_et, "QY20240510001");
        click(records, R.id.tv_sousuo);
        tapRow(page(records, R.id.view_pager), "工单号：QY20240510001");
        Opened<EquipmentInstallationQiyeInfoActivity> view = openForResult(records, EquipmentInstallationQiyeInfoActivity.class);
        assertEquals("栾城燃气储配有限公司", text(view.activity, R.id.tv_qiye));
        // The read-only view lists both valve-well photos, giving 2 items in its grid.
        assertEquals(2, ((RecyclerView) view.activity.findViewById(R.id.famen_pic_list_view)).getAdapter().getItemCount());
    }

    /** Each tab lists the records of its state; a confirmed record can no longer be changed. */
    @Test
    public void recordTabsFollowStateAndConfirmedRecordIsLocked() {
        loginEmployee();
        // The deviceCategoryId extra of "3" opens the list on station records.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallationRecordQiyeActivity.class)
                .putExtra("deviceCategoryId", "3");
        EquipmentInstallationRecordQiyeActivity list = open(EquipmentInstallationRecordQiyeActivity.class, intent);
        // Tab 0 lists the pending record but not the record that is already confirmed.
        assertNotNull(findText(page(list, R.id.view_pager), "工单号：QY20240512003"));
        assertNull(findText(page(list, R.id.view_pager), "工单号：QY20240513004"));
        tapRow(page(list, R.id.view_pager), "工单号：QY20240512003");
        Opened<EquipmentInstallationChangzhanInfoActivity> pending = openForResult(list, EquipmentInstallationChangzhanInfoActivity.class);
        addRemarkPhotos(pending.activity, 2);
        click(pending.activity, R.id.tv_submit);
        assertEquals("修改成功", lastToast());
        // The two photos added to the pending record are saved as a two-entry valveWellPhoto list.
        assertEquals(2, Store.str(store().find("eqInstallationRecords", "workOrderId", "QY20240512003"), "valveWellPhoto").split(",").length);
        selectTab(list, 1);
        // The edited record is still pending, so it does not appear on tab 1.
        assertNull(findText(page(list, R.id.view_pager), "工单号：QY20240512003"));
        tapRow(page(list, R.id.view_pager), "工单号：QY20240513004");
        Opened<EquipmentInstallationChangzhanInfoActivity> edit = openForResult(list, EquipmentInstallationChangzhanInfoActivity.class);
        assertEquals("QY20240513004", text(edit.activity, R.id.workorderid));
        type(edit.activity, R.id.remark_et, "改动");
        click(edit.activity, R.id.tv_submit);
        // A confirmed record is refused on submit, leaving bindingStatus at "1" and the remark
        // empty in the store.
        assertEquals("已确认的安装记录不能修改", lastToast());
        JsonObject record = store().find("eqInstallationRecords", "workOrderId", "QY20240513004");
        assertEquals("1", Store.str(record, "bindingStatus"));
        assertEquals("", Store.str(record, "remarks"));
    }

    /** A next page of records from another day loads as a group of its own under that day. */
    @Test
    public void nextPageOfAnotherDayLoadsAsItsOwnGroup() {
        loginEmployee();
        JsonObject earlier = store().find("eqInstallationRecords", "workOrderId", "QY20240512003");
        // Fifteen copies are made, with i running from 10 to 24. Each copy gets a new work order
        // id and a creation time on a day later than the original's.
        for (int i = 10; i < 25; i++) {
            JsonObject record = Store.copy(earlier);
            record.addProperty("workOrderId", "QY202405140" + i);
            record.addProperty("createdAt", "2024-05-14 08:" + i + ":00");
            store().insert("eqInstallationRecords", record);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallationRecordQiyeActivity.class)
                .putExtra("deviceCategoryId", "3");
        EquipmentInstallationRecordQiyeActivity list = open(EquipmentInstallationRecordQiyeActivity.class, intent);
        View pending = page(list, R.id.view_pager);
        ((SmartRefreshLayout) pending.findViewById(R.id.refreshLayout)).autoLoadMore();
        pass(1000);
        waitUntil("the next page", () -> ((ExpandableListView) pending.findViewById(R.id.expandablelistview)).getExpandableListAdapter().getGroupCount() > 1);

        ExpandableListAdapter groups = ((ExpandableListView) pending.findViewById(R.id.expandablelistview)).getExpandableListAdapter();
        // Group 0 holds the 15 copies under their own day. The original record, from an earlier
        // day, comes in with the next page and forms group 1 titled with its day, rather than
        // being merged into group 0.
        assertEquals(2, groups.getGroupCount());
        assertEquals(15, ((EmployeeQueryQiyeRecordBean.RowsDTO) groups.getGroup(0)).rows.size());
        EmployeeQueryQiyeRecordBean.RowsDTO second = (EmployeeQueryQiyeRecordBean.RowsDTO) groups.getGroup(1);
        assertEquals("2024-05-12", second.title);
        assertEquals("QY20240512003", second.rows.get(0).workOrderId);
    }

    /** Takes photos through the remark photo grid's "+" and checks that each shows in the grid. */
    private static void addRemarkPhotos(Activity screen, int count) {
        RecyclerView grid = screen.findViewById(R.id.pic_list_view);
        for (int i = 0; i < count; i++) {
            // Child 0 of the grid is the add cell. Each pass taps it and picks one photo.
            click(grid.getChildAt(0));
            pickPhotos(screen, 1, true);
        }
        // The grid holds each photo plus the add cell, so adding 2 photos gives 3 items.
        assertEquals(count + 1, grid.getAdapter().getItemCount());
    }

    private static void selectTab(EquipmentInstallationRecordQiyeActivity list, int index) {
        ((TabLayout) list.findViewById(R.id.title_tab_layout)).getTabAt(index).select();
        // settle lets the pager swap to the chosen tab and load its records before the caller
        // reads the page.
        settle();
    }
}
