/*
 * Drives the line patrol screens and checks what reaches the store. The full run scans a plate to
 * pick the line, which creates a check record. Each regular point is reported through report(),
 * and a special point is added from a remark and reported too. After the submit, the check has
 * status 1 and a mend holds only point 101, the one point whose item was marked 否. Other tests
 * show that a regular point needs its plate and a special point does not, that a submit is refused
 * while points are unreported, and that a far position blocks opening and submitting. A last test
 * grants location only after the point list has opened. report() is the shared open, mark, photo
 * and report sequence.
 */
package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.OutdoorAddDetailActivity;
import com.ky.luancheng.activity.outdoor.OutdoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckCunInfoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** The outdoor patrol check of a line (menu 3), and the rules it rests on. */
public class OutdoorPatrolTest extends OutdoorSteps {

    @Test
    public void patrolLineFromPlateToSubmittedCheck() {
        loginEmployee();
        standAtPoint(101);
        Activity list = open(OutdoorSecurityCheckActivity.class);
        click(list, R.id.submit_check_log);
        Activity add = next(list);
        click(add, R.id.scan_code_iv);
        // Scanning the plate fills the line name and its key-region flag on the add screen.
        scan(add, plate("LC-OD-0101"));
        assertEquals("栾城镇裕翔街中压管线", text(add, R.id.select_region_tv));
        assertEquals("是", text(add, R.id.is_import_region_tv));
        click(add, R.id.submit_tv);

        Activity spots = next(add);
        // The submit appended a new check, so the last element of the collection is the one this
        // run created.
        JsonObject check = store().all("outdoorChecks").get(store().all("outdoorChecks").size() - 1);
        assertEquals("1", Store.str(check, "lineId"));
        assertEquals("李安检", Store.str(check, "checkPersonName"));
        // Before the special point is added, the line shows its single scanned point.
        assertEquals(1, rows(spots, R.id.recyclerView).size());

        // Marking 管道无占压 as 否 makes this point abnormal; its row then shows 不正常, and it becomes the
        // one mend point checked below.
        List<String> items = report(spots, rows(spots, R.id.recyclerView).get(0), "管道无占压");
        assertEquals("[标志桩完好 是, 管道无占压 是, 无燃气泄漏 是]", items.toString());
        View first = row(spots, R.id.recyclerView, "裕翔街1号调压箱");
        assertNotNull(findText(first, "已上报"));
        assertNotNull(findText(first, "不正常"));

        click(spots, R.id.submit_check_other);
        ((EditText) dialogView(spots, R.id.remarks_et)).setText("裕翔街东侧施工点");
        click(dialogView(spots, R.id.ok_tv));
        // A special point's item list differs from a regular point's, and null reports it with
        // every item left at 是.
        items = report(spots, row(spots, R.id.recyclerView, "裕翔街东侧施工点"), null);
        assertEquals("[周边无第三方施工 是, 无燃气泄漏 是]", items.toString());

        // Moving onto point 102 before its plate scan lets that point pass the distance check when
        // it opens.
        standAtPoint(102);
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0102"));
        report(spots, row(spots, R.id.recyclerView, "裕翔街3号阀井"), null);
        click(spots, R.id.submit_tv);
        back(add, spots);
        back(list, add);

        String id = Store.str(check, "outdoorId");
        assertStored("outdoorChecks", "outdoorId", id, "status", "1");
        JsonObject mend = store().find("outdoorMends", "outdoorId", id);
        assertEquals("1", Store.str(mend, "status"));
        // Mend points are matched through the mend's recordId; only point 101, the one with a 否
        // item, must appear.
        List<JsonObject> mendPoints = store().filter("outdoorMendPoints", p -> Store.str(p, "recordId").equals(Store.str(mend, "recordId")));
        assertEquals(1, mendPoints.size());
        assertEquals("101", Store.str(mendPoints.get(0), "pointId"));
        // Every point reported under this check stored an uploaded photo path in its docList.
        assertTrue(store().filter("outdoorCheckPoints", p -> Store.str(p, "outdoorId").equals(id))
                .stream().allMatch(p -> Store.str(p, "docList").contains("/profile/upload/")));
        assertNotNull(findText(rows(list, R.id.recyclerView).get(0), "待整改"));
    }

