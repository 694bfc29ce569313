package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Steps on the dual-control screens: pickers, tab pages, list rows, screens opened for a result. */
abstract class DualControlSteps extends AppHarness {

    /** A screen the test opened for a result, with the request it answers. */
    static final class Child<T extends Activity> {
        final T activity;
        final ShadowActivity.IntentForResult request;
        final Activity parent;

        Child(Activity parent, ShadowActivity.IntentForResult request, T activity) {
            this.parent = parent;
            this.request = request;
            this.activity = activity;
        }

        /** Hands the child's result back to the screen that opened it. */
        void back() {
            shadowOf(parent).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            settle();
        }
    }

    /** Opens the screen that the activity (or one of its fragments) started for a result. */
    static <T extends Activity> Child<T> child(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing for a result", request);
        assertTrue(request.intent.getComponent().getClassName(), request.intent.getComponent().getClassName().equals(type.getName()));
        T activity = open(type, request.intent);
        return new Child<>(from, request, activity);
    }

    /** The texts of the list dialog showing now. */
    static List<String> choices() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        dialog.cancel();
        settle();
        return items;
    }

    /** Taps a picker field and chooses one of its items. */
    static void pick(Activity a, int id, String text) {
        click(a, id);
        choose(text);
    }

    /** Taps a date field and confirms the date the picker offers (today, or the earliest allowed day). */
    /** Submits the open case postponed (延期 是): refused without a date, then sent with one. */
    static void submitPostponed(Activity a) {
        pick(a, R.id.tv_yanqi, "是");
        click(a, R.id.tv_submit);
        assertEquals("请选择延期时间", lastToast());
        pickDate(a, R.id.tv_yanqi_time);
        click(a, R.id.tv_submit);
    }

    static void pickDate(Activity a, int id) {
        click(a, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps the "add picture" cell of a photo grid and answers the picker with n photos. */
    static void addPhotos(Activity a, int gridId, int n) {
        RecyclerView grid = a.findViewById(gridId);
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        assertNotNull("no add cell", add);
        click(add.itemView);
        pickPhotos(a, n);
    }

    /** The page of a tab screen whose tab has this title, after selecting it. */
    static View tab(FragmentActivity a, String title) {
        TabLayout tabs = a.findViewById(R.id.title_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (custom != null && title.equals(((TextView) custom.findViewById(R.id.text_view)).getText().toString())) {
                tabs.getTabAt(i).select();
                settle();
            }
        }
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && title.equals(f.getArguments().getString("name"))) {
                return answered(f.getView());
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Waits for the list under root to get the stand-in's answer (rows or the empty view) and lays all rows out. */
    static View answered(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil("list answer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return root;
    }

    /** The texts of one view in every row of the list under root. */
    static List<String> rows(View root, int textId) {
        RecyclerView list = answered(root).findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** Waits (for a list reloaded after a change) until a list (of a tab page, or with tab null the screen's) shows these texts in this view of its rows. */
    static void assertRows(List<String> expected, FragmentActivity a, String tab, int textId) {
        List<String>[] last = new List[1];
        try {
            waitUntil(tab + " " + expected, () -> expected.equals(last[0] = rows(tab == null ? a.getWindow().getDecorView() : tab(a, tab), textId)));
        } catch (AssertionError e) {
            assertEquals(expected, last[0]);
        }
    }

    /** Waits until a text view shows this text (a reloaded count). */
    static void assertText(String expected, Activity a, int id) {
        try {
            waitUntil(expected, () -> expected.equals(text(a, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(a, id));
        }
    }

    /** Taps the list row that shows this text. */
    static void tapRow(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    JsonObject row(String coll, String field, Object value) {
        JsonObject o = store().find(coll, field, value);
        assertNotNull(coll + " " + field + "=" + value, o);
        return o;
    }

    static List<String> list(String... s) {
        return Arrays.asList(s);
    }
}
