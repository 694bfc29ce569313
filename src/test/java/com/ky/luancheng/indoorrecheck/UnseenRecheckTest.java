/*
 * Walks the not-at-home recheck flows screen by screen and then checks the records they leave in
 * the store. One branch scans a household's plate, answers check items, adds a photo and signs;
 * another re-registers a case whose household is still away. Other tests cover late location
 * permission, a missing photo, photos kept across a refresh or replaced before resubmitting, a
 * photo deleted from a saved check item, and search by client. Every child screen is reached from
 * the intent its parent started, and results are handed back with returnTo in the same order the
 * screens were opened.
 */
package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.ruhubuyucheck.IndoorUnseenDetailActivity;
import com.ky.luancheng.activity.ruhubuyucheck.IndoorUnseenInfoEditDetailActivity;
import com.ky.luancheng.activity.ruhubuyucheck.IndoorUnseenRecheckActivity;
import com.ky.luancheng.activity.ruhubuyucheck.ProjectRecheckUnseenAddActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuChecScankListActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListSousuoActivity;
import com.ky.luancheng.activity.ruhubuyucheck.SubmitUnseenRecheckActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** Recheck not-at-home cases (menu 15): found at home and checked, or not at home again; and their search. */
public class UnseenRecheckTest extends RecheckSteps {

    @Test
    public void householdFoundAtHomeIsRechecked() {
        loginEmployee();
        RuhubuyuCheckListActivity list = open(RuhubuyuCheckListActivity.class);
        // The fixture recheck list starts with two rows; the test's last step expects three once
        // the new recheck is saved.
        assertEquals(2, rows(list(list, R.id.recyclerView)));

        // 入户安检: scan the household's plate, pick its not-at-home case
        click(list, R.id.tv_submit);
        // The dialog's tv_type choice leads to scanning a plate, while tv_type1 (used in the next
        // test) lists the open cases instead.
        click(dialogView(list, R.id.tv_type));
        scan(list, "{\"id\":\"QR3002\",\"type\":\"1\"}");
        Child<RuhubuyuChecScankListActivity> cases = nextForResult(list, RuhubuyuChecScankListActivity.class);
        RecyclerView found = list(cases.activity, R.id.recyclerView);
        // The scanned plate matches exactly one not-at-home case.
        assertEquals(1, rows(found));
        tapRow(found, "陈桂芳");

        Child<IndoorUnseenInfoEditDetailActivity> detail = nextForResult(cases.activity, IndoorUnseenInfoEditDetailActivity.class);
        pass(1500);
        assertEquals("陈桂芳", text(detail.activity, R.id.client_name_tv));
        LinearLayout items = detail.activity.findViewById(R.id.check_list_ll);
        // The detail shows one check item per record in indoorProjects, so the expected count
        // comes from the store rather than a fixed number.
        assertEquals(store().all("indoorProjects").size(), items.getChildCount());

        String first = Store.str(store().all("indoorProjects").get(0), "projectName");
        click(checkItem(items, first));
        Child<ProjectRecheckUnseenAddActivity> item = nextForResult(detail.activity, ProjectRecheckUnseenAddActivity.class);
        // The item is answered "否" and submitted; the item screen must finish before its result
        // can be handed back.
        click(radio(item.activity, "否"));
        click(item.activity, R.id.submit_tv);
        assertTrue(item.activity.isFinishing());
        // Without this hand-off the detail never receives the answer, and the next assertion would
        // not see "否" on the item row.
        returnTo(detail.activity, item);
        assertEquals("否", answerOf(checkItem(items, first)));

        // Row 0 of the photo list is the slot that opens the picker; pickPhotos answers it with
        // one photo.
        tapRow(list(detail.activity, R.id.pic_list_view), 0);
        pickPhotos(detail.activity, 1);
        click(detail.activity, R.id.next_sign_tv);
        Child<IndoorUnseenRecheckActivity> sign = nextForResult(detail.activity, IndoorUnseenRecheckActivity.class);
        sign(sign.activity.findViewById(R.id.signature_view));
        click(sign.activity, R.id.confirm_sign_tv);
        // The success toast appears as soon as the signature is confirmed, before any result has
        // been handed back.
        assertEquals("提交成功", lastToast());
        // Results go back child by child: the sign result makes the detail finish, and the
        // detail's result then makes the case list finish.
        returnTo(detail.activity, sign);
        assertTrue(detail.activity.isFinishing());
        returnTo(cases.activity, detail);
        assertTrue(cases.activity.isFinishing());

        // The saved recheck for case 6001 must carry a finish time and an uploaded signature path.
        JsonObject recheck = store().find("unseenRechecks", "unseenId", "6001");
        assertEquals("2", Store.str(recheck, "isType"));
        assertFalse(Store.str(recheck, "finishTime").isEmpty());
        assertTrue(Store.str(recheck, "signPic").contains("/profile/upload/"));
        JsonObject unseen = store().find("indoorUnseens", "unseenId", "6001");
        assertEquals("1", Store.str(unseen, "isRecheck"));
        // The case is marked as rechecked and points to the new recheck through its recheckId.
        assertEquals(Store.str(recheck, "unseenRecheckId"), Store.str(unseen, "recheckId"));

        RecyclerView rechecks = list(open(RuhubuyuCheckListActivity.class), R.id.recyclerView);
        // Reopening the list shows three rows, with the new recheck first.
        assertEquals(3, rows(rechecks));
        assertTrue(rowText(rechecks, 0).contains("陈桂芳"));
    }

