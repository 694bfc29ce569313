/*
 * Checks screens that show web pages after an SMS login. For each screen it finds the one WebView,
 * reads the URL that Robolectric recorded as loaded, and fetches that URL over HTTP to check the
 * page body, since the WebView here renders nothing. Page events are driven by hand: the test
 * calls the client's `onPageFinished` and the registered JavaScript interface directly, then
 * checks the script the app evaluated and whether the screen closed.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.gongjiao.BusAddressActivity;
import com.ky.luancheng.activity.web.ShopActivity;
import com.ky.luancheng.activity.web.X5WebChaxunActivity;
import com.ky.luancheng.js.JsInterface;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The city-service pages on the web host, the query pages and the web shop reached by single sign-on. */
public class WebPagesTest extends ServicesHarness {

    /** The page the web view was pointed at, fetched as the web view would. */
    private static String fetch(String url) {
        // Any status other than 200 fails the test. An `IOException` is rethrown as an
        // `AssertionError`, so callers need no throws clause.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView(Activity activity) {
        List<WebView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), WebView.class, views);
        // Exactly one WebView must be in the window; a second one would fail here rather than let
        // the test check the wrong one.
        assertEquals(1, views.size());
        return views.get(0);
    }

    @Test
    public void cityServicePageGetsLocationAndCloses() {
        smsLogin("13800000001");
        Activity road = open(BusAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusAddressActivity.class)
                .putExtra("appMenuId", "58"));
        WebView web = webView(road);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/RealTimeRoadStatus", url);
        // The loaded URL equals both the test server's path and the app's constant, so the
        // constant resolves to that server.
        assertEquals(BusinessHttpReqUtils.WEB_REALTIMEROADSTATUS, url);
        String page = fetch(url);
        assertTrue(page.contains("实时路况") && page.contains("裕华路(建设路-滨河街)：缓行"));

        // Robolectric does not call `onPageFinished` by itself. Calling it makes the client send
        // the location to the page as `handleIOSCall` with lng 114.6486 and lat 37.9003.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("handleIOSCall({\"lng\":114.6486,\"lat\":37.9003})", shadowOf(web).getLastEvaluatedJavascript());

        ((JsInterface) shadowOf(web).getJavascriptInterface("nativeMethod")).handleMessage("back");
        settle();
        assertTrue("the page's back button closes the screen", road.isFinishing());
    }

    @Test
    public void queryPageBySingleSignOn() {
        smsLogin("13800000001");
        Activity query = open(X5WebChaxunActivity.class, new Intent(RuntimeEnvironment.getApplication(), X5WebChaxunActivity.class)
                .putExtra("appMenuId", "57"));
        assertEquals("违章查询", text(query, R.id.page_title_tv));
        String url = shadowOf(webView(query)).getLastLoadedUrl();
        assertNotNull(url);
        // `appMenuId` 57 picks the `/h5/57` page, and a ticket query parameter carries the
        // sign-on.
        assertTrue(url, url.startsWith(server.url() + "/h5/57?ticket="));
        String page = fetch(url);
        // The page greets the logged-in resident, so the server resolved the ticket to that user.
        assertTrue(page.contains("<title>违章查询</title>") && page.contains("您好，张居民"));
    }

    @Test
    public void webShopListsGoodsAndParts() {
        smsLogin("13800000001");
        Activity shop = open(ShopActivity.class);
        assertEquals("燃气商城", text(shop, R.id.page_title_tv));
        String page = fetch(shadowOf(webView(shop)).getLastLoadedUrl());
        assertTrue(page.contains("家用燃气报警器 ¥168.00（库存40）"));
        assertTrue(page.contains("壁挂炉补水阀 ¥35.00（库存8）"));
    }
}
