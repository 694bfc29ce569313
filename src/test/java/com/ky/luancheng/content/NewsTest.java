/*
 * Logs in a resident, opens the news list screen for a category through its "newsType" intent
 * extra, and compares what the screen shows with the store's "news" records. The first test
 * follows the single row of category 9 into the web article screen and checks its title and HTML
 * against the matching record. The second test walks all seventeen types and checks each page
 * title, the row count and that every record of the type has a visible row.
 */
package com.ky.luancheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.NewsListActivity;
import com.ky.luancheng.activity.web.X5WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** News and information categories (menus 23–26, 45–51, 55, 59, 60, 87–89): the list of a category and its article. */
public class NewsTest extends ContentSteps {

    /**
     * Builds the list screen's intent with the category as a string extra and opens it through the
     * shared open helper, so each call starts a fresh list.
     */
    private static Activity category(String newsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("newsType", newsType);
        return open(NewsListActivity.class, intent);
    }

    @Test
    public void categoryListOpensArticleRenderedFromServerHtml() {
        loginResident();
        Activity list = category("9");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Category 9 holds exactly one record in the store, so a second row would mean the list is
        // not filtered by type.
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(rows, "政务服务事项清单");
        Activity article = follow(list);
        assertEquals(X5WebActivity.class, article.getClass());
        assertEquals("政务服务事项清单", text(article, R.id.page_title_tv));
        com.google.gson.JsonObject news = store().find("news", "summaryTitle", "政务服务事项清单");
        // The page HTML must equal the record's summaryDesc, so the image check below holds only
        // if the stored description already carries the absolute URL built from the server base
        // URL and the record's summaryId.
        assertEquals(Store.str(news, "summaryDesc"), html(article));
        assertTrue(html(article).contains("<img src=\"" + server.url() + "/profile/seed/news_" + Store.str(news, "summaryId") + ".png\">"));
    }

    /** newsType → page title, and the list holds that type's articles only. */
    @Test
    public void eachNewsTypeHasItsTitleAndArticles() {
        loginResident();
        // Indexed by type minus one: type 1 gives 科普信息 and type 17 gives 企业服务, so the array length
        // must match the loop bound.
        String[] titles = {"科普信息", "事故案例", "法律法规", "新闻列表", "办事流程", "服务指南", "收费标准", "政策解读", "政务服务",
                "税务信息", "法律服务", "小区物业", "房产信息", "公交卡", "高速资讯", "在线移车", "企业服务"};
        for (int type = 1; type <= 17; type++) {
            String t = String.valueOf(type);
            Activity list = category(t);
            assertEquals(titles[type - 1], text(list, R.id.page_title_tv));
            // The assertion below that want is above zero keeps an empty type from passing as a
            // trivial 0 == 0 match.
            int want = store().count("news", n -> Store.str(n, "newsType").equals(t));
            assertTrue("no seed article of type " + t, want > 0);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            assertEquals("type " + t, want, rows.getAdapter().getItemCount());
            // Each record of the type must have its own row; the row helper fails the test when no
            // row shows the title.
            for (com.google.gson.JsonObject n : store().filter("news", n -> Store.str(n, "newsType").equals(t))) {
                assertNotNull(row(rows, Store.str(n, "summaryTitle")));
            }
        }
    }
}
