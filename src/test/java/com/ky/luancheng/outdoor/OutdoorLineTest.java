/*
 * Drives the outdoor line screens: adding a pipeline line or a station line, opening it, and
 * adding scanned points, then checking the saved lines and points in the store. The station list
 * is opened through an intent whose isType extra picks the CNG or LPG variant, and the logged-in
 * account decides which station projects are offered. Further tests cover a line photo taken
 * without location permission, a project list that must not carry over between points, and paging
 * the station line list. The private helpers fill the line and point forms and read the choices of
 * the latest dialog.
 */
package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorLineAddActivity;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorXianluActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.Store;

/** Pipeline lines (menu 9) and CNG / LPG station lines (menus 20, 21) with their points, and the station type. */
public class OutdoorLineTest extends OutdoorSteps {

    @Test
    public void addPipelineLineWithPhotoAndAPointOnIt() {
        loginEmployee();
        // The position set here becomes the point's coordinates asserted at the end of the test.
        standAt("37.9100", "114.6600");
        Activity lines = open(OutdoorXianluActivity.class);
        // The fixture pipeline list starts with two lines.
        assertEquals(2, rows(lines, R.id.recyclerView).size());
        click(lines, R.id.submit_tv);
        Activity add = next(lines);
        type(add, R.id.edit_et, "栾城镇复兴路中压管线");
        type(add, R.id.edit_pinlv_et, "2");
        click(add, R.id.select_zhouqi_tv);
        choose("周");
        click(add, R.id.select_xiangmu_tv);
        choose("阀井巡检项目组");
        click(add, R.id.error_rb); // 重点线路 (isEmphasis 0)
        click(rows(add, R.id.pic_list_view).get(0));
        pickPhotos(add, 1);
        click(add, R.id.submit_tv);
        back(lines, add);

        JsonObject line = store().find("outdoorLines", "repairArea", "栾城镇复兴路中压管线");
        // A line added from the pipeline list is saved with isType "1", and the frequency typed in
        // becomes repairNum.
        assertEquals("1", Store.str(line, "isType"));
        assertEquals("0", Store.str(line, "isEmphasis"));
        assertEquals("2", Store.str(line, "repairNum"));
        assertEquals("阀井巡检项目组", Store.str(line, "projectNames"));
        assertEquals(1, line.getAsJsonArray("docList").size());
        click(row(lines, R.id.recyclerView, "栾城镇复兴路中压管线"));

        Activity points = next(lines);
        // A new line has no points yet.
        assertEquals(0, rows(points, R.id.recyclerView).size());
        click(points, R.id.submit_tv);
        // Each point is added by scanning a plate and then filling the point dialog.
        scan(points, plate("LC-OD-0501"));
        fillPoint(points, "复兴路1号调压箱", "周巡线", "13700000021");
        assertEquals(1, rows(points, R.id.recyclerView).size());
        JsonObject point = store().find("outdoorPoints", "qrcodeId", "LC-OD-0501");
        assertEquals(Store.str(line, "lineId"), Store.str(point, "lineId"));
        // The point takes the position from standAt, with trailing zeros dropped: 114.6600 is
        // stored as jValue "114.66" and 37.9100 as wValue "37.91".
        assertEquals("114.66", Store.str(point, "jValue"));
        assertEquals("37.91", Store.str(point, "wValue"));
        assertEquals("周巡线", Store.str(point, "principal"));
    }

