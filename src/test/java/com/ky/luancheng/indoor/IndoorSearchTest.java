/*
 * Checks the search screen reached from the indoor check list and from the rectification list. An
 * empty form is refused, and results are filtered by hazard level, by name and by rectification
 * state. search fills the name, optionally picks a result value, submits, and returns the results
 * screen after a second's wait. Expected counts and ids come from the store or from fixed record
 * ids.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListSousuoActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorCheckListSousuoActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.model.response.IndoorMendListResp.IndoorMendInfo;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp.IndoorSecurityCheckInfo;

import org.junit.Test;

import java.util.List;

import standin.server.Store;

/** The search screen over indoor check records and over rectifications. */
public class IndoorSearchTest extends IndoorSteps {

    /** The list's search bar opens the search screen; the fields are filled and the results screen opened. */
    private static Activity search(Activity list, String name, String result) {
        // A null result skips the result picker, so only the name filters.
        click(list, R.id.search_rt);
        Activity form = follow(list);
        assertEquals(SousuoActivity.class, form.getClass());
        type(form, R.id.ed_name, name);
        if (result != null) {
            click(form, R.id.tv_jieguo);
            choose(result);
        }
        click(form, R.id.submit_tv);
        Activity found = follow(form);
        // The results screen gets a second to load its list.
        pass(1000);
        return found;
    }

    @Test
    public void recordsFoundByLevelAndName() {
        loginEmployee();
        Activity list = open(IndoorSecurityCheckActivity.class);
        click(list, R.id.search_rt);
        Activity form = follow(list);
        // Submitting with no field filled is refused with a toast.
        click(form, R.id.submit_tv);
        assertEquals("请至少填写一项筛选内容", lastToast());

        Activity found = search(list, "", "一级");
        assertEquals(IndoorCheckListSousuoActivity.class, found.getClass());
        List<IndoorSecurityCheckInfo> rows = loaded(found.findViewById(R.id.recyclerView));
        // The level search must show every level-one record in the store, with no first-page cap.
        assertEquals(store().count("indoorRecords", r -> "1".equals(Store.str(r, "hiddenDangerLevel"))), rows.size());
        for (IndoorSecurityCheckInfo r : rows) {
            assertEquals("1", r.hiddenDangerLevel);
        }

        found = search(list, "吴志刚", null);
        rows = loaded(found.findViewById(R.id.recyclerView));
        assertEquals(1, rows.size());
        // The name alone matches exactly one record, id 5.
        assertEquals("5", rows.get(0).indoorId);
    }

    @Test
    public void rectificationsFoundByStateAndName() {
        loginEmployee();
        Activity list = open(IndoorMendListActivity.class);
        // The name together with the 待整改 state matches only rectification 3.
        Activity found = search(list, "吴志刚", "待整改");
        assertEquals(IndoorMendListSousuoActivity.class, found.getClass());
        List<IndoorMendInfo> rows = loaded(found.findViewById(R.id.recyclerView));
        assertEquals(1, rows.size());
        assertEquals("3", rows.get(0).recordId);

        found = search(list, "赵海", "待整改");
        // This name matches no to-do rectification, but it does match rectification 2 among the
        // done ones.
        assertEquals(0, IndoorSteps.<IndoorMendInfo>loaded(found.findViewById(R.id.recyclerView)).size());
        found = search(list, "赵海", "已整改");
        // The explicit type argument lets get(0) be read as an IndoorMendInfo.
        assertEquals("2", IndoorSteps.<IndoorMendInfo>loaded(found.findViewById(R.id.recyclerView)).get(0).recordId);
    }
}