    @Test
    public void regularPointNeedsItsPlateSpecialPointDoesNot() {
        loginEmployee();
        standAtPoint(101);
        Activity list = open(OutdoorSecurityCheckActivity.class);
        View unfinished = rows(list, R.id.recyclerView).get(0);
        // An unfinished check shows the completion-time label with no time after it.
        assertEquals("完成时间：", ((TextView) unfinished.findViewById(R.id.last_check_time_tv)).getText().toString());
        click(unfinished);
        Activity spots = next(list);
        assertEquals(2, rows(spots, R.id.recyclerView).size());
        click(row(spots, R.id.recyclerView, "裕翔街1号调压箱"));
        // Tapping a regular point without its plate only toasts, and no screen is started.
        assertEquals("请扫描智能巡检系统", lastToast());
        assertOpenedNothing(spots);

        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0201"));
        // Scanning plate LC-OD-0201 here leaves the list with no rows; scanning LC-OD-0101 next
        // brings its point back.
        assertEquals(0, rows(spots, R.id.recyclerView).size());
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0101"));
        click(row(spots, R.id.recyclerView, "裕翔街1号调压箱"));
        Activity detail = next(spots);
        assertEquals("[标志桩完好 是, 管道无占压 是, 无燃气泄漏 是]", items((ViewGroup) detail.findViewById(R.id.check_list_ll)).toString());
        // The detail is left with its back button, so this point stays unreported.
        click(detail, R.id.back_iv);
        back(spots, detail);

        click(spots, R.id.submit_check_other);
        ((EditText) dialogView(spots, R.id.remarks_et)).setText("北侧绿化带开挖");
        click(dialogView(spots, R.id.ok_tv));
        // A point added from the dialog is stored as special (isitspecial 1) and opens below
        // without any scan.
        assertStored("outdoorCheckPoints", "pointName", "北侧绿化带开挖", "isitspecial", "1");
        click(row(spots, R.id.recyclerView, "北侧绿化带开挖"));
        detail = next(spots);
        assertEquals("[周边无第三方施工 是, 无燃气泄漏 是]", items((ViewGroup) detail.findViewById(R.id.check_list_ll)).toString());

        click(spots, R.id.submit_tv);
        // Three points are unreported: the two regular ones, including the one left by back, and
        // the special one whose detail was never submitted. So the submit is refused and check 4
        // keeps an empty finishTime.
        assertEquals("还有3个点位未上报，无法提交", lastToast());
        assertStored("outdoorChecks", "outdoorId", 4, "finishTime", "");
    }

    @Test
    public void distanceCheckKeepsAFarDeviceFromThePoint() {
        loginEmployee();
        // This position is not point 101's stored one; the toast on opening the point gives the
        // distance, 1112 metres.
        standAt("37.9103", "114.6486");
        Activity list = open(OutdoorSecurityCheckActivity.class);
        click(row(list, R.id.recyclerView, "栾城镇裕翔街中压管线"));
        Activity spots = next(list);
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0101"));
        click(row(spots, R.id.recyclerView, "裕翔街1号调压箱"));
        assertTrue(lastToast(), lastToast().contains("1112米"));
        assertOpenedNothing(spots);

        // At this position the same point opens, and the detail screen is started.
        standAt("37.9040", "114.6486");
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0101"));
        click(row(spots, R.id.recyclerView, "裕翔街1号调压箱"));
        assertEquals(OutdoorAddDetailActivity.class.getName(), started(spots).getComponent().getClassName());

        standAt("37.9103", "114.6486");
        Activity plan = open(OutdoorSpotCheckCunInfoListActivity.class, new Intent()
                .setClass(list, OutdoorSpotCheckCunInfoListActivity.class).putExtra("id", "1").putExtra("lineId", "1"));
        pass(1000);
        RecyclerView points = plan.findViewById(R.id.recyclerView);
        click(row(points, "裕翔街1号调压箱"));
        Activity spot = next(plan);
        click(item((ViewGroup) spot.findViewById(R.id.check_list_ll), "管道无占压"));
        // On the spot screen, a tap on an item starts no activity here.
        assertOpenedNothing(spot);
        click(spot, R.id.submit_tv);
        // The submit on the spot screen is refused by the distance check, not by missing photos.
        assertEquals("距离过大，无法上报", lastToast());
    }

    @Test
    public void locationGrantedAfterThePointListOpenedLetsAPointOpen() {
        loginEmployee();
        standAtPoint(101);
        Activity list = open(OutdoorSecurityCheckActivity.class);
        // Location is denied only after the list has opened, so opening a line sends the user to
        // the app's settings page instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(row(list, R.id.recyclerView, "栾城镇裕翔街中压管线"));
        Activity spots = next(list);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(spots).getAction());

        // Granting location while the point list stays open is enough for the scanned point to
        // open its detail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0101"));
        click(row(spots, R.id.recyclerView, "裕翔街1号调压箱"));
        assertEquals(new ComponentName(spots, OutdoorAddDetailActivity.class), started(spots).getComponent());
    }

    /** Opens the point's check items, marks the named item abnormal, adds a photo and reports the point. */
    private List<String> report(Activity spots, View point, String abnormal) {
        // The caller chooses the row, so regular and special points go through the same steps.
        click(point);
        Activity detail = next(spots);
        assertEquals(OutdoorAddDetailActivity.class, detail.getClass());
        ViewGroup checks = detail.findViewById(R.id.check_list_ll);
        // The labels are read before any change, so the returned list shows each item's initial
        // state.
        List<String> shown = items(checks);
        if (abnormal != null) {
            click(item(checks, abnormal));
            choose("否");
        }
        // The first cell of the photo list opens the picker; one picked photo lets the point be
        // reported.
        click(rows(detail, R.id.pic_list_view).get(0));
        pickPhotos(detail, 1);
        click(detail, R.id.submit_tv);
        // Delivering the detail's result back to the list is what lets the row show its reported
        // state.
        back(spots, detail);
        return shown;
    }
}