    @Test
    public void householdNotAtHomeAgainIsRegisteredAgain() {
        loginEmployee();
        RuhubuyuCheckListActivity list = open(RuhubuyuCheckListActivity.class);
        click(list, R.id.tv_submit);
        click(dialogView(list, R.id.tv_type1));
        // Through tv_type1 the list screen opens every open case without a scan.
        RuhubuyuChecScankListActivity cases = nextForResult(list, RuhubuyuChecScankListActivity.class).activity;
        RecyclerView found = list(cases, R.id.recyclerView);
        // The expected row count uses the same filter the screen is held to: cases not yet
        // rechecked whose status is not "2".
        assertEquals(store().count("indoorUnseens", u -> !"1".equals(Store.str(u, "isRecheck"))
                && !"2".equals(Store.str(u, "status"))), rows(found));
        tapRow(found, "周海燕");

        // Picking a case starts the form with a plain start, not for a result, and the case list
        // finishes right away.
        SubmitUnseenRecheckActivity again = next(cases, SubmitUnseenRecheckActivity.class);
        assertTrue(cases.isFinishing());
        assertEquals("周海燕", text(again, R.id.user_name_et));
        // The form is prefilled with the client name and the reason from the earlier visit.
        assertEquals("电话无人接听", text(again, R.id.reason_et));
        // With the reason cleared, submitting is refused with "请填写完整信息" and nothing is saved.
        type(again, R.id.reason_et, "");
        click(again, R.id.tv_submit);
        assertEquals("请填写完整信息", lastToast());

        type(again, R.id.reason_et, "家中仍无人");
        type(again, R.id.measures_et, "已电话预约下次入户");
        tapRow(list(again, R.id.pic_list_view), 0);
        pickPhotos(again, 1);
        click(again, R.id.tv_submit);
        assertEquals("提交成功", lastToast());
        assertTrue(again.isFinishing());

        // The old case 6002 is marked as rechecked, and a new not-at-home visit for the same
        // client is added beside it.
        assertEquals("1", Store.str(store().find("indoorUnseens", "unseenId", "6002"), "isRecheck"));
        List<JsonObject> visits = store().filter("indoorUnseens", u -> "13700000014".equals(Store.str(u, "clientTel")));
        assertEquals(2, visits.size());
        // The new visit is taken as the second record for that client; it must hold the new
        // reason, isStep "2" and the one photo.
        JsonObject visit = visits.get(1);
        assertEquals("家中仍无人", Store.str(visit, "reason"));
        assertEquals("2", Store.str(visit, "isStep"));
        assertEquals(1, visit.getAsJsonArray("docList").size());

        // the re-registration is listed as a recheck and opens the new visit
        RuhubuyuCheckListActivity rechecks = open(RuhubuyuCheckListActivity.class);
        // A fresh list shows the re-registration as a recheck, and tapping it opens the new
        // visit's detail, not the old one.
        tapRow(list(rechecks, R.id.recyclerView), "周海燕");
        IndoorUnseenDetailActivity shown = next(rechecks, IndoorUnseenDetailActivity.class);
        assertEquals("家中仍无人", text(shown, R.id.reason_et));
        assertEquals("已电话预约下次入户", text(shown, R.id.measures_et));
    }

