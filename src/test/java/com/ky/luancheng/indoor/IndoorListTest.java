/*
 * Checks the indoor check list screen in three ways: its first page, the filter of each
 * hazard-level tab, and the filter set by scanning a QR plate. Expected counts come from the store
 * and are capped at 15 wherever only a first page is loaded.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp.IndoorSecurityCheckInfo;

import org.junit.Test;

import java.util.List;

import standin.server.Store;

/** The indoor check records by hazard-level tab, and filtered by a scanned QR plate. */
public class IndoorListTest extends IndoorSteps {

    @Test
    public void recordsByHazardLevelAndByScannedPlate() {
        loginEmployee();
        Activity list = open(IndoorSecurityCheckActivity.class);

        List<IndoorSecurityCheckInfo> all = loaded(pageList(list));
        assertEquals(Math.min(15, store().all("indoorRecords").size()), all.size());
        assertNotNull(findText(list, all.get(0).clientName));

        String[][] tabs = {{"1", "一级"}, {"2", "二级"}, {"0", "正常"}};
        for (String[] tab : tabs) {
            RadioButton rb = findRadio(list, tab[1]);
            click(rb);
            List<IndoorSecurityCheckInfo> shown = loaded(pageList(list));
            // A record with an empty hiddenDangerLevel is counted as 0, so the 正常 tab with code 0
            // must cover both stored 0 and empty levels.
            int want = store().count("indoorRecords",
                    r -> tab[0].equals(Store.str(r, "hiddenDangerLevel").isEmpty() ? "0" : Store.str(r, "hiddenDangerLevel")));
            assertEquals(tab[1], Math.min(15, want), shown.size());
            for (IndoorSecurityCheckInfo info : shown) {
                // Every row shown on a tab must carry exactly that tab's level code.
                assertEquals(tab[0], info.hiddenDangerLevel);
            }
        }

        // The test goes back to 全部 so that no level tab narrows the plate filter, because the
        // expected total below counts every stored record of the plate.
        click(findRadio(list, "全部"));
        click(list, R.id.msg_iv);
        scan(list, "{\"id\":\"QR1002\",\"type\":\"1\"}");
        int total = stored("indoorRecords", "qrcodeId", "QR1002").size();
        // The list reloads after the scan, so the test waits for the row count to match instead of
        // reading it at once.
        waitUntil("the plate's records", () -> rows(pageList(list)).size() == total);
        List<IndoorSecurityCheckInfo> plate = rows(pageList(list));
        assertEquals("陈秀英", plate.get(0).clientName);
    }

    /**
     * The search is limited to the tab group, so matching text elsewhere on the screen is not
     * picked up.
     */
    private static RadioButton findRadio(Activity activity, String text) {
        return (RadioButton) findText(activity.findViewById(R.id.tab_rg), text);
    }
}