    @Test
    public void addCngStationLineAndAPointWithItsItems() {
        loginAs("13900000003");
        standAt("37.8960", "114.6420");
        // With isType "2" the station list shows the CNG title and its single fixture line, and a
        // line added from it is saved with isType "2".
        Activity lines = open(stationLines("2"));
        assertEquals("加气站线路列表", text(lines, R.id.page_title_tv));
        assertEquals(1, rows(lines, R.id.recyclerView).size());
        addStationLine(lines, "城北加气站");
        assertEquals("2", Store.str(store().find("outdoorLines", "repairArea", "城北加气站"), "isType"));

        click(row(lines, R.id.recyclerView, "城北加气站"));
        Activity points = next(lines);
        assertEquals("户外加气站点位列表", text(points, R.id.page_title_tv));
        click(points, R.id.submit_tv);
        // On a station line, the add button first asks for the point's project, and only then is
        // the plate scanned and the dialog filled.
        choose("加气站巡检项目组");
        scan(points, plate("LC-OD-0601"));
        fillPoint(points, "2号加气机", "王加气", "13900000003");
        assertEquals(1, rows(points, R.id.recyclerView).size());
        JsonObject point = store().find("outdoorPoints", "qrcodeId", "LC-OD-0601");
        // The point's projectList holds only the chosen project.
        assertEquals("[{\"projectId\":\"3\",\"projectName\":\"加气站巡检项目组\"}]", point.get("projectList").toString());
    }

    @Test
    public void stationTypeComesFromTheStaffRole() {
        // A second station account: its list uses isType "3", and its point dialog offers only the
        // LPG project.
        loginAs("13900000004");
        standAt("37.8880", "114.6560");
        Activity lpg = open(stationLines("3"));
        assertEquals("液化气站线路列表", text(lpg, R.id.page_title_tv));
        addStationLine(lpg, "城东液化气站");
        assertEquals("3", Store.str(store().find("outdoorLines", "repairArea", "城东液化气站"), "isType"));
        click(row(lpg, R.id.recyclerView, "城东液化气站"));
        Activity points = next(lpg);
        click(points, R.id.submit_tv);
        assertEquals("[液化气站巡检项目组]", choices().toString());

        Activity cng = open(stationLines("2"));
        // The CNG list still shows only its fixture line; the line just added with isType "3" does
        // not appear there.
        assertEquals(1, rows(cng, R.id.recyclerView).size());
        assertEquals("裕翔加气站", ((android.widget.TextView) rows(cng, R.id.recyclerView).get(0).findViewById(R.id.line_name_tv)).getText().toString());

        // The plain employee login adds a station line with no station identity: the server
        // refuses with "服务器异常，请稍候重试" and nothing is stored.
        loginEmployee();
        Activity add = open(com.ky.luancheng.activity.outdoor.jiaqizhan.OutdoorLineJianqiZhanAddActivity.class);
        pass(1000);
        fillStationLine(add, "无站点身份新增站");
        assertEquals("服务器异常，请稍候重试", lastToast());
        assertNull(store().find("outdoorLines", "repairArea", "无站点身份新增站"));
    }

    @Test
    public void newLineTakesItsPhotoWithoutLocationPermission() {
        loginEmployee();
        // Only fine location is denied; the line must still take its photo, submit and finish with
        // one document.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity add = open(OutdoorLineAddActivity.class);
        type(add, R.id.edit_et, "栾城镇复兴路中压管线");
        type(add, R.id.edit_pinlv_et, "2");
        click(add, R.id.select_zhouqi_tv);
        choose("周");
        click(add, R.id.select_xiangmu_tv);
        choose("阀井巡检项目组");
        click(rows(add, R.id.pic_list_view).get(0));
        pickPhotos(add, 1);
        click(add, R.id.submit_tv);
        assertTrue(add.isFinishing());
        assertEquals(1, store().find("outdoorLines", "repairArea", "栾城镇复兴路中压管线").getAsJsonArray("docList").size());
    }

