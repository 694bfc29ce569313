package com.ky.luancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.ReClickHelper;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Base of the job tests: the stand-in server is up on loopback before the app's networking classes load, the
 * app's permissions are granted, and the helpers drive the real screens as a user would and wait for the
 * stand-in's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StandInServer server;

    @Before
    public void upServerAndPermissions() {
        server = StandInServer.start();
        server.reset();
        newProcess();
        MMKVUtil.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * The app's process-wide singletons outlive a test's Application in this JVM; each test starts as a new process
     * would: MMKV and local broadcasts bound to this test's Application, no earlier tap remembered by the click guard,
     * and an EventBus without the subscribers of earlier tests' activities that were never destroyed (a stale
     * MainActivity answers a login event with a location request of its own, and the app's one BdLocationUtil client
     * then stops the request of the screen under test).
     */
    protected static void newProcess() {
        try {
            forget(MMKVUtil.class, "mInstance", null);
            forget(LocalBroadcastManager.class, "mInstance", null);
            forget(ReClickHelper.class, "sLastClickTime", Long.MIN_VALUE / 2);
            forget(EventBus.class, "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void forget(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected Store store() {
        return server.store();
    }

    /** A stored login of a seed user, as the app keeps it after its own login: token, user type and user info. */
    protected LoginUserInfo loginAs(String phone) {
        JsonObject user = store().find("users", "phonenumber", phone);
        assertNotNull("no seed user " + phone, user);
        String token = store().newToken(Store.str(user, "userId"));
        String userType = user.get("userType").getAsString();
        MMKVUtil.getInstance().saveStringToMMKV("token", token);
        SharedPreferencesUtil.saveStringData("token", token);
        MMKVUtil.getInstance().saveStringToMMKV("userType", userType);
        MMKVUtil.getInstance().saveBooleanToMMKV("JURISDICTION", true);
        MMKVUtil.getInstance().saveBooleanToMMKV("quanxian", true);
        LoginUserInfo info = new LoginUserInfo(true);
        info.userId = user.get("userId").getAsInt();
        info.userName = Store.str(user, "userName");
        info.nickName = Store.str(user, "nickName");
        info.phone = phone;
        info.userType = userType;
        info.userTypeDesc = Store.str(user, "postGroup");
        info.roleIdGroup = Store.str(user, "roleIdGroup");
        info.addressRegion = Store.str(user, "areaName");
        info.addressRegionCode = Store.str(user, "areaCode");
        info.addressDetail = Store.str(user, "detailAddress");
        BaseApplication.updateLoginUserInfo(info);
        return info;
    }

    /** The seed employee (admin_user). */
    protected LoginUserInfo loginEmployee() {
        return loginAs("13900000002");
    }

    /** The seed resident (ordinary_users). */
    protected LoginUserInfo loginResident() {
        return loginAs("13800000001");
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** Activities a test opened; they are destroyed after it, so their EventBus and broadcast registrations end too. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void destroyOpened() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that already finished or failed to start
            }
        }
        OPENED.clear();
    }

    /** The next activity the given one started, or fails. */
    protected static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    /** Opens the activity that the given one started, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = started(from);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what is due on the main looper and gives the stand-in's answers time to arrive: about half a second, and on
     * while the stand-in is still answering or its answers wait on the main looper (10 s at the most).
     */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            long now = System.currentTimeMillis();
            if (standInAnswering()) quietSince = now;
            if (i >= 25 && now - quietSince >= 150 && shadowOf(Looper.getMainLooper()).isIdle() || now > end) return;
            sleep(20);
        }
    }

    /** Whether a stand-in's request thread is at work (it waits, parked, between requests). */
    private static boolean standInAnswering() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        int n = root.enumerate(threads, true);
        for (int k = 0; k < n; k++) {
            Thread.State state = threads[k].getState();
            if ("standin-server".equals(threads[k].getName())
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) return true;
        }
        return false;
    }

    /** Confirms the date dialog and then, when one follows, the time dialog, at their preset values. */
    protected static void confirmDateTime() {
        Dialog date = ShadowDialog.getLatestDialog();
        ((AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog time = ShadowDialog.getLatestDialog();
        if (time != date && time instanceof AlertDialog && time.isShowing()) {
            ((AlertDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
    }

    /** Lets the given time pass on the main looper's clock (animations, delayed posts). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks a view; the clock moves past the app's double-click guard first. */
    protected static void click(View view) {
        assertNotNull("no view to click", view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull("no text field", view);
        view.setText(text);
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull("no text view", view);
        return view.getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The roots of the dialogs showing over the activity: DialogFragments first, then the latest plain dialog. */
    protected static List<View> dialogRoots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    Dialog d = ((DialogFragment) f).getDialog();
                    if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    /** A view with the id in a dialog over the activity, or null. */
    protected static View dialogView(Activity activity, int id) {
        for (View root : dialogRoots(activity)) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** A view with the id in the latest popup window. */
    protected static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The visible radio button on the activity's screen that reads exactly the word: choices are made by what the user reads. */
    protected static RadioButton radio(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof RadioButton && ((RadioButton) v).getText().toString().equals(word)) return (RadioButton) v;
        }
        throw new AssertionError("no radio button reads " + word);
    }

    /** Answers the scan screen that the activity opened for a result: the code is typed into the scan stand-in and confirmed. */
    protected static void scan(Activity from, String code) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " opened no scan", request);
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, request.intent);
        View root = capture.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("capture_input")).setText(code);
        root.findViewWithTag("capture_ok").performClick();
        shadowOf(from).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
    }

    /** Answers the picture picker that the activity opened for a result with the given number of new PNG photos. */
    protected static List<LocalMedia> pickPhotos(Activity from, int count) {
        return pickPhotos(from, count, false);
    }

    /**
     * Answers the picture picker or camera that the activity opened for a result with new PNG photos; compressed, each
     * comes back as the picture library leaves it for isCompress(true): the original plus an "IMG_CMP_" copy.
     */
    protected static List<LocalMedia> pickPhotos(Activity from, int count, boolean compressed) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " opened no picture picker", request);
        List<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = SystemClock.uptimeMillis() + "_" + System.nanoTime() % 100000 + "_" + i + ".png";
            File file = png(new File(from.getCacheDir(), "photo_" + name));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setFileName(file.getName());
            media.setMimeType("image/png");
            media.setWidth(1);
            media.setHeight(1);
            media.setSize(PNG.length);
            if (compressed) {
                media.setCompressed(true);
                media.setCompressPath(png(new File(from.getCacheDir(), "IMG_CMP_" + name)).getAbsolutePath());
            }
            photos.add(media);
        }
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        settle();
        return photos;
    }

    private static File png(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Picks the entry with the text in the list dialog showing last (the app's pick lists); waits for it to show. */
    protected static void choose(String text) {
        waitUntil("a list with " + text, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && entries(d).contains(text);
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(entries(dialog).indexOf(text));
        settle();
    }

    private static List<String> entries(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        if (dialog.getListView() != null && dialog.getListView().getAdapter() != null) {
            for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
                items.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
            }
        }
        return items;
    }

    /** Draws a stroke across the view with the finger (a signature). */
    protected static void sign(View pad) {
        assertNotNull("no signature pad", pad);
        long t = SystemClock.uptimeMillis();
        float w = Math.max(pad.getWidth(), 200), h = Math.max(pad.getHeight(), 100);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0));
        for (int i = 1; i <= 5; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.1f), h * (0.5f + (i % 2) * 0.2f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.7f, h * 0.5f, 0));
    }

    /** A 1x1 PNG picture. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
            8, 2, 0, 0, 0, (byte) 0x90, 'w', 'S', (byte) 0xde, 0, 0, 0, 12, 'I', 'D', 'A', 'T', 8, (byte) 0xd7, 99, (byte) 0xf8,
            (byte) 0xcf, (byte) 0xc0, 0, 0, 3, 1, 1, 0, 24, (byte) 0xdd, (byte) 0x8d, (byte) 0xb0, 0, 0, 0, 0, 'I', 'E', 'N', 'D',
            (byte) 0xae, 'B', '`', (byte) 0x82};

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
