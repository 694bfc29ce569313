/*
 * Checks what happens before and around the main screen: the consent dialog on SplashActivity,
 * what a restart keeps, and the update prompt on MainActivity. newProcess() resets the harness and
 * reopens MMKV, so anything read after it must come from files. Inserting a release into store()
 * changes what the server reports the next time MainActivity opens.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.SplashActivity;
import com.ky.luancheng.x5Webview.WebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: consent (decline, policy links, agree), consent kept across a restart, the update check. */
public class ConsentAndUpdateTest extends AccountSteps {

    /**
     * links[0] and links[1] are the two ClickableSpans in the consent text, in the order getSpans
     * returns them. The first needs its AlertDialog confirmed before WebActivity is started.
     */
    @Test
    public void declineClosesAndPolicyLinkOpensWebPage() {
        Activity splash = open(SplashActivity.class);
        pass(2500);
        TextView content = (TextView) dialogView(splash, R.id.dialog_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        Intent page = started(splash);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私权政策", page.getStringExtra("title"));
        // The intent is opened to check that WebActivity shows its title extra and loads its url
        // extra.
        Activity web = open(WebActivity.class, page);
        assertEquals("隐私权政策", text(web, R.id.page_title_tv));
        assertEquals(page.getStringExtra("url"), ((WebView) web.findViewById(R.id.web_view)).getUrl());
        links[1].onClick(content);
        assertEquals("用户协议", started(splash).getStringExtra("title"));

        // Declining finishes the splash with no activity started after it.
        click(dialogView(splash, R.id.dialog_clear));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentAndLoginAreRememberedByTheNextStart() {
        newProcess(); // the app's MMKV now lives in this test's app folder
        Activity main = startToMain();
        // Logs in by SMS code with the agreement box ticked, so consent and a token are both
        // stored before the restart.
        click(main, R.id.go_to_login_tv);
        Activity login = follow(main);
        type(login, R.id.phone_et, "13800000001");
        click(login, R.id.tv_yanzhengma);
        type(login, R.id.code_et, server.lastSmsCode("13800000001"));
        click(login, R.id.checkbox);
        click(login, R.id.get_submit_tv);
        assertEquals("登陆成功", lastToast());

        // The second restart drops all in-memory state; the splash must then read consent and the
        // login back from the MMKV files.
        newProcess();
        Activity splash = open(SplashActivity.class);
        pass(2500);
        assertTrue("no consent dialog the second time", splash.isFinishing());
        Activity again = follow(splash);
        assertEquals(MainActivity.class, again.getClass());
        assertEquals(View.GONE, again.findViewById(R.id.un_login_rl).getVisibility());
    }

    @Test
    public void updateCheckPromptsOnlyForNewerVersion() {
        Activity main = startToMain();
        // The first start asks for unknown-sources install permission through
        // startActivityForResult. Granting it on the shadow package manager and returning
        // RESULT_OK lets the update check run, and it finds no newer release.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        settle();
        assertFalse("no prompt for the same version", ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // A release with versionCode 120 and version 1.2.0 is inserted, and the prompt below
        // appears only because the server now reports it.
        JsonObject release = new JsonObject();
        release.addProperty("packageName", "com.ky.luancheng");
        release.addProperty("type", "1");
        release.addProperty("version", "1.2.0");
        release.addProperty("versionCode", 120);
        release.addProperty("desc", "修复已知问题<br>优化安检流程");
        release.addProperty("url", server.url() + "/profile/apk/app-1.2.0.apk");
        release.addProperty("isForce", 0);
        store().insert("appVersions", release);
        // A fresh MainActivity runs the check again; the title carries the version string, and
        // each <br> in desc becomes a newline in the message.
        open(MainActivity.class);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertEquals("是否升级到1.2.0版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("修复已知问题\n优化安检流程", shadowOf(prompt).getMessage().toString());
    }
}
