/*
 * Covers two rechecks. The first opens the check list and scans plate LC-OD-0101 from the dialog's
 * type option to narrow the list, then picks a check by its time. On its first point, an item is
 * set to 否 with a remark and a photo. Both points are reported and the recheck submitted; the
 * recheck gets status 3 and the line shows 不合格. The second opens the rectification recheck of the
 * line at point 102. There, 是 is already chosen, so only a remark is added. The submit finishes
 * the recheck with status 2 and stores the point as normal.
 */
package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.mendcheck.OutdoorMendCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckListActivity;

import org.junit.Test;

import java.util.List;

import standin.server.Store;

/** The rechecks of outdoor checks (menu 12) and of rectifications (menu 18). */
public class OutdoorRecheckTest extends OutdoorSteps {

    @Test
    public void recheckCheckedLineWithAnAbnormalItem() {
        loginEmployee();
        standAtPoint(101);
        Activity list = open(OutdoorCheckListActivity.class);
        pass(1000);
        click(list, R.id.tv_submit);
        click(dialogView(list, R.id.tv_type));
        scan(list, plate("LC-OD-0101"));
        // After the plate scan, the list holds two checks, and one is picked by its time text.
        assertEquals(2, rows(list, R.id.recyclerView).size());
        click(row(list, R.id.recyclerView, "2024-05-12 15:00:00"));
        Activity spots = next(list);
        assertEquals(2, rows(spots, R.id.recyclerView).size());

        Activity detail = openPoint(spots, "裕翔街1号调压箱");
        ViewGroup checks = detail.findViewById(R.id.check_list_ll);
        assertEquals("[标志桩完好 是, 管道无占压 是, 无燃气泄漏 是]", items(checks).toString());
        click(item(checks, "标志桩完好"));
        // Tapping an item opens a separate edit screen whose result updates the item in the
        // detail.
        Activity edit = next(detail);
        click(radio(edit, "否"));
        type(edit, R.id.remark_et, "标志桩倾斜");
        click(rows(edit, R.id.pic_list_view).get(0));
        pickPhotos(edit, 1);
        click(edit, R.id.submit_tv);
        back(detail, edit);
        // After the edit screen's result comes back, the first item shows 否.
        assertEquals("标志桩完好 否", items(checks).get(0));
        report(spots, detail);
        report(spots, openPoint(spots, "裕翔街3号阀井"));

        click(spots, R.id.submit_tv);
        back(list, spots);
        // Submitting with one 否 item leaves the recheck with status 3.
        assertStored("outdoorRechecks", "outdoorRecheckId", 1, "status", "3");
        JsonObject item = store().find("outdoorItems", "projectName", "标志桩完好");
        // In this flow, 否 is stored as isNormal "1".
        assertEquals("1", Store.str(item, "isNormal"));
        assertEquals("标志桩倾斜", Store.str(item, "remark"));
        assertTrue(Store.str(item, "docList").contains("/profile/upload/"));
        assertNotNull(findText(row(list, R.id.recyclerView, "栾城镇裕翔街中压管线"), "不合格"));
    }

    @Test
    public void recheckRectifiedPointAndPassIt() {
        loginEmployee();
        standAtPoint(102);
        Activity list = open(OutdoorMendCheckListActivity.class);
        pass(1000);
        click(row(list, R.id.recyclerView, "栾城镇裕翔街中压管线"));
        Activity spots = next(list);
        Activity detail = openPoint(spots, "裕翔街3号阀井");
        ViewGroup checks = detail.findViewById(R.id.check_list_ll);
        assertEquals("[管道无占压 是]", items(checks).toString());
        click(item(checks, "管道无占压"));
        Activity edit = next(detail);
        // The edit screen opens with 是 already checked, so the remark alone is submitted.
        assertTrue(radio(edit, "是").isChecked());
        type(edit, R.id.remark_et, "占压物已清除，复核合格");
        click(edit, R.id.submit_tv);
        back(detail, edit);
        report(spots, detail);
        assertNotNull(findText(row(spots, R.id.recyclerView, "裕翔街3号阀井"), "已上报"));
        click(spots, R.id.submit_tv);
        back(list, spots);

        JsonObject recheck = store().find("outdoorMendRechecks", "recordRecheckId", 1);
        assertEquals("2", Store.str(recheck, "status"));
        // The submit stamps a finishTime, so it is no longer empty.
        assertTrue(!Store.str(recheck, "finishTime").isEmpty());
        assertStored("outdoorMends", "recordId", 2, "status", "2");
        List<JsonObject> points = store().filter("outdoorMendRecheckPoints", p -> Store.str(p, "recordRecheckId").equals("1"));
        assertEquals(1, points.size());
        // The single recheck point is stored with isNormal "0", the value that 是 gives.
        assertEquals("0", Store.str(points.get(0), "isNormal"));
        assertStored("outdoorItems", "remark", "占压物已清除，复核合格", "isNormal", "0");
    }

    /**
     * Taps the named row and opens the screen it started, with its refresh already passed.
     */
    private Activity openPoint(Activity spots, String name) {
        click(row(spots, R.id.recyclerView, name));
        return next(spots);
    }

    /** Adds a photo of the point and reports it. */
    private void report(Activity spots, Activity detail) {
        // The first photo cell opens the picker; one photo, then the submit and the result sent
        // back to the point list.
        click(rows(detail, R.id.pic_list_view).get(0));
        pickPhotos(detail, 1);
        click(detail, R.id.submit_tv);
        back(spots, detail);
    }
}