    /** Location refused when the not-at-home form opened and allowed afterwards: the form then submits. */
    @Test
    public void notAtHomeAgainSubmitsOnceLocationIsAllowedLate() {
        loginEmployee();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        // The form is opened directly for case 6002 while location is denied, and permission is
        // granted only after it has opened.
        SubmitUnseenRecheckActivity again = open(SubmitUnseenRecheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitUnseenRecheckActivity.class).putExtra("unseenId", "6002"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        type(again, R.id.measures_et, "已电话预约下次入户");
        tapRow(list(again, R.id.pic_list_view), 0);
        pickPhotos(again, 1);
        click(again, R.id.tv_submit);                           // the location is asked for on the first tap
        // The second tap submits, now that location is allowed.
        click(again, R.id.tv_submit);
        assertEquals("提交成功", lastToast());
        assertEquals("1", Store.str(store().find("indoorUnseens", "unseenId", "6002"), "isRecheck"));
    }

    @Test
    public void notAtHomeAgainNeedsAPhoto() {
        loginEmployee();
        SubmitUnseenRecheckActivity again = open(SubmitUnseenRecheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitUnseenRecheckActivity.class).putExtra("unseenId", "6002"));
        type(again, R.id.measures_et, "已电话预约下次入户");
        click(again, R.id.tv_submit);
        // A missing photo gets the same refusal as missing text, and the form stays open.
        assertEquals("请填写完整信息", lastToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void photosTakenForAFoundHouseholdSurviveARefresh() {
        IndoorUnseenInfoEditDetailActivity detail = foundHouseholdWithAPhoto();
        ((RefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        pass(1500);
        // Two rows means the picker slot plus the one picked photo.
        assertEquals(2, rows(list(detail, R.id.pic_list_view)));
    }

    /** The found household's detail, with one photo picked. */
    private IndoorUnseenInfoEditDetailActivity foundHouseholdWithAPhoto() {
        // Opens the found household's detail from the scan results and adds one photo through the
        // picker slot in row 0; the detail is left open and unsigned.
        RuhubuyuChecScankListActivity cases = scanFoundHousehold();
        tapRow(list(cases, R.id.recyclerView), "陈桂芳");
        IndoorUnseenInfoEditDetailActivity detail = nextForResult(cases, IndoorUnseenInfoEditDetailActivity.class).activity;
        pass(1500);
        tapRow(list(detail, R.id.pic_list_view), 0);
        pickPhotos(detail, 1);
        return detail;
    }

    /** The photo is swapped after a first submit whose signing was left: the second submit sends the new photo. */
    @Test
    public void photoSwappedAfterASubmitIsTheOneSent() {
        IndoorUnseenInfoEditDetailActivity detail = foundHouseholdWithAPhoto();
        RecyclerView pics = list(detail, R.id.pic_list_view);
        // The first submit already stores a docList for case 6001 before signing, and that list is
        // copied here to compare with the second submit.
        click(detail, R.id.next_sign_tv);
        String sent = store().find("unseenRechecks", "unseenId", "6001").get("docList").toString();
        // The sign screen's request is dropped so that the next picker request is the one
        // pickPhotos answers.
        forgetRequests(detail);
        // Row 1 holds the photo picked earlier; deleting it and picking another through row 0
        // swaps the photo.
        click(row(pics, 1).findViewById(R.id.iv_del));
        tapRow(pics, 0);
        pickPhotos(detail, 1);
        click(detail, R.id.next_sign_tv);
        // The second submit must replace the stored docList rather than keep the first photo.
        assertFalse(sent.equals(store().find("unseenRechecks", "unseenId", "6001").get("docList").toString()));
    }

    /** A check item's saved photo deleted on the item screen is gone once the item is submitted again. */
    @Test
    public void photoDeletedFromACheckItemIsNotKept() {
        RuhubuyuChecScankListActivity cases = scanFoundHousehold();
        tapRow(list(cases, R.id.recyclerView), "陈桂芳");
        IndoorUnseenInfoEditDetailActivity detail = nextForResult(cases, IndoorUnseenInfoEditDetailActivity.class).activity;
        pass(1500);
        String first = Store.str(store().all("indoorProjects").get(0), "projectName");
        // Takes the last saved unseen item for the first project and keeps its reportedId, so the
        // same record can be found again after each submit.
        List<JsonObject> saved = store().filter("recheckItems", i -> "unseen".equals(Store.str(i, "kind"))
                && first.equals(Store.str(i, "projectName")));
        String reportedId = Store.str(saved.get(saved.size() - 1), "reportedId");

        click(checkItem(detail.findViewById(R.id.check_list_ll), first));
        Child<ProjectRecheckUnseenAddActivity> item = nextForResult(detail, ProjectRecheckUnseenAddActivity.class);
        tapRow(list(item.activity, R.id.pic_list_view), 0);
        pickPhotos(item.activity, 1);
        click(item.activity, R.id.submit_tv);
        returnTo(detail, item);
        // After one photo is added on the item screen and submitted, the saved item holds exactly
        // one document.
        assertEquals(1, store().find("recheckItems", "reportedId", reportedId).getAsJsonArray("docList").size());

        // the case opened again shows the item's saved photo, which is deleted
        tapRow(list(cases, R.id.recyclerView), "陈桂芳");
        detail = nextForResult(cases, IndoorUnseenInfoEditDetailActivity.class).activity;
        pass(1500);
        click(checkItem(detail.findViewById(R.id.check_list_ll), first));
        item = nextForResult(detail, ProjectRecheckUnseenAddActivity.class);
        RecyclerView pics = list(item.activity, R.id.pic_list_view);
        // Row 1 holds the saved photo; scrolling to it makes sure its view holder is bound before
        // the delete button is read.
        pics.scrollToPosition(1);
        click(row(pics, 1).findViewById(R.id.iv_del));
        click(item.activity, R.id.submit_tv);
        assertTrue(item.activity.isFinishing());
        // Submitting after the delete leaves the saved item with no documents.
        assertEquals(0, store().find("recheckItems", "reportedId", reportedId).getAsJsonArray("docList").size());
    }

    /** Search (SousuoActivity type "3") by client name; a rechecked case opens its recheck read-only. */
    @Test
    public void searchNotAtHomeRechecksByClient() {
        loginEmployee();
        RuhubuyuCheckListActivity list = open(RuhubuyuCheckListActivity.class);
        click(list, R.id.search_rt);
        // The search screen is started for a result, but its own screen then starts the result
        // list directly.
        SousuoActivity search = nextForResult(list, SousuoActivity.class).activity;
        type(search, R.id.ed_name, "孙志强");
        click(search, R.id.submit_tv);
        RuhubuyuCheckListSousuoActivity results = next(search, RuhubuyuCheckListSousuoActivity.class);
        RecyclerView found = list(results, R.id.recyclerView);
        assertEquals(1, rows(found));
        tapRow(found, 0);

        IndoorUnseenInfoEditDetailActivity detail = nextForResult(results, IndoorUnseenInfoEditDetailActivity.class).activity;
        pass(1500);
        assertEquals("孙志强", text(detail, R.id.client_name_tv));
        // For an already rechecked case the sign button is hidden, so the detail can only be read,
        // and it lists that recheck's two check items.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.next_sign_tv).getVisibility());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.check_list_ll)).getChildCount());
    }

    /** Logs in and scans household 3002's plate from the not-at-home recheck list; returns its cases. */
    private RuhubuyuChecScankListActivity scanFoundHousehold() {
        // Shared by the photo tests: the same scan steps as the first test, returning the case
        // list that the plate matched.
        loginEmployee();
        RuhubuyuCheckListActivity list = open(RuhubuyuCheckListActivity.class);
        click(list, R.id.tv_submit);
        click(dialogView(list, R.id.tv_type));
        scan(list, "{\"id\":\"QR3002\",\"type\":\"1\"}");
        return nextForResult(list, RuhubuyuChecScankListActivity.class).activity;
    }
}
