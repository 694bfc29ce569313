/*
 * Drives the home and service screens through the shared account steps and checks what they show
 * and which screen each tap starts. Each test logs in, opens MainActivity, taps through views, and
 * compares the started intents with the expected classes or, for the menu arrangement, with the
 * user record the server store kept. The menu test and the search test meet at id "42": the
 * water-payment menu added in the manager is saved as "42" and opens JiaofeiActivity with
 * appMenuId 42. Weather values are passed in through system properties that must be set before the
 * main screen opens and cleared afterwards.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.classification.MenuManageActivity;
import com.ky.luancheng.activity.fuwu.jiaofei.JiaofeiActivity;
import com.ky.luancheng.activity.home.ServiceCentreListActivity;
import com.ky.luancheng.activity.home.sousuo.FuwuSousuoActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.web.X5WebActivity;
import com.ky.luancheng.activity.yijianfankui.YijianfankuiActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The home tab (banners, weather, news, my menus), arranging my menus, searching services, the service centre. */
public class HomeAndMenusTest extends AccountSteps {

    @Test
    public void homeShowsBannersWeatherNewsAndMyMenus() {
        // The home screen must show these weather values unchanged, with only a degree sign
        // appended to the temperature ("-3" is shown as "-3°").
        System.setProperty("baidu.weather.phenomenon", "小雪");
        System.setProperty("baidu.weather.temperature", "-3");
        try {
            loginResident();
            Activity main = open(MainActivity.class);
            assertEquals("小雪", text(main, R.id.tv_tiqanqi));
            assertEquals("-3°", text(main, R.id.tv_wendu));
            // The banner view holds its ViewPager as its first child, so the page count is read
            // there: two pages on the first banner, one on the second.
            ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
            assertEquals(2, banner.getAdapter().getCount());
            assertEquals(1, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner2)).getChildAt(0)).getAdapter().getCount());
            click(banner.getChildAt(0));
            Intent fromBanner = started(main);
            assertEquals(X5WebActivity.class.getName(), fromBanner.getComponent().getClassName());

            RecyclerView mine = main.findViewById(R.id.recyclerview_header);
            // The resident's "my menus" list starts with 8 entries, the same count the menu
            // manager shows in the next test.
            assertEquals(8, mine.getAdapter().getItemCount());
            clickRow(mine, "意见反馈");
            assertEquals(YijianfankuiActivity.class.getName(), started(main).getComponent().getClassName());
            RecyclerView news = main.findViewById(R.id.recyclerview);
            assertNotNull(rowWith(news, "燃气泄漏应急处置方法"));
            // The home news list shows one news type only, so an article of another type must be
            // absent even though the store holds it.
            assertNull("another news type", rowWith(news, "城镇燃气管理条例解读"));
            clickRow(news, "冬季用气安全小知识");
            // follow returns the opened activity, not just its intent, so the article title can be
            // read from its page title view.
            Activity article = follow(main);
            assertEquals(X5WebActivity.class, article.getClass());
            assertEquals("冬季用气安全小知识", text(article, R.id.page_title_tv));

        } finally {
            // Clearing in finally keeps the weather values from reaching later tests even when an
            // assertion above fails.
            System.clearProperty("baidu.weather.phenomenon");
            System.clearProperty("baidu.weather.temperature");
        }
    }

    @Test
    public void arrangeMyMenusSavesAndHomeShowsThem() {
        loginResident();
        Activity main = open(MainActivity.class);
        click(main, R.id.tv_more);
        Activity manager = openForResult(main);
        assertEquals(MenuManageActivity.class, manager.getClass());
        GridView mine = manager.findViewById(R.id.gridview);
        assertEquals(8, mine.getCount());
        // The first tap on the top button switches the manager into edit mode and relabels it
        // "完成"; the second tap, further down, saves.
        click(manager, R.id.ll_top_sure);
        assertEquals("完成", text(manager, R.id.tv_top_sure));
        // Deleting the first of 8 menus leaves 7; adding "水费缴纳" from its group grid brings the
        // count back to 8.
        click(mine.getChildAt(0).findViewById(R.id.delete_img));
        assertEquals(7, mine.getCount());
        GridView payments = null;
        // The group grid holding "水费缴纳" is found by its text; in the group grids the same
        // delete_img control adds the menu to mine.
        for (GridView g : grids(manager.findViewById(R.id.expandableListView))) {
            if (findText(g, "水费缴纳") != null) payments = g;
        }
        for (int i = 0; i < payments.getChildCount(); i++) {
            if (findText(payments.getChildAt(i), "水费缴纳") != null) click(payments.getChildAt(i).findViewById(R.id.delete_img));
        }
        assertEquals(8, mine.getCount());
        click(manager, R.id.ll_top_sure);
        assertEquals("保存成功", lastToast());
        assertTrue(manager.isFinishing());

        List<String> saved = new ArrayList<>();
        // The saved list keeps order: 8 ids with the added menu last, so the last id is "42".
        for (JsonElement id : store().find("users", "userId", 101).getAsJsonArray("menuIds")) saved.add(id.getAsString());
        assertEquals(8, saved.size());
        assertEquals("42", saved.get(7));
        // Handing the manager's result back to the main screen makes the home list show the new
        // arrangement.
        deliver(main, manager);
        RecyclerView home = main.findViewById(R.id.recyclerview_header);
        assertEquals(8, home.getAdapter().getItemCount());
        assertNotNull(rowWith(home, "水费缴纳"));
    }

    @Test
    public void searchServicesByName() {
        loginResident();
        Activity main = open(MainActivity.class);
        click(main, R.id.search_rt);
        Activity search = follow(main);
        assertEquals(FuwuSousuoActivity.class, search.getClass());
        RecyclerView list = search.findViewById(R.id.recyclerview);
        type(search, R.id.ed_sousuo, "安检");
        click(search, R.id.tv_sousuo);
        // "安检" matches only employee menus, so a resident's search returns no rows.
        assertEquals("employee menus are not the resident's", 0, list.getAdapter().getItemCount());
        type(search, R.id.ed_sousuo, "缴");
        click(search, R.id.tv_sousuo);
        // "缴" matches the four payment menus, ids 40 to 43, which all open JiaofeiActivity.
        assertEquals(4, list.getAdapter().getItemCount());
        clickRow(list, "水费缴纳");
        Intent opened = started(search);
        assertEquals(JiaofeiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("appMenuId"));
    }

    @Test
    public void unknownServiceOpensServiceCentreGrid() {
        // The employee's menu count is the number of entries the service centre grid must list.
        int menus = withMenus(loginEmployee()).appMenu.size();
        Activity main = open(MainActivity.class);
        tab(main, 1);
        GridView others = null;
        for (GridView g : grids(main.findViewById(R.id.expandablelistview))) {
            if (findText(g, "智慧燃气") != null) others = g;
        }
        // "智慧燃气" is expected to open the service centre rather than a screen of its own.
        clickRow(others, "智慧燃气");
        Activity centre = follow(main);
        assertEquals(ServiceCentreListActivity.class, centre.getClass());
        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        assertEquals(menus, grid.getAdapter().getItemCount());
        // Inside the centre, "户内安检" (id 1) opens the indoor security check screen.
        clickRow(grid, "户内安检");
        assertEquals(IndoorSecurityCheckActivity.class.getName(), started(centre).getComponent().getClassName());
    }
}
