/*
 * Exercises the recheck of indoor safety checks: scanning a plate to open a recheck, answering
 * items on a child screen, adding photos, signing, and the stored recheck and item records. The
 * tests cover several behaviours. The recheck's hiddenDangerLevel follows its answered items
 * unless a level is picked on screen. Back during loading leaves the screen. A reopened recheck
 * keeps its saved photos without duplicating them. Signing succeeds when location is granted after
 * the sign screen opened. Item screens are opened for a result, and returnTo must deliver that
 * result to the detail screen before the detail's answers are read. The private helpers look up
 * projects, items and levels in the store by name or level.
 */
package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.IndoorChecScankListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckClientSignActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorChenckListEditDetailActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorChenckProjectItemEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** Recheck an indoor safety-check record (menu 11). */
public class IndoorCheckRecheckTest extends RecheckSteps {

    /**
     * Project name of the leak item, used both to find its row on the detail screen and to find
     * its stored recheck item.
     */
    private static final String LEAK = "是否存在燃气泄漏（检测仪报警）";

    @Test
    public void recheckSafetyCheckOfScannedHousehold() {
        loginEmployee();
        IndoorCheckListActivity list = open(IndoorCheckListActivity.class);
        // Two rechecks are seeded in the list; after this test's recheck is signed, the list holds
        // three.
        assertEquals(2, rows(list(list, R.id.recyclerView)));

        // 安检核查: scan the household's plate, pick its safety check
        click(list, R.id.tv_submit);
        // The tv_type choice leads through a list of the household's safety checks. The tv_type1
        // choice, used by scanNewRecheck, goes straight to the detail screen instead.
        click(dialogView(list, R.id.tv_type));
        // Here the plate is sent as JSON rather than a URL. The scan list shows the household's
        // single safety check.
        scan(list, "{\"id\":\"QR3001\",\"type\":\"1\"}");
        IndoorChecScankListActivity records = nextForResult(list, IndoorChecScankListActivity.class).activity;
        RecyclerView found = list(records, R.id.recyclerView);
        assertEquals(1, rows(found));
        assertTrue(rowText(found, 0).contains("刘振华"));
        tapRow(found, 0);

        IndoorChenckListEditDetailActivity detail = next(records, IndoorChenckListEditDetailActivity.class);
        // Waiting 1500 lets the detail screen finish loading before its fields and the store are
        // read.
        pass(1500);
        assertEquals("刘振华", text(detail, R.id.client_name_tv));
        assertEquals("二级", text(detail, R.id.init_level_tv));
        // Opening the detail screen already creates the recheck in the store, tied to safety check
        // 7001, before any item is answered.
        JsonObject recheck = store().find("indoorRechecks", "indoorId", "7001");
        assertNotNull("recheck opened on the safety check", recheck);
        LinearLayout items = detail.findViewById(R.id.check_list_ll);
        // This safety check shows six item rows.
        assertEquals(6, items.getChildCount());

        // the gas-leak item has a problem, with a remark and a photo
        click(checkItem(items, LEAK));
        Child<IndoorChenckProjectItemEditActivity> item = nextForResult(detail, IndoorChenckProjectItemEditActivity.class);
        tapRow(list(item.activity, R.id.pic_list_view), 0);
        pickPhotos(item.activity, 1);
        click(radio(item.activity, "是"));
        type(item.activity, R.id.remark_et, "接口处漏气");
        click(item.activity, R.id.submit_tv);
        assertTrue(item.activity.isFinishing());
        // The row shows the new answer only after returnTo has handed the item screen's result
        // back to the detail screen.
        returnTo(detail, item);
        assertEquals("是", answerOf(checkItem(items, LEAK)));

        // site photo, then the client's signature
        tapRow(list(detail, R.id.pic_list_view), 0);
        pickPhotos(detail, 1);
        click(detail, R.id.next_sign_tv);
        IndoorCheckClientSignActivity sign = next(detail, IndoorCheckClientSignActivity.class);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        assertEquals("提交成功", lastToast());
        assertTrue(sign.isFinishing());

        // The id comes from the object found when the screen opened. The record is then looked up
        // again so the assertions see its state after signing.
        String id = Store.str(recheck, "indoorRecheckId");
        recheck = store().find("indoorRechecks", "indoorRecheckId", id);
        assertFalse(Store.str(recheck, "finishTime").isEmpty());
        // The leak item answered as a problem gives hidden-danger level "1", which the list later
        // shows as 故障等级：一级.
        assertEquals("1", Store.str(recheck, "hiddenDangerLevel"));
        assertEquals("1", Store.str(recheck, "status"));
        assertTrue(Store.str(recheck, "signPic").contains("/profile/upload/"));
        assertEquals(1, recheck.getAsJsonArray("docList").size());
        JsonObject leak = store().filter("recheckItems", i -> id.equals(Store.str(i, "recheckId"))
                && LEAK.equals(Store.str(i, "projectName"))).get(0);
        // Choosing "是" on the item screen is stored as isQuestion "0", together with the remark
        // and the one photo picked there.
        assertEquals("0", Store.str(leak, "isQuestion"));
        assertEquals("接口处漏气", Store.str(leak, "remark"));
        assertEquals(1, leak.getAsJsonArray("docList").size());

        Activity again = open(IndoorCheckListActivity.class);
        RecyclerView rechecks = list(again, R.id.recyclerView);
        assertEquals(3, rows(rechecks));
        assertTrue(rowText(rechecks, 0).contains("刘振华"));
        assertTrue(rowText(rechecks, 0).contains("故障等级：一级"));
    }

