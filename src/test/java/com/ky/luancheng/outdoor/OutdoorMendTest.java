/*
 * Drives one rectification through the screens and then checks the stored records. An employee
 * standing at point 202 opens the to-rectify tab and picks the line. The point must have its plate
 * scanned before it opens. Its one abnormal item is set to 是 and two photos are added before the
 * point is reported and the line submitted. The mend then has status 2 and its point carries two
 * documents. A mend recheck exists, and the line has moved from the to-rectify page to the
 * rectified page.
 */
package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.OutdoorMendListActivity;

import org.junit.Test;

/** The rectification of outdoor points (menu 4). */
public class OutdoorMendTest extends OutdoorSteps {

    @Test
    public void rectifyAbnormalPointAndSubmit() {
        loginEmployee();
        standAtPoint(202);
        Activity list = open(OutdoorMendListActivity.class);
        pass(1000);
        click(list, R.id.tab_to_modify_rb);
        pass(1000);
        // Once the to-modify tab is chosen, its rows are read from the pager page at position 2;
        // the pass lets the page's request answer first.
        assertEquals(1, rows(page(list, 2)).size());
        click(row(page(list, 2), "城关镇北环路低压管线"));
        Activity spots = next(list);
        click(row(spots, R.id.recyclerView, "北环路2号阀井"));
        // Before the plate scan, a tap on the point only raises this toast; the same tap after the
        // scan opens the point.
        assertEquals("请扫描智能巡检系统", lastToast());
        click(spots, R.id.scan_code_iv);
        scan(spots, plate("LC-OD-0202"));
        click(row(spots, R.id.recyclerView, "北环路2号阀井"));

        Activity detail = next(spots);
        ViewGroup checks = detail.findViewById(R.id.check_list_ll);
        assertEquals("[井内无积水 否]", items(checks).toString());
        click(item(checks, "井内无积水"));
        choose("是");
        // Choosing 是 writes isNormal 0 to the item at once, before the point is submitted.
        assertStored("outdoorItems", "relationId", 1, "isNormal", "0");
        click(rows(detail, R.id.pic_list_view).get(0));
        pickPhotos(detail, 2);
        click(detail, R.id.submit_tv);
        back(spots, detail);
        assertNotNull(findText(row(spots, R.id.recyclerView, "北环路2号阀井"), "已上报"));
        click(spots, R.id.submit_tv);
        back(list, spots);

        assertStored("outdoorMends", "recordId", 1, "status", "2");
        assertEquals(2, store().find("outdoorMendPoints", "reportedId", 1).getAsJsonArray("docList").size());
        assertNotNull(store().find("outdoorMendRechecks", "recordId", "1"));
        click(list, R.id.tab_modified_rb);
        pass(1000);
        assertNotNull(row(page(list, 1), "城关镇北环路低压管线"));
        click(list, R.id.tab_to_modify_rb);
        pass(1000);
        assertEquals(0, rows(page(list, 2)).size());
    }
}
