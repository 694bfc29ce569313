/*
 * Exercises the indoor security check record screens in four tests. The first continues an
 * unfinished record through answers, a photo and a signature to submission. The second keeps a
 * photo and a hazard level through a pull-to-refresh, and the third takes a signature after
 * location permission is granted late. The fourth shows a finished record read-only, with its
 * photos opening in a zoom pager. Record 4 is the unfinished one and record 2 the finished one,
 * and each outcome is read back from the store. Every submission path goes photo, signature
 * screen, sign and confirm, then waits for the 提交成功 toast.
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
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.ClientSignActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailAddActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp.IndoorSecurityCheckInfo;
import com.ky.luancheng.ui.CheckItemView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** An unfinished check continued to submission, and a finished record viewed. */
public class IndoorRecordTest extends IndoorSteps {

    /** Opens the record's row on the list screen. */
    private static Activity openRow(Activity list, String indoorId) {
        // Only the rows the current page has loaded are searched. On a match the row is tapped,
        // the opened screen is followed and its check items are awaited. An id that is not listed
        // fails the test.
        RecyclerView rows = pageList(list);
        List<IndoorSecurityCheckInfo> data = loaded(rows);
        for (int i = 0; i < data.size(); i++) {
            if (indoorId.equals(data.get(i).indoorId)) {
                tapRow(rows, i);
                Activity opened = follow(list);
                pass(1000);
                waitUntil("the record's items", () -> !itemViews(opened).isEmpty());
                return opened;
            }
        }
        throw new AssertionError("record " + indoorId + " not listed");
    }

    @Test
    public void unfinishedCheckContinuedToSubmission() {
        loginEmployee();
        Activity list = open(IndoorSecurityCheckActivity.class);
        Activity edit = openRow(list, "4");
        // An unfinished record opens on the editable screen.
        assertEquals(IndoorSecurityCheckDetailAddActivity.class, edit.getClass());
        assertEquals("周桂芝", text(edit, R.id.client_name_tv));

        // Item 4 is answered yes, and the wait confirms the store already holds level 2 before
        // anything is submitted.
        CheckItemView alarm = itemViews(edit).get(4);
        click(alarm);
        choose("是");
        waitUntil("answer kept",
                () -> "2".equals(Store.str(store().find("indoorRecords", "indoorId", "4"), "hiddenDangerLevel")));
        RecyclerView pics = edit.findViewById(R.id.pic_list_view);
        // Row 0 of the photo list opens the picker, and one photo is picked so that docList holds
        // exactly one entry after submission.
        tapRow(pics, 0);
        pickPhotos(edit, 1);
        click(edit, R.id.next_sign_tv);

        Activity sign = next(edit, ClientSignActivity.class);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        toast("提交成功");

        JsonObject record = store().find("indoorRecords", "indoorId", "4");
        // Submission sets status 1 and a non-empty finish time.
        assertEquals("1", Store.str(record, "status"));
        assertTrue(!Store.str(record, "finishTime").isEmpty());
        assertEquals("2", Store.str(record, "hiddenDangerLevel"));
        assertEquals(1, record.getAsJsonArray("docList").size());
        // Submission also leaves two indoorUnseens entries with status 2 for this record's gas
        // meter.
        assertEquals(2, stored("indoorUnseens", "gasMeterNo", "RQ2024005").stream()
                .filter(u -> "2".equals(Store.str(u, "status"))).count());
    }

    /** A site photo taken and a hazard level picked before the record is pulled to refresh stay on it and are submitted. */
    @Test
    public void sitePhotoAndHazardLevelKeptThroughARefresh() {
        loginEmployee();
        Activity edit = open(IndoorSecurityCheckDetailAddActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IndoorSecurityCheckDetailAddActivity.class).putExtra("indoorId", "4"));
        pass(1000);
        RecyclerView pics = edit.findViewById(R.id.pic_list_view);
        // The photo and then level one from the popup are both set before the refresh.
        tapRow(pics, 0);
        pickPhotos(edit, 1);
        click(edit, R.id.hidden_danger_level_tv);
        click(popupView(R.id.level_1_tv));
        ((RefreshLayout) edit.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh is given time to finish before the screen is read again.
        pass(1500);
        // Row 0 existed before the pick, so two rows means the picked photo survived the refresh.
        assertEquals(2, rows(pics).size());
        assertEquals("一级", text(edit, R.id.hidden_danger_level_tv));
        click(edit, R.id.next_sign_tv);
        Activity sign = next(edit, ClientSignActivity.class);
        // The photo is already saved in docList when the signature screen opens, before any
        // signing.
        assertEquals(1, store().find("indoorRecords", "indoorId", "4").getAsJsonArray("docList").size());
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        toast("提交成功");
        // The level picked before the refresh, one, is the level submitted.
        assertEquals("1", Store.str(store().find("indoorRecords", "indoorId", "4"), "hiddenDangerLevel"));
    }

    /** Location refused when the signature screen opened and allowed afterwards: the signature is then taken. */
    @Test
    public void signatureTakenOnceLocationIsAllowedLater() {
        loginEmployee();
        // Location is denied before the signature screen opens, so opening it shows the permission
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity sign = open(ClientSignActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClientSignActivity.class)
                .putExtra("id", "4").putExtra("type", ClientSignActivity.SIGN_INDOOR_SECURITY_CHECK));
        assertEquals("请打开定位权限", lastToast());
        // Permission is granted only after the screen is up, and the screen must still take the
        // signature.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);                      // the location is asked for on the first tap
        click(sign, R.id.confirm_sign_tv);
        toast("提交成功");
        // Status 1 shows that record 4 was submitted through this signature.
        assertEquals("1", Store.str(store().find("indoorRecords", "indoorId", "4"), "status"));
    }

    @Test
    public void finishedRecordShownWithItemsAndPhotos() {
        loginEmployee();
        Activity list = open(IndoorSecurityCheckActivity.class);
        Activity detail = openRow(list, "2");
        assertEquals(IndoorSecurityCheckDetailActivity.class, detail.getClass());
        assertEquals("陈秀英", text(detail, R.id.client_name_tv));
        // The finished record shows level one and six items, with the first two answered yes and
        // no.
        assertEquals("一级", text(detail, R.id.hidden_danger_level_tv));
        List<CheckItemView> items = itemViews(detail);
        assertEquals(6, items.size());
        assertEquals("是", answer(items.get(0)));
        assertEquals("否", answer(items.get(1)));
        List<DocInfo> photos = rows((RecyclerView) detail.findViewById(R.id.pic_list_view));
        assertEquals(2, photos.size());
        // Photo urls are matched only by the suffix of the stored path.
        assertTrue(photos.get(0).docUrl.endsWith("/profile/seed/indoor_2_1.png"));
        // The signature image must be loaded.
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.sign_iv)).getDrawable());

        // Tapping the second photo must open the zoom pager on that photo, page 1 of 2.
        click(((RecyclerView) detail.findViewById(R.id.pic_list_view)).getChildAt(1));
        Activity zoom = follow(detail);
        assertEquals(ImageZoomActivity.class, zoom.getClass());
        ViewPager pages = zoom.findViewById(R.id.viewpage_img);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }
}