    /**
     * A recheck's hazard level follows its items: a level-2 problem gives 二级, a level-1 problem outranks it, and a
     * problem item is refused without a remark. A household without any safety check (无记录核查) needs its initial
     * level picked before the signature; a hazard level picked on the screen replaces the items'.
     */
    @Test
    public void hazardLevelFollowsTheWorstProblemItem() {
        IndoorChenckListEditDetailActivity detail = scanNewRecheck();
        assertEquals("周海燕", text(detail, R.id.client_name_tv));
        JsonObject recheck = store().find("indoorRechecks", "userId", "3004");
        // A plate scanned through tv_type1 creates a recheck with checkType "3", one that has no
        // safety check behind it.
        assertEquals("3", Store.str(recheck, "checkType"));
        String id = Store.str(recheck, "indoorRecheckId");
        LinearLayout items = detail.findViewById(R.id.check_list_ll);
        // project("2") and project("1") return the first stored project of each level, so the test
        // does not depend on particular item names.
        String minor = project("2");
        String major = project("1");

        // A problem without a remark is refused with a toast. The item screen stays open, so
        // answer skips returnTo.
        IndoorChenckProjectItemEditActivity item = answer(detail, items, minor, true, "");
        assertEquals("存在隐患时请选择隐患描述", lastToast());
        assertFalse(item.isFinishing());
        answer(detail, items, minor, true, "胶管老化需更换");
        // Trace: the minor problem alone gives "2"; adding the major problem gives "1"; clearing
        // the major problem drops back to "2". So the level is worked out from all current problem
        // items, not only from the last answer.
        assertEquals("2", level(id));
        answer(detail, items, major, true, "接口处漏气");
        assertEquals("1", level(id));
        answer(detail, items, major, false, "");
        assertEquals("2", level(id));
        assertEquals("是", answerOf(checkItem(items, minor)));
        assertEquals("否", answerOf(checkItem(items, major)));

        click(detail, R.id.hidden_danger_level_tv);
        // Level 1 picked from the popup overrides the "2" the items give, which is checked after
        // the signature screen opens.
        click(popupView(R.id.level_1_tv));
        tapRow(list(detail, R.id.pic_list_view), 0);
        pickPhotos(detail, 1);
        click(detail, R.id.next_sign_tv);
        // A recheck without a safety check must have its initial level picked. The signature
        // screen opens only after 二级 is chosen, which is stored as initLevel "2".
        assertEquals("请选择初始隐患等级", lastToast());
        click(detail, R.id.is_init_level);
        choose("二级");
        click(detail, R.id.next_sign_tv);
        next(detail, IndoorCheckClientSignActivity.class);
        assertEquals("2", Store.str(store().find("indoorRechecks", "indoorRecheckId", id), "initLevel"));
        assertEquals("1", level(id));
    }

