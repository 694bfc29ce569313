package com.ky.luancheng.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;


/** Steps of the enterprise screens on top of the harness: list dialogs, the map picker, list rows, screens opened for a result. */
abstract class EnterpriseSteps extends AppHarness {

    /** A screen the given one opened for a result, and the request, so its result can be handed back. */
    static final class Opened<T extends Activity> {
        final T activity;
        final ShadowActivity.IntentForResult request;

        Opened(T activity, ShadowActivity.IntentForResult request) {
            this.activity = activity;
            this.request = request;
        }
    }

    /** Opens the screen the activity started for a result. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> Opened<T> openForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing for a result", request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T activity = open(type, request.intent);
        return new Opened<>(activity, request);
    }

    /** Hands the finished screen's result back to the one that opened it. */
    static void returnResult(Activity from, Opened<?> opened) {
        assertTrue(opened.activity.getClass().getSimpleName() + " is still open", opened.activity.isFinishing());
        shadowOf(from).receiveResult(opened.request.intent, shadowOf(opened.activity).getResultCode(),
                shadowOf(opened.activity).getResultIntent());
        settle();
    }

    /** Picks the map's centre (the device's fix) in the map screen the activity opened, and confirms it. */
    static void pickOnMap(Activity from) {
        Opened<BaiduMapActivity> map = openForResult(from, BaiduMapActivity.class);
        click(map.activity, R.id.bmapView);
        click(map.activity, R.id.name_right);
        returnResult(from, map);
    }

    /** The first visible TextView under root whose whole text is the given text, or null. */
    static TextView findExact(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findExact(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text view showing exactly text under root, scrolling the lists under view through their rows to find it. */
    private static View scrollTo(View root, View view, String text) {
        View found = findExact(root, text);
        if (found == null && view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                found = findExact(root, text);
            }
        } else if (found == null && view instanceof ViewGroup) {
            for (int i = 0; found == null && i < ((ViewGroup) view).getChildCount(); i++) {
                found = scrollTo(root, ((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }

    /** The root view of the pager's current page (pages carry FragmentPagerAdapter's tags). */
    static View page(FragmentActivity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem());
        assertNotNull("no current page", f);
        return f.getView();
    }

    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row (RecyclerView or AdapterView item) under root that has a text view showing exactly the given text. */
    static void tapRow(View root, String text) {
        View view = scrollTo(root, root, text);
        assertNotNull("no row showing " + text, view);
        View child = view;
        for (ViewParent p = view.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (p instanceof RecyclerView) {
                click(child);
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        throw new AssertionError(text + " is not in a list row");
    }
}
