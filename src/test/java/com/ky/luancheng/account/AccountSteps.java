package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.SplashActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.utils.MMKVUtil;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the account tests share: the start through the consent dialog, the main screen's tabs, rows of lists and grids,
 * gesture drawing, results handed back, and what a new process of the app starts without.
 */
public abstract class AccountSteps extends AppHarness {

    /** From the launcher: splash, agree on the consent dialog, the main screen. */
    protected static Activity startToMain() {
        Activity splash = open(SplashActivity.class);
        pass(2500);
        View agree = dialogView(splash, R.id.dialog_sure);
        assertNotNull("consent dialog", agree);
        click(agree);
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Types into the field with the id inside parent (for the app's compound fields, e.g. a password view). */
    protected static void typeIn(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** Draws a pattern over a 3x3 gesture pad: dots numbered 1-9, row by row. */
    protected static void drawPattern(View pad, int... dots) {
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float ox = (pad.getWidth() - cell * 3) / 2f, oy = (pad.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int d = dots[i] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, ox + cell * (d % 3) + cell / 2, oy + cell * (d / 3) + cell / 2, 0));
        }
        int last = dots[dots.length - 1] - 1;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length * 20, MotionEvent.ACTION_UP,
                ox + cell * (last % 3) + cell / 2, oy + cell * (last / 3) + cell / 2, 0));
        settle();
    }

    private static Intent lastRequest;

    /** Opens the activity that from started for a result (as the system would). */
    protected static Activity openForResult(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing for a result", request);
        lastRequest = request.intent;
        try {
            return open(Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class), request.intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result the child set back to from (the child was opened by openForResult). */
    protected static void deliver(Activity from, Activity child) {
        shadowOf(from).receiveResult(lastRequest, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Taps the button of the latest plain AlertDialog. */
    protected static void answerAlert(int which) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /**
     * A new process of the app: the harness's fresh singletons, and MMKV pointed elsewhere for a moment so that the
     * next MMKVUtil reads its folder again from the file instead of the values the last one held in memory.
     */
    protected static void newProcess() {
        AppHarness.newProcess();
        MMKV.initialize(RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath(), null);
    }

    /** A stored login with the service menus that getUserInfo hands out for it, kept as the app's logins keep them. */
    protected LoginUserInfo withMenus(LoginUserInfo info) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/appApi/getUserInfo").openConnection();
            http.setRequestProperty("Authorization", MMKVUtil.getInstance().readStringFromMMKV("token", ""));
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                info.appMenu = new Gson().fromJson(in, UserInfoResp.class).appMenu;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        BaseApplication.updateLoginUserInfo(info);
        return info;
    }

    /** The text of the latest toast, also when the app shows it in its own view (ToastUtils.showRoundRectToast). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.toastTextView)).getText().toString();
        }
        return lastToast();
    }

    /** The row of a list that shows the text, scrolled into view; null if no row does. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && findText(row.itemView, text) != null) return row.itemView;
        }
        return null;
    }

    /** Taps the row (of a list or a grid) that shows the text; fails if none does. */
    protected static void clickRow(ViewGroup list, String text) {
        if (list instanceof RecyclerView) {
            View row = rowWith((RecyclerView) list, text);
            assertNotNull("no row shows " + text, row);
            click(row);
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
                AdapterView<?> grid = (AdapterView<?>) list;
                int position = grid.getPositionForView(row);
                grid.performItemClick(row, position, grid.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The grids under root (the service menus show one per group). */
    protected static List<GridView> grids(View root) {
        List<GridView> out = new ArrayList<>();
        if (root instanceof GridView) out.add((GridView) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(grids(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Taps the tab at index (0 home, 1 service, 2 messages, 3 mine) on the main screen's tab bar. */
    protected static void tab(Activity main, int index) {
        click(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(index));
    }
}