    /** Back pressed while the recheck is still loading leaves the screen. */
    @Test
    public void backBeforeTheRecheckHasLoadedLeaves() {
        loginEmployee();
        IndoorCheckListActivity list = open(IndoorCheckListActivity.class);
        tapRow(list(list, R.id.recyclerView), 0);
        IndoorChenckListEditDetailActivity detail = next(list, IndoorChenckListEditDetailActivity.class);
        // The key event is sent right after the screen starts, with no pass, so loading is still
        // in progress when back arrives.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    /** A recheck left at the signature and opened again from the list sends the photos it saved, each once. */
    @Test
    public void reopenedRecheckSendsItsSavedPhotosOnce() {
        IndoorChenckListEditDetailActivity detail = scanNewRecheck();
        String id = Store.str(store().find("indoorRechecks", "userId", "3004"), "indoorRecheckId");
        String minor = project("2");
        click(checkItem(detail.findViewById(R.id.check_list_ll), minor));
        Child<IndoorChenckProjectItemEditActivity> item = nextForResult(detail, IndoorChenckProjectItemEditActivity.class);
        tapRow(list(item.activity, R.id.pic_list_view), 0);
        pickPhotos(item.activity, 1);
        click(radio(item.activity, "是"));
        type(item.activity, R.id.remark_et, "胶管老化需更换");
        click(item.activity, R.id.submit_tv);
        returnTo(detail, item);
        tapRow(list(detail, R.id.pic_list_view), 0);
        pickPhotos(detail, 1);
        click(detail, R.id.is_init_level);
        choose("二级");
        click(detail, R.id.next_sign_tv);
        next(detail, IndoorCheckClientSignActivity.class);
        // Site and item photos stored at the first trip to the signature. After reopening, both
        // arrays must stay equal to these.
        JsonArray sitePhotos = store().find("indoorRechecks", "indoorRecheckId", id).getAsJsonArray("docList");
        JsonArray itemPhotos = itemOf(id, minor).getAsJsonArray("docList");
        assertEquals(1, sitePhotos.size());
        assertEquals(1, itemPhotos.size());

        IndoorCheckListActivity again = open(IndoorCheckListActivity.class);
        // The reopened recheck is found by the household's name in the list.
        tapRow(list(again, R.id.recyclerView), "周海燕");
        IndoorChenckListEditDetailActivity reopened = next(again, IndoorChenckListEditDetailActivity.class);
        pass(1500);
        click(checkItem(reopened.findViewById(R.id.check_list_ll), minor));
        item = nextForResult(reopened, IndoorChenckProjectItemEditActivity.class);
        // The wait lets the item screen load its saved answer and photo, so it can be submitted
        // unchanged.
        pass(1500);
        click(item.activity, R.id.submit_tv);
        assertTrue(item.activity.isFinishing());
        returnTo(reopened, item);
        // An equal docList after resubmitting shows the saved item photo was not added a second
        // time.
        assertEquals(itemPhotos, itemOf(id, minor).getAsJsonArray("docList"));
        click(reopened, R.id.is_init_level);
        choose("二级");
        click(reopened, R.id.next_sign_tv);
        next(reopened, IndoorCheckClientSignActivity.class);
        // The same check for the site photo, after the second trip to the signature.
        assertEquals(sitePhotos, store().find("indoorRechecks", "indoorRecheckId", id).getAsJsonArray("docList"));
    }

    /** Location allowed only after the signature screen opened: confirming finds the place, and then submits. */
    @Test
    public void signatureSubmitsWhenLocationIsAllowedLate() {
        scanNewRecheck();
        String id = Store.str(store().find("indoorRechecks", "userId", "3004"), "indoorRecheckId");

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location is denied before the sign screen opens and granted afterwards, so the screen
        // starts without location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        IndoorCheckClientSignActivity sign = open(IndoorCheckClientSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndoorCheckClientSignActivity.class)
                        .putExtra("indoorRecheckId", id).putExtra("type", IndoorCheckClientSignActivity.SIGN_INDOOR_MEND));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        // The first confirm finds the place now that location is allowed. The second confirm
        // submits, as shown by the toast and the finishTime that gets set.
        click(sign, R.id.confirm_sign_tv);
        assertEquals("提交成功", lastToast());
        assertFalse(Store.str(store().find("indoorRechecks", "indoorRecheckId", id), "finishTime").isEmpty());
    }

    /** Logs in, scans household 3004's plate from the recheck list and waits for its new recheck to load. */
    private IndoorChenckListEditDetailActivity scanNewRecheck() {
        loginEmployee();
        IndoorCheckListActivity list = open(IndoorCheckListActivity.class);
        click(list, R.id.tv_submit);
        click(dialogView(list, R.id.tv_type1));
        scan(list, "{\"id\":\"QR3004\",\"type\":\"1\"}");
        IndoorChenckListEditDetailActivity detail = next(list, IndoorChenckListEditDetailActivity.class);
        pass(1500);
        return detail;
    }

    /**
     * Finds the stored recheck item by recheck id and project name, taking the first match.
     */
    private JsonObject itemOf(String recheckId, String name) {
        return store().filter("recheckItems", i -> recheckId.equals(Store.str(i, "recheckId"))
                && name.equals(Store.str(i, "projectName"))).get(0);
    }

    /** Opens an item of the recheck, answers it (problem or not, with a remark) and submits. */
    private static IndoorChenckProjectItemEditActivity answer(Activity detail, LinearLayout items, String name,
                                                              boolean problem, String remark) {
        click(checkItem(items, name));
        Child<IndoorChenckProjectItemEditActivity> item = nextForResult(detail, IndoorChenckProjectItemEditActivity.class);
        click(radio(item.activity, problem ? "是" : "否"));
        type(item.activity, R.id.remark_et, remark);
        click(item.activity, R.id.submit_tv);
        // When the item screen refuses the answer it stays open, so returnTo runs only for a
        // finished screen. The caller still gets the activity so it can check it.
        if (item.activity.isFinishing()) {
            returnTo(detail, item);
        }
        return item.activity;
    }

    private String project(String level) {
        // level is the project's level field as a string, such as "2". The first matching project
        // is used.
        return Store.str(store().filter("indoorProjects", p -> level.equals(Store.str(p, "level"))).get(0), "projectName");
    }

    private String level(String recheckId) {
        // Reads the recheck's stored level at the moment of the call, so each call made after an
        // answer sees the latest save.
        return Store.str(store().find("indoorRechecks", "indoorRecheckId", recheckId), "hiddenDangerLevel");
    }
}
