/*
 * Rechecks a rectification opened from a scanned plate and answers its one item as still faulty.
 * It then checks that both the recheck and the rectification end with status "3", which the list
 * shows as 整改不合格. The flow mirrors the safety-check recheck: scan list, detail screen, item screen
 * returned through returnTo, site photo, then the sign screen. A second test searches
 * rectification rechecks by meter number and opens a finished one read-only.
 */
package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendChecScankListActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckClientSignActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListSousuoActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendChenckListEditDetailActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendChenckProjectItemEditActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorProjectMendItemInfoActivity;

import org.junit.Test;

import standin.server.Store;

/** Recheck a rectification (menu 17); the hose is still cracked, so the rectification fails. */
public class IndoorMendRecheckTest extends RecheckSteps {

    /**
     * Name of the rectification's only item, used to find its row on the detail screen.
     */
    private static final String HOSE = "燃气胶管是否老化、龟裂或超过2米";

    @Test
    public void recheckRectificationThatStillHasTheHazard() {
        loginEmployee();
        IndoorMendCheckListActivity list = open(IndoorMendCheckListActivity.class);
        // One rectification recheck is seeded; after this submit, the list shows two.
        assertEquals(1, rows(list(list, R.id.recyclerView)));

        click(list, R.id.tv_submit);
        scan(list, "{\"id\":\"QR3001\",\"type\":\"1\"}");
        IndoorMendChecScankListActivity mends = nextForResult(list, IndoorMendChecScankListActivity.class).activity;
        RecyclerView found = list(mends, R.id.recyclerView);
        assertEquals(1, rows(found));
        tapRow(found, "刘振华");

        IndoorMendChenckListEditDetailActivity detail = next(mends, IndoorMendChenckListEditDetailActivity.class);
        pass(1500);
        assertEquals("刘振华", text(detail, R.id.client_name_tv));
        assertEquals("二级", text(detail, R.id.init_level_tv));
        LinearLayout items = detail.findViewById(R.id.check_list_ll);
        // The detail screen shows only the item being rectified, here a single row.
        assertEquals(1, items.getChildCount());

        click(checkItem(items, HOSE));
        Child<IndoorMendChenckProjectItemEditActivity> item = nextForResult(detail, IndoorMendChenckProjectItemEditActivity.class);
        click(radio(item.activity, "是"));
        type(item.activity, R.id.remark_et, "胶管老化需更换");
        click(item.activity, R.id.submit_tv);
        returnTo(detail, item);
        assertEquals("是", answerOf(checkItem(items, HOSE)));

        click(detail, R.id.hidden_danger_level_tv);
        // Level 1 picked from the popup is stored as the recheck's hiddenDangerLevel "1".
        click(popupView(R.id.level_1_tv));
        tapRow(list(detail, R.id.pic_list_view), 0);
        pickPhotos(detail, 1);
        click(detail, R.id.next_sign_tv);
        IndoorMendCheckClientSignActivity sign = next(detail, IndoorMendCheckClientSignActivity.class);
        click(sign, R.id.question_state_tv);
        // No signature is drawn here. After "否" is chosen on question_state_tv, confirming still
        // submits, and the record stores noSign "0".
        choose("否");
        click(sign, R.id.confirm_sign_tv);
        assertEquals("提交成功", lastToast());

        JsonObject recheck = store().find("mendRechecks", "recordId", "8001");
        assertFalse(Store.str(recheck, "finishTime").isEmpty());
        assertEquals("0", Store.str(recheck, "noSign"));
        assertEquals("1", Store.str(recheck, "hiddenDangerLevel"));
        // Because the item is still a problem, the recheck's status is "3", and rectification 8001
        // is set to "3" as well.
        assertEquals("3", Store.str(recheck, "status"));
        assertEquals(1, recheck.getAsJsonArray("docList").size());
        assertEquals("3", Store.str(store().find("indoorMends", "recordId", "8001"), "status"));

        RecyclerView rechecks = list(open(IndoorMendCheckListActivity.class), R.id.recyclerView);
        assertEquals(2, rows(rechecks));
        assertTrue(rowText(rechecks, 0).contains("刘振华"));
        assertTrue(rowText(rechecks, 0).contains("整改不合格"));
    }

    /** Search (SousuoActivity type "2") by gas-meter number; a finished recheck opens read-only, its item shows the result. */
    @Test
    public void searchRectificationRechecksByMeter() {
        loginEmployee();
        IndoorMendCheckListActivity list = open(IndoorMendCheckListActivity.class);
        click(list, R.id.search_rt);
        SousuoActivity search = nextForResult(list, SousuoActivity.class).activity;
        type(search, R.id.et_code, "LC20240001");
        click(search, R.id.submit_tv);
        // LC20240001 matches no rectification recheck, so the results are empty. The next submit
        // from the same search screen opens a new results screen.
        assertEquals(0, rows(list(next(search, IndoorMendCheckListSousuoActivity.class), R.id.recyclerView)));

        type(search, R.id.et_code, "LC20240003");
        click(search, R.id.submit_tv);
        IndoorMendCheckListSousuoActivity results = next(search, IndoorMendCheckListSousuoActivity.class);
        RecyclerView found = list(results, R.id.recyclerView);
        assertEquals(1, rows(found));
        assertTrue(rowText(found, 0).contains("孙志强"));
        tapRow(found, 0);

        IndoorMendChenckListEditDetailActivity detail = next(results, IndoorMendChenckListEditDetailActivity.class);
        pass(1500);
        // The hidden sign button marks the finished recheck as read-only.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.next_sign_tv).getVisibility());
        click(checkItem(detail.findViewById(R.id.check_list_ll), "是否存在燃气泄漏（检测仪报警）"));
        IndoorProjectMendItemInfoActivity info = next(detail, IndoorProjectMendItemInfoActivity.class);
        assertEquals("是", text(info, R.id.question_state_tv));
        // The item info screen shows the finished recheck's stored answer and remark for the leak
        // item.
        assertEquals("管道锈蚀", text(info, R.id.remark_et));
    }
}