    @Test
    public void eachNewStationPointCarriesOnlyItsOwnProject() {
        loginAs("13900000003");
        standAt("37.8960", "114.6420");
        Activity lines = open(stationLines("2"));
        click(row(lines, R.id.recyclerView, "裕翔加气站"));
        Activity points = next(lines);
        // Two points are added in turn; the second must not inherit the first point's project, so
        // its projectList has exactly one entry.
        for (String qr : new String[] {"LC-OD-0601", "LC-OD-0602"}) {
            click(points, R.id.submit_tv);
            choose("加气站巡检项目组");
            scan(points, plate(qr));
            fillPoint(points, "加气机" + qr, "王加气", "13900000003");
        }
        assertEquals("[{\"projectId\":\"3\",\"projectName\":\"加气站巡检项目组\"}]",
                store().find("outdoorPoints", "qrcodeId", "LC-OD-0602").get("projectList").toString());
    }

    @Test
    public void stationLinesLoadTheNextPageOnPullUp() {
        loginAs("13900000003");
        for (int i = 1; i <= 15; i++) {
            // Fifteen copies of the fixture line get new names and no lineId before each insert,
            // giving 16 lines in all.
            JsonObject line = Store.copy(store().find("outdoorLines", "repairArea", "裕翔加气站"));
            line.remove("lineId");
            line.addProperty("repairArea", "加气站" + i);
            store().insert("outdoorLines", "lineId", line);
        }
        Activity lines = open(stationLines("2"));
        // The first page shows 15 of the 16 lines; a pull-up loads the rest.
        assertEquals(15, rows(lines, R.id.recyclerView).size());
        ((SmartRefreshLayout) lines.findViewById(R.id.refreshLayout)).autoLoadMore();
        pass(1000);
        waitUntil("the next page of lines", () -> rows(lines, R.id.recyclerView).size() > 15);
        Set<String> names = new HashSet<>();
        for (View row : rows(lines, R.id.recyclerView)) {
            names.add(((TextView) row.findViewById(R.id.line_name_tv)).getText().toString());
        }
        assertEquals(16, rows(lines, R.id.recyclerView).size());
        // Sixteen rows with sixteen distinct names means the second page added the missing line
        // without repeating one from the first page.
        assertEquals(16, names.size());
    }

    private static Intent stationLines(String isType) {
        // The isType extra chooses the station kind, "2" or "3" in these tests.
        return new Intent(RuntimeEnvironment.getApplication(), OutdoorXianluJiaqiZhanActivity.class).putExtra("isType", isType);
    }

    private static Activity open(Intent intent) {
        // Opens the station line screen with the given intent and waits 1000 ms before its rows
        // are read.
        Activity a = open(OutdoorXianluJiaqiZhanActivity.class, intent);
        pass(1000);
        return a;
    }

    /** Fills the new-point dialog (name, person in charge, phone) and confirms it. */
    private static void fillPoint(Activity points, String name, String principal, String phone) {
        ((EditText) dialogView(points, R.id.edit_et)).setText(name);
        ((EditText) dialogView(points, R.id.principal_et)).setText(principal);
        ((EditText) dialogView(points, R.id.phonenum_et)).setText(phone);
        // The dialog's fields are set directly and it is confirmed with ok_tv; the point appears
        // in the list only after this.
        click(dialogView(points, R.id.ok_tv));
    }

    private static List<String> choices() {
        // Reads every item of the latest alert dialog's list as a string, in adapter order.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            out.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        return out;
    }

    /** Adds a station line of the given name from its line list. */
    private void addStationLine(Activity lines, String name) {
        // Opens the add form from the list, fills it, then goes back to the list.
        click(lines, R.id.submit_tv);
        Activity add = next(lines);
        fillStationLine(add, name);
        back(lines, add);
    }

    /** Fills in the station line form (checked daily, one photo) and submits it. */
    private static void fillStationLine(Activity add, String name) {
        // Station lines use a frequency of 1 with the "天" period, with no project chosen on the
        // form, and one photo taken through row 0 of the photo list.
        type(add, R.id.edit_et, name);
        type(add, R.id.edit_pinlv_et, "1");
        click(add, R.id.select_zhouqi_tv);
        choose("天");
        click(rows(add, R.id.pic_list_view).get(0));
        pickPhotos(add, 1);
        click(add, R.id.submit_tv);
    }
}
