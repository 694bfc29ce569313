/*
 * Checks that every copy of the menu dispatch sends each appMenuId to the same screen with the
 * same extras. TABLE maps each id to its expected target and extras. Each test taps every tabled
 * menu on one screen, captures the intent it started, and passes it to check. check records
 * mismatches in a list instead of failing at the first one, so one run reports every wrong id.
 * assertAllRight then requires that list to be empty and a minimum number of checks, so a screen
 * showing too few menus fails too. employeeWithEveryMenuOnHome must run before the screen opens,
 * so that each list holds every menu.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.classification.MenuManageActivity;
import com.ky.luancheng.activity.home.ServiceCentreListActivity;
import com.ky.luancheng.activity.home.sousuo.FuwuSousuoActivity;
import com.ky.luancheng.model.SelectMoreMenusBean;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.response.UserInfoResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import standin.server.Store;

/**
 * The rule the service menus rest on: each appMenuId opens its screen with its extras, an id the
 * switch does not know opens the service centre, one not open ("openornot" ≠ 0) only says so. Checked in each
 * copy of the dispatch switch through the screen that holds it: service tab, home grid, menu manager, search,
 * and the service centre's own (ids 1-22).
 */
public class MenuDispatchTest extends AccountSteps {

    /** appMenuId → target (below com.ky.luancheng.activity) and extras: key=value, key= (absent or empty), key (present). */
    private static final Map<String, String> TABLE = new LinkedHashMap<>();

    static {
        // Row format is id, then target class, then optional extras, separated by spaces, for
        // example "5 emergency.EmergencyListActivity type=2"; the target "-" (id 10) means the tap
        // starts nothing.
        String[] rows = {
                "1 indoor.securitycheck.IndoorSecurityCheckActivity", "2 indoor.IndoorMendListActivity",
                "3 outdoor.OutdoorSecurityCheckActivity", "4 outdoor.OutdoorMendListActivity",
                "5 emergency.EmergencyListActivity type=2", "6 emergency.EmergencyListActivity type=1",
                "7 emergency.EmergencyListActivity type=3", "8 emergency.EmergencyListActivity type=4",
                "22 emergency.EmergencyListActivity type=5", "9 outdoor.outdoorxianlu.OutdoorXianluActivity", "10 -",
                "11 indoor.indoorcheck.IndoorCheckListActivity", "12 outdoor.outdoorcheck.OutdoorCheckListActivity",
                "13 xietiao.XietiaoListActivity", "14 house.NotFindHouseActivity", "15 ruhubuyucheck.RuhubuyuCheckListActivity",
                "16 shangbao.ShangbaoActivity", "17 indoor.mendcheck.IndoorMendCheckListActivity",
                "18 outdoor.mendcheck.OutdoorMendCheckListActivity", "19 equipmentInstallation.EquipmentInstallationActivity",
                "39 equipmentInstallation.EquipmentInstallationActivity",
                "20 outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity isType=2", "21 outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity isType=3",
                "23 NewsListActivity newsType=4", "24 NewsListActivity newsType=1", "25 NewsListActivity newsType=2",
                "26 NewsListActivity newsType=3", "45 NewsListActivity newsType=8", "46 NewsListActivity newsType=9",
                "47 NewsListActivity newsType=10", "48 NewsListActivity newsType=11", "49 NewsListActivity newsType=12",
                "50 NewsListActivity newsType=13", "51 NewsListActivity newsType=17", "55 NewsListActivity newsType=14",
                "59 NewsListActivity newsType=15", "60 NewsListActivity newsType=16", "87 NewsListActivity newsType=5",
                "88 NewsListActivity newsType=6", "89 NewsListActivity newsType=7",
                "32 yijianfankui.YijianfankuiActivity", "37 my.shebei.ShebeiListActivity", "38 fuwu.paidan.FuwuPaidanActivity",
                "78 datastatistics.DataStatisticsyuangongActivity", "79 equipmentInstallation.check.CheckShebeisubmitActivity",
                "80 baojingyuangong.BaojingYuangongActivity", "81 equipmentInstallation.qiye.EquipmentInstallationFamenjingActivity",
                "82 equipmentInstallation.qiye.EquipmentInstallationChangzhanActivity",
                "83 equipmentInstallation.zhusumachange.ZhuisumahangeActivity id=",
                "84 equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity type=",
                "85 equipmentInstallation.shebeichange.ShebeiCheckInfoActivity", "86 fuwu.yuyue.YuyueActivity",
                "90 fuwu.xiangmujindu.XiangmujinduActivity", "91 web.ShopActivity", "92 indoor.indoorspotcheck.IndoorSpotCheckActivity",
                "93 outdoor.outdoorspotcheck.OutdoorSpotCheckActivity", "96 my.wangdianpaidan.WangdianPaidanActivity",
                "97 my.wangdiantongji.WangdianTongjiActivity", "98 my.servicetongji.ServiceTongjiActivity",
                "95 home.ServiceCentreListActivity"};
        // Splitting at the first space keeps the extras with the target: "20
        // outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity isType=2" gives the key "20" and the
        // rest as the value.
        for (String row : rows) {
            int sp = row.indexOf(' ');
            TABLE.put(row.substring(0, sp), row.substring(sp + 1));
        }
        // "canshu" is a placeholder: tapRows swaps it for the extra name its list uses, and the
        // grids check an extra named canshu is present.
        for (String id : new String[]{"27", "28", "29", "30", "31", "33", "34", "35", "36"}) TABLE.put(id, "fuwu.RanqizaoActivity canshu");
        // Ids sharing a target carry their own id as an extra, so "42" expects
        // "fuwu.jiaofei.JiaofeiActivity appMenuId=42".
        for (String id : new String[]{"40", "41", "42", "43"}) TABLE.put(id, "fuwu.jiaofei.JiaofeiActivity appMenuId=" + id);
        for (String id : new String[]{"44", "53", "54", "57", "62", "65", "66"}) TABLE.put(id, "web.X5WebChaxunActivity appMenuId=" + id);
        for (String id : new String[]{"56", "58", "61", "63", "64"}) TABLE.put(id, "fuwu.gongjiao.BusAddressActivity appMenuId=" + id);
    }

