package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorChouchaCheckDetailActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckCunInfoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The outdoor spot check (menu 93): plan counts, the points per tab, one point checked. */
public class OutdoorSpotCheckTest extends OutdoorSteps {

    @Test
    public void spotCheckPointOfPlanFromCountsToSubmitted() {
        loginEmployee();
        standAtPoint(101);
        Activity plans = open(OutdoorSpotCheckActivity.class);
        View plan = row(plans, R.id.recyclerView, "2024年第二季度户外管线抽检");
        // The plan row shows its state with 1 of 3 points done.
        assertNotNull(findText(plan, "进行中 1/3"));
        click(plan);

        Activity counts = next(plans);
        View line = row(counts, R.id.recyclerView, "栾城镇裕翔街中压管线");
        // Per line, the counts are total, checked and unchecked: 2, 1 and 1. The 合计 row sums the
        // lines to 3, 1 and 2.
        assertEquals("2 1 1", counts(line));
        assertEquals("3 1 2", counts(row(counts, R.id.recyclerView, "合计")));
        // The tap goes to the name view of the row, and that opens the line's points.
        click(line.findViewById(R.id.tv_name));

        Activity points = next(counts);
        // Page 0 lists both points of the line and page 2 the checked one; the point still to
        // check is on page 1.
        assertEquals(2, rows(page(points, 0)).size());
        assertEquals(1, rows(page(points, 2)).size());
        click(row(page(points, 1), "裕翔街1号调压箱"));
        Activity spot = next(points);
        ViewGroup checks = spot.findViewById(R.id.check_list_ll);
        assertEquals("[标志桩完好 是, 管道无占压 是, 无燃气泄漏 是]", items(checks).toString());
        click(item(checks, "无燃气泄漏"));
        Activity edit = next(spot);
        click(radio(edit, "否"));
        type(edit, R.id.remark_et, "调压箱旁有燃气味");
        click(edit, R.id.submit_tv);
        back(spot, edit);
        // The third item now shows 否 after the edit screen's result.
        assertEquals("无燃气泄漏 否", items(checks).get(2));
        click(rows(spot, R.id.pic_list_view).get(0));
        pickPhotos(spot, 1);
        click(spot, R.id.submit_tv);
        back(points, spot);

        // Once the point is submitted, it leaves the unchecked page.
        assertEquals(0, rows(page(points, 1)).size());
        JsonObject done = store().find("outdoorSamplingPoints", "id", 1);
        assertEquals("1", Store.str(done, "complete"));
        assertEquals("李安检", Store.str(done, "checkPersonName"));
        assertTrue(Store.str(done, "docList").contains("/profile/upload/"));
        // 否 is stored with isNormal "1", and the remark is kept on the item.
        assertStored("outdoorItems", "remark", "调压箱旁有燃气味", "isNormal", "1");
    }

    @Test
    public void pointOpensOnceLocationIsAllowedAfterThePointsOpened() {
        loginEmployee();
        standAtPoint(101);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both fine and coarse location are denied before the point list opens, so opening it
        // starts the settings page.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        Activity points = open(OutdoorSpotCheckCunInfoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OutdoorSpotCheckCunInfoListActivity.class).putExtra("id", "1").putExtra("lineId", "1"));
        pass(1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(points).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        click(row(page(points, 1), "裕翔街1号调压箱"));
        // After the grant, the first tap only starts locating and toasts; the second tap opens the
        // point.
        assertEquals("正在获取定位信息，请稍后重试", lastToast());
        click(row(page(points, 1), "裕翔街1号调压箱"));
        assertEquals(OutdoorChouchaCheckDetailActivity.class.getName(), started(points).getComponent().getClassName());
    }

    @Test
    public void pointOpensWhenThePointsOpenRightAfterLogin() {
        open(MainActivity.class);
        loginEmployee(); // the home screen answers the login with a location request of its own, still pending
        standAtPoint(101);
        Activity points = open(OutdoorSpotCheckCunInfoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OutdoorSpotCheckCunInfoListActivity.class).putExtra("id", "1").putExtra("lineId", "1"));
        pass(1000);
        click(row(page(points, 1), "裕翔街1号调压箱"));
        Intent next = started(points);
        // started() is taken again until an intent with a component appears.
        while (next.getComponent() == null) {
            next = started(points); // the home screen's system settings pages
        }
        assertEquals(OutdoorChouchaCheckDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pointLocatedAfterItOpenedPassesTheDistanceCheck() {
        loginEmployee();
        standAtPoint(101);
        Activity points = open(OutdoorSpotCheckCunInfoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OutdoorSpotCheckCunInfoListActivity.class).putExtra("id", "1").putExtra("lineId", "1"));
        pass(1000);
        click(row(page(points, 1), "裕翔街1号调压箱"));
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        // Location is denied while the point screen opens, so it has no position yet.
        Activity spot = next(points); // no fix yet when the point arrives
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        click(spot, R.id.submit_tv); // locates
        // The first submit only located the device. Here the distance check passes, and the submit
        // stops at the missing-photo toast.
        click(spot, R.id.submit_tv);
        assertEquals("请添加现场图片", lastToast());
    }

    /** A count row as "total checked unchecked". */
    private static String counts(View row) {
        // Each text is taken from the row's own views and joined with single spaces.
        return text(row, R.id.tv_count) + " " + text(row, R.id.tv_yijian_count) + " " + text(row, R.id.tv_weijian_count);
    }

    private static String text(View row, int id) {
        // Throws if the row lacks the id, so a layout change shows up as a test failure.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
