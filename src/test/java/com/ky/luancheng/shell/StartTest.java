/*
 * Walks a first launch with no login. The splash clock is advanced 2500 ms until the consent
 * dialog shows, then the test agrees and reaches the main screen. There it checks the four tab
 * titles, the visible login overlay, and that the overlay's button starts `LoginNewActivity`.
 */
package com.ky.luancheng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.SplashActivity;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;

import org.junit.Test;

/** The start: splash through BaseApplication, the consent dialog, agree, the main screen's tabs and its login overlay. */
public class StartTest extends AppHarness {

    @Test
    public void agreeOpensMainWithTabsAndLoginOverlay() {
        Activity splash = open(SplashActivity.class);
        pass(2500);
        View content = dialogView(splash, R.id.dialog_content);
        assertNotNull("consent dialog", content);
        // Only the characters at indexes 32 to 38 of the `jurisdiction` string are looked for in
        // the dialog text. The resource must therefore hold at least 39 characters, or `substring`
        // throws.
        assertTrue(((android.widget.TextView) content).getText().toString()
                .contains(splash.getString(R.string.jurisdiction).substring(32, 39)));

        click(dialogView(splash, R.id.dialog_sure));
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        View tabbar = main.findViewById(R.id.tabbar);
        for (String title : new String[]{"首页", "服务", "消息", "我的"}) {
            assertNotNull("tab " + title, findText(tabbar, title));
        }
        // The overlay shows because this test never logs in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.un_login_rl).getVisibility());

        click(main, R.id.go_to_login_tv);
        assertEquals(LoginNewActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
