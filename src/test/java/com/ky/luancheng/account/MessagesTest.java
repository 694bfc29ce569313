/*
 * Checks the message centre on the main screen's third tab. MsgCenterFragment holds one child page
 * per notice type, each with its own list. The first test compares the badge and lists with the
 * user's notices in the server store, then opens one and checks the store marks it read. It also
 * checks that the badge falls once the main screen resumes, and what mark-all-read changes. The
 * second test inserts one notice per link classification and checks the screen and extras each tap
 * starts. The third sends an alarm push and follows its dialog to the device.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.PushNewsActivity;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;
import com.ky.luancheng.fragment.MsgCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;


import standin.server.Store;

/** Messages: the lists per tab, unread badge, open one (read on the stand-in), its deep link, all read; the alarm push. */
public class MessagesTest extends AccountSteps {

    /** The list of the messages tab's page for a notice type ("1" notices, "2" announcements). */
    private static RecyclerView list(Activity main, String noticeType) {
        // Child pages are found by their "id" argument equal to the notice type; having none fails
        // with an assertion naming the type.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgCenterFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (noticeType.equals(child.getArguments().getString("id"))) return child.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        throw new AssertionError("no messages page " + noticeType);
    }

    private static TextView badge(Activity main) {
        // The badge is found by position, the second child of the third tab, so a change to the
        // tab layout moves it.
        return (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(2)).getChildAt(1);
    }

    private static int mine(Store store, String noticeType) {
        // The store keeps userId and noticeType as strings, so both are compared as text.
        return store.count("notices", n -> Store.str(n, "userId").equals("101") && Store.str(n, "noticeType").equals(noticeType));
    }

    private static String read(Store store, String noticeId) {
        return Store.str(store.find("notices", "noticeId", noticeId), "isRead");
    }

