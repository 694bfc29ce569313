/*
 * start() is the only public method: it builds one activity, calls settle() so queued main-looper
 * work runs, then hands the activity to show(), and may repeat this for the activity that the
 * consent tap starts. show() and findDialogView() both use dialogRoots(), which gathers showing
 * DialogFragment dialogs and the latest plain Dialog. As a result, a screen's dialogs are printed
 * and saved apart from the activity's own decor view. print() writes the tree to standard output
 * and save() draws a view into a PNG, and neither changes the views.
 */
package com.ky.luancheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ky.luancheng.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.StandInServer;

/**
 * The app's start, not a test (surefire's default includes skip its name): README's start command runs it.
 * It brings up the stand-in server on loopback, lets Robolectric create BaseApplication from the manifest, opens the
 * launcher activity (SplashActivity) and lets the looper run; it prints each screen's view tree and saves a PNG under
 * target/screens/. Options: -Dopen=&lt;activity class&gt; opens that activity instead; -Dagree=true taps agree on the
 * consent dialog and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        System.out.println("stand-in server: " + StandInServer.get().url());
        String open = System.getProperty("open", "");
        Activity activity;
        if (!open.isEmpty()) {
            // An unknown class name throws ClassNotFoundException and a non-activity throws
            // ClassCastException here, so the run ends before anything is shown.
            Class<? extends Activity> type = Class.forName(open).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        } else {
            activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        }
        // Work queued during setup() and replies to the app's requests only run inside settle(),
        // so calling show() earlier would capture the layout as it was before those replies.
        settle();
        show(activity, "start");
        // Boolean.getBoolean is true only when the agree property reads true (case ignored), and
        // the consent tap is skipped whenever open is set.
        if (open.isEmpty() && Boolean.getBoolean("agree")) {
            View sure = findDialogView(activity, R.id.dialog_sure);
            if (sure != null) {
                sure.performClick();
                settle();
                // getNextStartedActivity pops the intent Robolectric recorded for the click
                // instead of launching anything, so the next activity is built by hand from that
                // intent, extras included.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity second = Robolectric.buildActivity(type, next).setup().get();
                    settle();
                    show(second, "next");
                }
            }
        }
    }

    /** Lets the main looper run through 3 s of animations and any answers of the stand-in server. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms of looper time add up to the 3 s. The 20 ms real sleep between
        // rounds gives work done off the main thread time to post back before the next round.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View findDialogView(Activity activity, int id) {
        for (View root : dialogRoots(activity)) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * A plain activity gets only the latest-dialog check. The contains test stops a
     * DialogFragment's dialog, which can also be the latest Dialog, from being listed twice. Only
     * the most recent plain Dialog is looked at, so an older one still showing beneath it is not
     * listed.
     */
    private static java.util.List<View> dialogRoots(Activity activity) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Files are named after name: with name start and one showing dialog, this saves start.png and
     * then start-dialog0.png, with the dialog index rising in dialogRoots() order.
     */
    private static void show(Activity activity, String name) throws Exception {
        System.out.println("=== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        save(root, name);
        int n = 0;
        for (View dialog : dialogRoots(activity)) {
            System.out.println("=== dialog over " + activity.getClass().getSimpleName());
            print(dialog, "");
            save(dialog, name + "-dialog" + (n++));
        }
    }

    /**
     * Views that are not VISIBLE are dropped along with their whole subtree. Each level of depth
     * adds two spaces of indent, so a child of the decor view prints two spaces in.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // ids made in code have no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View v, String name) throws Exception {
        // Both sizes are clamped to at least 1 because createBitmap rejects zero, which an
        // unmeasured view reports. Such a view saves as a 1x1 white image.
        int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so without this fill a view with no
        // background of its own would save see-through.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
