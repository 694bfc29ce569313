/*
 * Drives the indoor spot check from the plan list, through the township and village count tables,
 * to the per-tab household lists and the map hand-off, asserting what each screen shows. Each
 * screen is opened from the intent the previous one started, so the steps must run in this order.
 * The private helpers read a count row as name, all, checked and not-checked, and a tab's
 * households as one comma-joined string.
 */
package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckActivity;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckCountActivity;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckCunCountActivity;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckCunInfoListActivity;
import com.ky.luancheng.fragment.indoor.IndoorSpotCheckCunInfoListFragment;

import org.junit.Test;

/**
 * The indoor spot check (menu 92) from plan to township, village and household lists per tab, and the
 * hand-off to the map app; a household counts as checked only by a safety check within the plan's period.
 */
public class IndoorSpotCheckTest extends RecheckSteps {

    @Test
    public void drillDownToHouseholdsAndNavigate() {
        loginEmployee();
        IndoorSpotCheckActivity plans = open(IndoorSpotCheckActivity.class);
        pass(1500);
        RecyclerView planList = list(plans, R.id.recyclerView);
        // The fixture holds two plans. The first plan shows its progress as checked over all
        // households, 2/4, which must match the totals row of the township table.
        assertEquals(2, rows(planList));
        assertTrue(rowText(planList, 0), rowText(planList, 0).contains("2024年6月户内安全抽检|进行中 2/4"));
        tapRow(planList, 0);

        // The plan list starts the township screen for a result, but only its activity is used
        // here; no result is handed back to the plan list.
        IndoorSpotCheckCountActivity townships = nextForResult(plans, IndoorSpotCheckCountActivity.class).activity;
        RecyclerView counts = list(townships, R.id.recyclerView);
        // A count row reads name, all, checked, not-checked, so all equals checked plus
        // not-checked: 3 = 2 + 1. The totals row sums the townships column by column: 3 + 1 = 4, 2
        // + 0 = 2, 1 + 1 = 2.
        assertEquals("城关镇 3 2 1", counts(counts, 0));
        assertEquals("东关镇 1 0 1", counts(counts, 1));
        assertEquals("合计 4 2 2", counts(counts, 2));
        click(findText(row(counts, 0), "城关镇"));

        IndoorSpotCheckCunCountActivity villages = next(townships, IndoorSpotCheckCunCountActivity.class);
        RecyclerView villageCounts = list(villages, R.id.recyclerView);
        // The village rows add up to the township row they came from: 2 + 1 = 3 households, 1 + 1
        // = 2 checked, 1 + 0 = 1 not checked.
        assertEquals("东关村 2 1 1", counts(villageCounts, 0));
        assertEquals("西关村 1 1 0", counts(villageCounts, 1));
        assertEquals("合计 3 2 1", counts(villageCounts, 2));
        click(findText(row(villageCounts, 0), "东关村"));

        IndoorSpotCheckCunInfoListActivity tabs = next(villages, IndoorSpotCheckCunInfoListActivity.class);
        // The all tab lists both households, while each of the other two tabs lists only one of
        // them, so the checked and not-checked tabs split the all tab.
        assertEquals("刘振华,周海燕", names(tab(tabs, "全部")));
        assertEquals("周海燕", names(tab(tabs, "未安检")));
        RecyclerView done = tab(tabs, "已安检");
        assertEquals("刘振华", names(done));
        assertNotNull(findText(row(done, 0), "已安检"));

        // The navigation button sits inside the row, but the intent it fires is read from the tab
        // activity's started intents. It must be a VIEW intent whose data carries the expected
        // coordinates.
        click(row(done, 0).findViewById(R.id.ll_daohang));
        Intent map = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().contains("latlng:37.9012,114.6551"));
    }

    /** The household list of a tab. */
    private static RecyclerView tab(IndoorSpotCheckCunInfoListActivity tabs, String name) {
        // Searches the activity's fragments for the household-list fragment whose "name" argument
        // equals the tab title. A matching fragment without a view fails the test, and no match at
        // all throws. The list is laid out before it is returned so that its rows exist.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndoorSpotCheckCunInfoListFragment && name.equals(f.getArguments().getString("name"))) {
                View root = f.getView();
                assertNotNull("tab " + name + " not shown", root);
                RecyclerView rv = root.findViewById(R.id.recyclerView);
                layOut(rv);
                return rv;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** A count row as "name all checked not-checked". */
    private static String counts(RecyclerView rv, int position) {
        View row = row(rv, position);
        StringBuilder sb = new StringBuilder();
        // The four cells are read in this fixed order, and only the first gets no leading space,
        // so a totals row reads as "合计 4 2 2".
        for (int id : new int[]{R.id.tv_name, R.id.tv_count, R.id.tv_yijian_count, R.id.tv_weijian_count}) {
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** The household names a list shows, in order. */
    private static String names(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Counts data rows rather than adapter items, so an adapter's empty view is never read as
        // a name; an empty list gives an empty string.
        for (int i = 0; i < rows(rv); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) row(rv, i).findViewById(R.id.tv_name1)).getText());
        }
        return sb.toString();
    }
}