    @Test
    public void readMessagesOpenOneAndMarkAllRead() {
        loginResident();
        // The controller is kept so the main screen can be paused around the detail page and
        // resumed, which refreshes the badge.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Activity main = screen.get();
        // The badge must show exactly this count of unread notices for user 101.
        int unread = store().count("notices", n -> Store.str(n, "userId").equals("101") && Store.str(n, "isRead").equals("0"));
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals(String.valueOf(unread), badge(main).getText().toString());
        tab(main, 2);
        RecyclerView notices = list(main, "1"), announcements = list(main, "2");
        assertEquals(mine(store(), "1"), notices.getAdapter().getItemCount());
        assertEquals(mine(store(), "2"), announcements.getAdapter().getItemCount());
        assertNotNull(rowWith(announcements, "服务时间调整公告"));
        View first = rowWith(notices, "燃气安全检查通知");
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_red).getVisibility());

        click(first);
        // The read flag is set in the store by the tap itself, before the detail page is opened.
        assertEquals("1", read(store(), "1"));
        Intent opened = started(main);
        assertEquals(PushNewsActivity.class.getName(), opened.getComponent().getClassName());
        screen.pause();
        // The detail page is opened with the captured intent, so title and content come from its
        // extras.
        Activity page = open(PushNewsActivity.class, opened);
        assertEquals("燃气安全检查通知", text(page, R.id.page_title_tv));
        assertEquals("本周将对您所在小区进行入户安全检查，请留人在家。", text(page, R.id.tv_resume));
        page.finish();
        screen.resume();
        settle();
        // After resume the badge drops by one and the row's red dot is gone.
        assertEquals(String.valueOf(unread - 1), badge(main).getText().toString());
        assertEquals(View.GONE, rowWith(notices, "燃气安全检查通知").findViewById(R.id.tv_red).getVisibility());

        click(main, R.id.yijian_iv);
        // After the tap, notice 2 is read, notice 4 stays unread and the badge is hidden.
        assertEquals("1", read(store(), "2"));
        assertEquals("0", read(store(), "4"));
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    /** correspondingClassification (openType 1) → target under com.ky.luancheng, extra key=value ("canshu" is the notice's). */
    private static final String[][] LINKS = {
            {"homepage", "activity.MainActivity"}, {"message", "activity.MainActivity"},
            {"news", "activity.web.X5WebActivity", "url=3"},
            {"indoor_list", "activity.indoor.securitycheck.IndoorSecurityCheckActivity"},
            {"indoor_info", "activity.indoor.securitycheck.IndoorSecurityCheckDetailActivity", "indoorId=canshu"},
            {"indoor_mend_list", "activity.indoor.IndoorMendListActivity"},
            {"indoor_mend_info", "activity.indoor.IndoorMendListDetailActivity", "recordId=canshu"},
            {"outdoor_list", "activity.outdoor.OutdoorSecurityCheckActivity"},
            {"outdoor_info", "activity.outdoor.OutdoorUpdateSpotActivity", "outdoorId=canshu", "meed=jiance"},
            {"outdoor_mend_list", "activity.outdoor.OutdoorMendListActivity"},
            {"outdoor_mend_info", "activity.outdoor.OutdoorUpdateSpotActivity", "recordId=canshu", "meed=zhenggai"},
            {"devices_list", "activity.my.shebei.ShebeiListActivity"},
            {"devices_info", "activity.my.shebei.SelectDevicesInfoActivity", "deviceId=canshu"},
            {"yj_devices_alarm", "activity.my.shebei.SelectDevicesInfoActivity", "deviceId=canshu"},
            {"yj_devices_offline", "activity.my.shebei.SelectDevicesInfoActivity", "deviceId=canshu"},
            {"yj_devices_installationRecord", "activity.yonghushebei.ShebeiAnzhuangActivity", "deviceId=canshu"},
            {"yj_devices_alarm_handle", "activity.baojingyuangong.BaojingYuangongActivity"},
            {"push_news", "activity.PushNewsActivity", "title=消息 push_news", "pushDesc=内容 push_news"},
            {"unqualified_verification", "activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity", "type=2"}};

    @Test
    public void eachMessageLinkOpensItsScreen() {
        // User 201's existing notices are removed so the pages hold only the notices made below.
        store().remove("notices", "userId", "201");
        // Row i becomes notice 100+i with canshu 500+i. Even rows go to notices and odd rows to
        // announcements, so both pages are used. openUrl "3" is what the news link must pass on as
        // url.
        for (int i = 0; i < LINKS.length; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("noticeId", String.valueOf(100 + i));
            n.addProperty("userId", "201");
            n.addProperty("noticeType", i % 2 == 0 ? "1" : "2");
            n.addProperty("noticeTitle", "消息 " + LINKS[i][0]);
            n.addProperty("noticeContent", "内容 " + LINKS[i][0]);
            // Minutes 10+i keep the times distinct; the last row, i = 18, gets "10:28:00".
            n.addProperty("createTime", "2024-07-01 10:" + (10 + i) + ":00");
            n.addProperty("isRead", "0");
            n.addProperty("status", "0");
            n.addProperty("openType", "1");
            n.addProperty("correspondingClassification", LINKS[i][0]);
            n.addProperty("canshu", String.valueOf(500 + i));
            n.addProperty("openUrl", "3");
            store().insert("notices", n);
        }
        // openType "2" with a URL in canshu must start a view intent for that URL instead of an
        // app screen.
        JsonObject browser = new JsonObject();
        browser.addProperty("noticeId", "200");
        browser.addProperty("userId", "201");
        browser.addProperty("noticeType", "2");
        browser.addProperty("noticeTitle", "外部链接");
        browser.addProperty("createTime", "2024-06-30 10:00:00");
        browser.addProperty("isRead", "0");
        browser.addProperty("openType", "2");
        browser.addProperty("correspondingClassification", "");
        browser.addProperty("canshu", "https://www.example.org/notice/200");
        store().insert("notices", browser);

        loginEmployee();
        Activity main = open(MainActivity.class);
        tab(main, 2);
        StringBuilder wrong = new StringBuilder();
        for (int i = 0; i < LINKS.length; i++) {
            String[] link = LINKS[i];
            click(rowWith(list(main, i % 2 == 0 ? "1" : "2"), "消息 " + link[0]));
            Intent got = shadowOf(main).getNextStartedActivity();
            // When no screen was started, or the intent has no component, the name becomes the
            // intent's string form, so the mismatch line still says what happened.
            String name = got == null || got.getComponent() == null ? String.valueOf(got) : got.getComponent().getClassName();
            if (!name.equals("com.ky.luancheng." + link[1])) wrong.append(link[0]).append(": ").append(name).append('\n');
            for (int k = 2; k < link.length && got != null; k++) {
                String[] kv = link[k].split("=");
                // A value of "canshu" stands for the notice's own canshu: row 4, indoor_info,
                // expects indoorId=504.
                String want = kv[1].equals("canshu") ? String.valueOf(500 + i) : kv[1];
                if (!want.equals(String.valueOf(got.getExtras().get(kv[0])))) {
                    wrong.append(link[0]).append(": ").append(kv[0]).append('=').append(got.getExtras().get(kv[0])).append('\n');
                }
            }
            // Every link tap marks its notice read, including links that lead back to
            // MainActivity.
            assertEquals(link[0] + " read", "1", read(store(), String.valueOf(100 + i)));
        }
        assertEquals("", wrong.toString());
        click(rowWith(list(main, "2"), "外部链接"));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.org/notice/200", view.getDataString());
    }

    @Test
    public void deviceAlarmPushShowsDialogThatOpensDevice() {
        // Every media source gets a 3000 ms duration with no preparation delay, so a MediaPlayer
        // created for the alarm can play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The alias is "admin" plus the employee's userId; the push below is addressed to it.
        String alias = "admin" + loginEmployee().userId;
        Activity main = open(MainActivity.class);
        JPushInterface.setAlias(main, alias, null); // as the employee's password login sets it
        // The payload's openType "3" and id "DEV-0007" are what the dialog's button must pass on
        // as the deviceId extra.
        JPushInterface.pushMessage(main, alias, "燃气报警", "{\"openType\":\"3\",\"id\":\"DEV-0007\",\"title\":\"燃气报警\"}");
        settle();
        View button = dialogView(main, R.id.tv_submit);
        assertNotNull("alarm dialog", button);
        assertNotNull(dialogView(main, R.id.imv_jingbao));
        // Confirming closes the alarm dialog and starts the device detail screen for that device.
        click(button);
        assertNull(dialogView(main, R.id.tv_submit));
        Intent device = started(main);
        assertEquals(SelectDevicesInfoActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("DEV-0007", device.getStringExtra("deviceId"));
    }
}
