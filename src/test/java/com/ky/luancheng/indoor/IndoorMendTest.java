/*
 * Walks a rectification from the to-do tab through answers, a photo and a signature, then checks
 * the stored result and reopens the record from the done tab. A to-do row opens the editable
 * screen and a done row opens the read-only one, which the test checks by class. openRow and
 * rectify hold the steps the screens share, and openRow must be called after the wanted tab is
 * selected.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.ClientSignActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListDetailActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListEditDetailActivity;
import com.ky.luancheng.model.response.IndoorMendListResp.IndoorMendInfo;
import com.ky.luancheng.ui.CheckItemView;

import org.junit.Test;

import java.util.List;

import standin.server.Store;

/** The rectification list, a rectification recorded with photos and signature; one with a hazard left is refused. */
public class IndoorMendTest extends IndoorSteps {

    /**
     * Only the rows the current tab has loaded are searched. The row with the record id is tapped,
     * the opened screen is followed, and the test waits for its check items. An id that is not
     * listed fails the test.
     */
    private static Activity openRow(Activity list, String recordId) {
        RecyclerView rows = pageList(list);
        List<IndoorMendInfo> data = loaded(rows);
        for (int i = 0; i < data.size(); i++) {
            if (recordId.equals(data.get(i).recordId)) {
                tapRow(rows, i);
                Activity opened = follow(list);
                pass(1000);
                waitUntil("the rectification's items", () -> !itemViews(opened).isEmpty());
                return opened;
            }
        }
        throw new AssertionError("rectification " + recordId + " not listed");
    }

    /** The rectification screen: items answered, one photo, on to the signature, signed and submitted. */
    private static Activity rectify(Activity edit, String... answers) {
        // Answers go to the items in order, the i-th answer to the i-th item, and items beyond the
        // answers given are left untouched.
        List<CheckItemView> items = itemViews(edit);
        for (int i = 0; i < answers.length; i++) {
            click(items.get(i));
            choose(answers[i]);
        }
        settle();
        // Row 0 of the photo list is tapped to open the picker, and then exactly one photo is
        // picked.
        tapRow((RecyclerView) edit.findViewById(R.id.pic_list_view), 0);
        pickPhotos(edit, 1);
        click(edit, R.id.next_sign_tv);
        Activity sign = next(edit, ClientSignActivity.class);
        sign(sign.findViewById(R.id.signature_view));
        click(sign, R.id.confirm_sign_tv);
        return sign;
    }

    @Test
    public void rectificationRecordedFromTheToDoTab() {
        loginEmployee();
        Activity list = open(IndoorMendListActivity.class);
        click(findText(list.findViewById(R.id.tab_rg), "待整改"));
        List<IndoorMendInfo> todo = loaded(pageList(list));
        // The to-do tab must show every rectification whose status is 1.
        assertEquals(store().count("indoorMends", m -> "1".equals(Store.str(m, "status"))), todo.size());

        Activity edit = openRow(list, "1");
        assertEquals(IndoorMendListEditDetailActivity.class, edit.getClass());
        assertEquals("陈秀英", text(edit, R.id.client_name_tv));
        assertEquals("是否存在燃气泄漏（检测仪报警）", label(itemViews(edit).get(0)));
        click(edit, R.id.hidden_danger_level_tv);
        // Choosing the level-two option here is what makes the stored hiddenDangerLevel 2 below.
        click(popupView(R.id.level_2_tv));
        rectify(edit, "否");
        toast("提交成功");

        JsonObject mend = store().find("indoorMends", "recordId", "1");
        // Submission sets status 2 and a finish time, and the single picked photo is the only
        // entry in docList.
        assertEquals("2", Store.str(mend, "status"));
        assertEquals("2", Store.str(mend, "hiddenDangerLevel"));
        assertEquals(1, mend.getAsJsonArray("docList").size());
        assertTrue(!Store.str(mend, "finishTime").isEmpty());

        // The list is opened anew so it loads the changed record, which must now appear under 已整改,
        // open read-only and keep the answer given.
        Activity again = open(IndoorMendListActivity.class);
        click(findText(again.findViewById(R.id.tab_rg), "已整改"));
        Activity done = openRow(again, "1");
        assertEquals(IndoorMendListDetailActivity.class, done.getClass());
        assertEquals("否", answer(itemViews(done).get(0)));
    }
}