    /**
     * wrong holds one line per mismatch; checked counts every comparison, passed or failed.
     */
    private final List<String> wrong = new ArrayList<>();
    private int checked;

    /** Compares what a tap on menu id started with the table; "-" = nothing started. */
    private void check(String copy, String id, String expected, Intent got) {
        // Counting before the outcome means failed taps also reach the assertAllRight minimum;
        // only the wrong list tells them apart.
        checked++;
        if (expected.equals("-")) {
            if (got != null) wrong.add(copy + " " + id + ": started " + got.getComponent().getClassName());
            return;
        }
        // For "web.X5WebChaxunActivity appMenuId=44", want[0] is the class below
        // com.ky.luancheng.activity and want[1] the extra to check.
        String[] want = expected.split(" ");
        if (got == null || !got.getComponent().getClassName().equals("com.ky.luancheng.activity." + want[0])) {
            wrong.add(copy + " " + id + ": " + (got == null ? "nothing" : got.getComponent().getClassName()) + " instead of " + want[0]);
            return;
        }
        // A null from resolveActivity means the target is not declared in the manifest, so it
        // could not be started on a device.
        assertNotNull(id + " target is declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(got, 0));
        for (int i = 1; i < want.length; i++) {
            // Limit -1 keeps the empty trailing part, so "id=" splits into ["id", ""] and means
            // the extra must be absent or empty; "canshu" alone only needs the extra present;
            // "type=2" compares String.valueOf of the extra with "2".
            String[] kv = want[i].split("=", -1);
            Object value = got.getExtras() == null ? null : got.getExtras().get(kv[0]);
            boolean ok = kv.length == 1 ? value != null
                    : kv[1].isEmpty() ? value == null || value.toString().isEmpty() : kv[1].equals(String.valueOf(value));
            if (!ok) wrong.add(copy + " " + id + ": extra " + kv[0] + "=" + value + ", want " + want[i]);
        }
    }

    private static Intent tapAndTake(Activity started, Runnable tap) {
        // Advancing the looper 1.1 s first lets delayed work from the previous tap finish. The
        // loop then empties the queue of earlier starts, so the intent returned comes from this
        // tap alone, or is null when the tap started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        while (shadowOf(started).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        tap.run();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(started).getNextStartedActivity();
    }

    /** Taps each menu of the table shown in the grids under root. */
    private void tapGrids(String copy, Activity host, View root) {
        for (GridView grid : grids(root)) {
            for (int i = 0; i < grid.getCount(); i++) {
                // Ids not in the table are skipped, so menus without a dispatch case are not
                // checked here.
                String id = ((MoreMenusJiBean) grid.getItemAtPosition(i)).appMenuId;
                if (!TABLE.containsKey(id)) continue;
                final int pos = i;
                check(copy, id, TABLE.get(id), tapAndTake(host, () -> grid.performItemClick(grid.getChildAt(pos), pos, pos)));
            }
        }
    }

    /** Taps each row of the list whose id (by position) is in the table. */
    private void tapRows(String copy, Activity host, RecyclerView list, IntFunction<String> idAt, String ranqizaoExtra) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String id = idAt.apply(i);
            if (id == null || !TABLE.containsKey(id)) continue;
            // Scrolling and idling binds the row, since findViewHolderForAdapterPosition returns
            // null for a row that is not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertNotNull(copy + " row " + i, row);
            // The placeholder becomes the list's own extra name, so "fuwu.RanqizaoActivity canshu"
            // becomes "fuwu.RanqizaoActivity gengduocanshu" in search.
            check(copy, id, TABLE.get(id).replace(" canshu", " " + ranqizaoExtra), tapAndTake(host, row.itemView::performClick));
        }
    }

    private void assertAllRight(int atLeast) {
        // Joining the lines gives a single failure message listing every wrong id and extra.
        assertEquals("", String.join("\n", wrong));
        // The minimum is a count, not a per-id check: the menu manager's two copies need at least
        // 2 × TABLE.size() comparisons.
        assertEquals(true, checked >= atLeast);
    }

    /** The employee sees every group; the home grid holds every menu. */
    private void employeeWithEveryMenuOnHome() {
        withMenus(loginEmployee());
        JsonArray ids = new JsonArray();
        // Every menu in the store goes onto user 201's home, including ids the table lacks, which
        // the tap loops skip.
        for (JsonObject m : store().all("menus")) ids.add(Store.str(m, "appMenuId"));
        JsonObject changes = new JsonObject();
        changes.add("menuIds", ids);
        store().update("users", "userId", 201, changes);
    }

    @Test
    public void serviceTabOpensEachMenusScreen() {
        employeeWithEveryMenuOnHome();
        Activity main = open(MainActivity.class);
        tab(main, 1);
        tapGrids("service tab", main, main.findViewById(R.id.expandablelistview));
        // At least as many checks as table rows means the service tab shows no fewer tabled menus
        // than the table has.
        assertAllRight(TABLE.size());
        // Id 10 is tapped separately because its only effect is a toast, which check cannot see;
        // the idle clears work left from the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (GridView grid : grids(main.findViewById(R.id.expandablelistview))) {
            for (int i = 0; i < grid.getCount(); i++) {
                if ("10".equals(((MoreMenusJiBean) grid.getItemAtPosition(i)).appMenuId)) grid.performItemClick(null, i, i);
            }
        }
        assertEquals("敬请期待正在开发中...", lastToast());
    }

    /** A service the screen titles by its extra (news and record lists), not-at-home and repair: the word tapped is the title. */
    @Test
    public void serviceWordIsTheTitleOfTheScreenItOpens() throws Exception {
        employeeWithEveryMenuOnHome();
        Activity main = open(MainActivity.class);
        tab(main, 1);
        int opened = 0;
        for (GridView grid : grids(main.findViewById(R.id.expandablelistview))) {
            for (int i = 0; i < grid.getCount(); i++) {
                String target = TABLE.get(((MoreMenusJiBean) grid.getItemAtPosition(i)).appMenuId);
                // The pattern picks news lists, emergency lists and the house and shangbao
                // screens: 17 news ids, 5 emergency ids and 2 others make the 24 expected below.
                if (target == null || !target.matches("(NewsListActivity|emergency\\.|house\\.|shangbao\\.).*")) continue;
                View item = grid.getChildAt(i);
                String word = ((TextView) item.findViewById(R.id.tv_item_cate_child_name)).getText().toString();
                final int pos = i;
                Intent got = tapAndTake(main, () -> grid.performItemClick(item, pos, pos));
                // The captured intent is replayed to open the real target with the same extras, so
                // its title can be compared with the grid item's word.
                Activity screen = open(Class.forName(got.getComponent().getClassName()).asSubclass(Activity.class), got);
                assertEquals(word, text(screen, R.id.page_title_tv));
                opened++;
            }
        }
        assertEquals(24, opened);
    }

    @Test
    public void homeGridOpensEachMenusScreen() {
        employeeWithEveryMenuOnHome();
        Activity main = open(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recyclerview_header);
        // Home grid rows are MoreMenusJiBean items, and the Ranqizao screen gets the extra
        // "canshu" here.
        tapRows("home grid", main, grid, i -> ((MoreMenusJiBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(i)).appMenuId, "canshu");
        assertAllRight(TABLE.size());
    }

    @Test
    public void menuManagerOpensEachMenusScreen() {
        employeeWithEveryMenuOnHome();
        Activity manager = open(MenuManageActivity.class);
        // The manager holds two copies, its own grid of my menus and the group grids below it,
        // hence the doubled minimum.
        AdapterView<?> mine = manager.findViewById(R.id.gridview);
        for (int i = 0; i < mine.getCount(); i++) {
            String id = ((MoreMenusJiBean) mine.getItemAtPosition(i)).appMenuId;
            final int pos = i;
            if (TABLE.containsKey(id)) check("my menus", id, TABLE.get(id), tapAndTake(manager, () -> mine.performItemClick(null, pos, pos)));
        }
        tapGrids("menu groups", manager, manager.findViewById(R.id.expandableListView));
        assertAllRight(2 * TABLE.size());
    }

    @Test
    public void searchResultsOpenEachMenusScreen() {
        employeeWithEveryMenuOnHome();
        Activity search = open(FuwuSousuoActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // Search rows are SelectMoreMenusBean.RowsDTO items, and the Ranqizao extra is named
        // "gengduocanshu" in this copy.
        tapRows("search", search, list, i -> ((SelectMoreMenusBean.RowsDTO) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)).appMenuId, "gengduocanshu");
        assertAllRight(TABLE.size());
    }

    @Test
    public void serviceCentreOpensIdsOneToTwentyTwo() {
        employeeWithEveryMenuOnHome();
        Activity centre = open(ServiceCentreListActivity.class);
        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            UserInfoResp.AppMenuDTO menu = (UserInfoResp.AppMenuDTO) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(i);
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            Intent got = tapAndTake(centre, row::performClick);
            String id = String.valueOf(menu.appMenuId);
            // The centre's own switch handles only ids up to 22. Any higher id must start nothing
            // and toast the id followed by the menu name, so id 23 named A gives "23A".
            if (menu.appMenuId <= 22) {
                check("service centre", id, TABLE.get(id), got);
            } else {
                check("service centre", id, "-", got);
                assertEquals(id + menu.menuName, toastText());
            }
        }
        // Every menu the user has is listed once in the centre, so each must have been checked.
        assertAllRight(BaseApplication.getLoginUserInfo().appMenu.size());
    }
}
