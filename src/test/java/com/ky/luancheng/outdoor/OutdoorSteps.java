package com.ky.luancheng.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;

import org.junit.After;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** Steps the outdoor job tests share: a full stored login, the device position, list rows, pickers and results. */
abstract class OutdoorSteps extends AppHarness {

    private final Map<Activity, Intent> openedBy = new HashMap<>();

    @After
    public void forgetPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /** The device's position for the Baidu location stand-in. */
    protected static void standAt(String lat, String lng) {
        System.setProperty("baidu.location.lat", lat);
        System.setProperty("baidu.location.lng", lng);
    }

    /** Standing on a seed point. */
    protected void standAtPoint(int pointId) {
        JsonObject p = store().find("outdoorPoints", "pointId", pointId);
        standAt(Store.str(p, "wValue"), Store.str(p, "jValue"));
    }

    /** Opens the activity the given one started (for a result), keeping the request to answer later; its pull-to-refresh runs. */
    protected Activity next(Activity from) {
        Intent intent = started(from);
        try {
            Activity child = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            openedBy.put(child, intent);
            pass(1000);
            return child;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Nothing was opened since the last scan (the scan screen itself is answered by scan()). */
    protected static void assertOpenedNothing(Activity from) {
        Intent last = shadowOf(from).peekNextStartedActivity();
        assertTrue("opened " + last, last == null || last.getComponent().getClassName().endsWith(".CaptureActivity"));
    }

    /** The child finished: its result goes back to the activity that started it. */
    protected void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        shadowOf(parent).receiveResult(openedBy.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The list's rows, laid out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && h.getItemViewType() < 0x10000000) {
                out.add(h.itemView);
            }
        }
        return out;
    }

    protected static List<View> rows(Activity activity, int listId) {
        return rows((RecyclerView) activity.findViewById(listId));
    }

    /** The first row of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (View r : rows(list)) {
            if (findText(r, text) != null) {
                return r;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected static View row(Activity activity, int listId, String text) {
        return row((RecyclerView) activity.findViewById(listId), text);
    }

    /** The list on a page of the activity's view_pager (FragmentPagerAdapter pages). */
    protected static RecyclerView page(Activity activity, int position) {
        View root = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
        return root.findViewById(R.id.recyclerView);
    }

    /** The labels of the check items (CheckItemViews) in the group, each with its state text. */
    protected static List<String> items(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) group.getChildAt(i);
            out.add(texts(item));
        }
        return out;
    }

    /** The check item (a child of the group) that shows the label. */
    protected static View item(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (findText(group.getChildAt(i), label) != null) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : " ").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** A QR plate as the outdoor plates encode it. */
    protected static String plate(String qrcodeId) {
        return "{\"id\":\"" + qrcodeId + "\",\"type\":\"4\"}";
    }

    protected void assertStored(String coll, String field, Object value, String key, String expected) {
        JsonObject o = store().find(coll, field, value);
        assertNotNull(coll + " " + field + "=" + value, o);
        assertEquals(coll + "." + key, expected, Store.str(o, key));
    }
}
