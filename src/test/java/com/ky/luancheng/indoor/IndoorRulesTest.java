/*
 * Checks three rules of the indoor check. The record's hazard level follows the answers, a new
 * check is refused when the reported location is too far from the customer's registered place, and
 * the plate's user type chooses the customer screen. Each rule is read back from the store: the
 * level of record 4, the count of indoor records, and the fields of the record a check creates.
 * The distance test moves the reported location through a system property and clears it in a
 * finally block. A plate bound to no user falls back to a pick of user type.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoCityEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailAddActivity;
import com.ky.luancheng.ui.CheckItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

/** The rules the indoor check rests on: hazard level from the answers, the distance check, the user-type branch. */
public class IndoorRulesTest extends IndoorSteps {

    /**
     * Reads the store on every call, so a wait that uses it sees each update.
     */
    private String level(String indoorId) {
        return Store.str(store().find("indoorRecords", "indoorId", indoorId), "hiddenDangerLevel");
    }

    /** Answers an item on the screen and waits for the record's level the stand-in keeps. */
    private void answer(CheckItemView item, String yesNo, String level) {
        click(item);
        choose(yesNo);
        // The wait message includes the current level, so a failure shows which level the store
        // actually reached.
        waitUntil("level " + level + " (now " + level("4") + ")", () -> level.equals(level("4")));
    }

    @Test
    public void hazardLevelIsTheWorstItemAnsweredYes() {
        loginEmployee();
        Activity edit = open(IndoorSecurityCheckDetailAddActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IndoorSecurityCheckDetailAddActivity.class).putExtra("indoorId", "4"));
        pass(1000);
        waitUntil("check items", () -> !itemViews(edit).isEmpty());
        List<CheckItemView> items = itemViews(edit);
        // Record 4 starts with no item answered yes, which is level 0.
        assertEquals("0", level("4"));
        answer(items.get(3), "是", "2");            // a level-two item
        answer(items.get(5), "是", "1");            // a level-one item outranks it
        answer(items.get(4), "是", "1");            // another level-two item changes nothing
        // Trace: with item 5 withdrawn, items 3 and 4 are still yes, so the level is 2.
        // Withdrawing item 3 keeps 2 because item 4 is still yes. Only withdrawing item 4, the
        // last yes, drops the level to 0.
        answer(items.get(5), "否", "2");
        answer(items.get(3), "否", "2");
        answer(items.get(4), "否", "0");
    }

    @Test
    public void checkRefusedFarFromTheRegisteredPlace() {
        loginEmployee();
        // The count is taken first so the test can show that the refused attempt adds no record.
        int before = store().all("indoorRecords").size();
        try {
            System.setProperty("baidu.location.lat", "37.9100");      // about 1 km north of 刘建华's home
            Activity customer = scanPlate("QR1001");
            click(customer, R.id.create_check_log);
            // The refusal is a toast containing 超出500米, a limit that the 1 km offset exceeds and
            // the 400 m offset stays within.
            waitUntil("the distance refused", () -> lastToast() != null && lastToast().contains("超出500米"));
            // No check screen may have been started by the refused attempt.
            assertNull(started(IndoorSecurityCheckAddDetailActivity.class));
            assertEquals(before, store().all("indoorRecords").size());

            System.setProperty("baidu.location.lat", "37.9046");      // about 400 m away
            customer = scanPlate("QR1001");
            click(customer, R.id.create_check_log);
            next(customer, IndoorSecurityCheckAddDetailActivity.class);
            // The accepted attempt opens the check screen and creates exactly one record.
            assertEquals(before + 1, store().all("indoorRecords").size());
        } finally {
            // The property is cleared so that later tests do not inherit the moved location.
            System.clearProperty("baidu.location.lat");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userTypeChoosesTheCustomerScreen() {
        loginEmployee();
        Activity list = open(IndoorSecurityCheckActivity.class);
        // Each row holds the plate id, the expected customer screen, the usertype extra, and the
        // type label and user name shown. Types 1 and 2 have screens of their own, while types 5
        // and 6 share one.
        Object[][] plates = {{"QR1001", ClientInfoRuralEditActivity.class, "1", "农村天然气用户", "刘建华"},
                {"QR1002", ClientInfoCityEditActivity.class, "2", "城镇天然气用户", "陈秀英"},
                {"QR1003", ClientInfoEditActivity.class, "5", "商业用户", "赵海"},
                {"QR1004", ClientInfoEditActivity.class, "6", "工业用户", "吴志刚"}};
        Activity customer = null;
        for (Object[] plate : plates) {
            click(list, R.id.submit_check_log);
            scan(list, "{\"id\":\"" + plate[0] + "\",\"type\":\"1\"}");
            // The screen started from the list must be the one for the plate's user type.
            customer = next(list, (Class<? extends Activity>) plate[1]);
            assertEquals(plate[2], customer.getIntent().getStringExtra("usertype"));
            assertEquals(plate[3], text(customer, R.id.user_type));
            assertEquals(plate[4], text(customer, R.id.user_name_et));
        }
        Activity factory = customer;                            // the industrial customer's screen goes on
        assertEquals("示例陶瓷厂", text(factory, R.id.user_companyname_et));
        click(factory, R.id.create_check_log);                  // this screen asks for the location on the first tap
        click(factory, R.id.create_check_log);
        // QR1004 ends up with two records, the one already stored and the new check.
        waitUntil("the check opened", () -> stored("indoorRecords", "qrcodeId", "QR1004").size() == 2);
        List<JsonObject> records = stored("indoorRecords", "qrcodeId", "QR1004");
        // The plate's last record is taken as the check just created.
        JsonObject record = records.get(records.size() - 1);
        assertEquals("6", Store.str(record, "userType"));
        assertEquals("示例陶瓷厂", Store.str(record, "companyName"));
        // The check screen is started with the new record's indoorId as its id extra.
        assertEquals(Store.str(record, "indoorId"),
                startedBy(factory, IndoorSecurityCheckAddDetailActivity.class.getName()).getStringExtra("id"));

        click(list, R.id.submit_check_log);
        // QR2999 is bound to no user, so a toast and a pick of four user types follow instead of a
        // customer screen.
        scan(list, "{\"id\":\"QR2999\",\"type\":\"1\"}");
        toast("该二维码未绑定用户，请选择用户类型");
        assertEquals(4, choices().size());
        choose("商业用户");
        Activity company = follow(list);
        assertEquals(ClientInfoEditActivity.class, company.getClass());
        assertEquals("商业用户", text(company, R.id.user_type));
        // The commercial screen opens with an empty name, so nothing is prefilled.
        assertEquals("", text(company, R.id.user_name_et));
    }

    /** From the list screen: 新增安检, the plate scanned, the customer screen opened. */
    private Activity scanPlate(String qr) {
        // The rural screen is always expected here, so this helper only suits plates of a rural
        // user, such as QR1001.
        Activity list = open(IndoorSecurityCheckActivity.class);
        click(list, R.id.submit_check_log);
        scan(list, "{\"id\":\"" + qr + "\",\"type\":\"1\"}");
        return next(list, ClientInfoRuralEditActivity.class);
    }

    /** The last activity of that type started since the last look, or null. */
    private static Intent started(Class<?> type) {
        // The application's queue of started activities is drained and the last match of the type
        // is kept, so a later call sees only activities started after this one.
        Intent found = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }
}
