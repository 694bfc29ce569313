/*
 * Drives the indoor safety-check screens end to end against the server's store, and after each
 * stage asserts both what the UI shows and what was saved. The first test follows one household
 * from a plate scan on the check list, through the customer screen and the item list (one problem
 * answered, two photos), to the signature. It then reopens the list and finds the new record at
 * the top. The second test opens the item screen directly for record "4" with location permissions
 * denied. The store is counted before the check starts so that the new record can be found as the
 * last one added.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.ClientSignActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp.IndoorSecurityCheckInfo;
import com.ky.luancheng.ui.CheckItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** A new indoor safety check from a scanned QR plate to the customer's signature. */
public class NewIndoorCheckTest extends IndoorSteps {

    /**
     * Follows one scanned household from the check list to a signed record that has a level-2
     * hazard and an opened rectification.
     */
    @Test
    public void scannedCustomerCheckedWithHazardPhotosAndSignature() {
        loginEmployee();
        // Counting before any screen opens lets the test prove later that the scan added exactly
        // one record, however many records are seeded.
        int before = store().all("indoorRecords").size();
        Activity list = open(IndoorSecurityCheckActivity.class);
        click(list, R.id.submit_check_log);
        // Scanning a plate URL with id QR1001 and type 1 leads to the customer screen for that
        // plate's household, whose name and meter number are checked next.
        scan(list, "http://qr.example/plate?id=QR1001&type=1");

        Activity customer = next(list, ClientInfoRuralEditActivity.class);
        assertEquals("刘建华", text(customer, R.id.user_name_et));
        assertEquals("RQ2024001", text(customer, R.id.gasmeterno_et));
        click(customer, R.id.create_check_log);

        Activity items = next(customer, IndoorSecurityCheckAddDetailActivity.class);
        List<JsonObject> records = store().all("indoorRecords");
        assertEquals(before + 1, records.size());
        // The new record is taken as the last in the list. Because before + 1 is asserted, this is
        // the record the scan created, and its indoorId ties every later store lookup to this
        // check.
        JsonObject record = records.get(records.size() - 1);
        String indoorId = Store.str(record, "indoorId");
        assertEquals("QR1001", Store.str(record, "qrcodeId"));
        // Items load asynchronously, so the rows are read only once at least one appears. Their
        // count must then equal the number of stored projects.
        waitUntil("check items", () -> !itemViews(items).isEmpty());
        List<CheckItemView> rows = itemViews(items);
        assertEquals(store().all("indoorProjects").size(), rows.size());
        CheckItemView hose = rows.get(2);
        assertEquals("燃气胶管是否老化、龟裂或超过2米", label(hose));
        click(hose);
        choose("是");
        assertEquals("是", answer(hose));
        // Choosing "是" in the UI is stored as isQuestion "0" on the third stored item of this
        // record. The wait covers the save finishing after the dialog closes.
        waitUntil("answer kept",
                () -> "0".equals(Store.str(stored("indoorCheckItems", "indoorId", indoorId).get(2), "isQuestion")));

        RecyclerView pics = items.findViewById(R.id.pic_list_view);
        tapRow(pics, 0);
        pickPhotos(items, 2);
        // Two picked photos give three rows, so the list holds one row beyond the photos. The
        // record's docList later holds only the two photos.
        assertEquals(3, rows(pics).size());
        click(items, R.id.next_sign_tv);

        Activity sign = next(items, ClientSignActivity.class);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        toast("提交成功");
        assertTrue(sign.isFinishing());

        record = store().find("indoorRecords", "indoorId", indoorId);
        assertEquals("1", Store.str(record, "status"));
        // The single problem answered on the hose item leads to hidden-danger level "2", which the
        // reloaded list shows as 二级.
        assertEquals("2", Store.str(record, "hiddenDangerLevel"));
        assertEquals(2, record.getAsJsonArray("docList").size());
        assertTrue(Store.str(record, "signPic").startsWith(server.url()));
        // Finishing a check that has a problem also opens a rectification under the same indoorId.
        // Its first item carries the problem as isQuestion "0".
        JsonObject mend = store().find("indoorMends", "indoorId", indoorId);
        assertNotNull("rectification opened", mend);
        assertEquals("0", Store.str(stored("indoorMendItems", "recordId", Store.str(mend, "recordId")).get(0), "isQuestion"));

        Activity again = open(IndoorSecurityCheckActivity.class);
        // The reloaded list puts the just-finished check first, which ties the UI row to the
        // stored indoorId and level.
        IndoorSecurityCheckInfo first = IndoorSteps.<IndoorSecurityCheckInfo>loaded(pageList(again)).get(0);
        assertEquals(indoorId, first.indoorId);
        assertEquals("2", first.hiddenDangerLevel);
        assertNotNull(findText(again, "二级"));
    }

    /** With the location refused on the check screen, the site photo is still taken and the check goes on to the signature. */
    @Test
    public void sitePhotoTakenWithLocationRefused() {
        loginEmployee();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starting the item screen from an Intent with extra "id" "4" skips the scan and customer
        // steps, so only the photo path runs with location refused.
        Activity items = open(IndoorSecurityCheckAddDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IndoorSecurityCheckAddDetailActivity.class).putExtra("id", "4"));
        waitUntil("check items", () -> !itemViews(items).isEmpty());
        tapRow(items.findViewById(R.id.pic_list_view), 0);
        pickPhotos(items, 1);
        click(items, R.id.next_sign_tv);
        next(items, ClientSignActivity.class);
        // The one picked photo reaches record 4's docList even though location was refused.
        assertEquals(1, store().find("indoorRecords", "indoorId", "4").getAsJsonArray("docList").size());
    }
}
