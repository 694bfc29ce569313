package com.ky.luancheng.indoor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;
import com.ky.luancheng.ui.CheckItemView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Store;

/** Steps the indoor tests share: the pick lists, the tab lists and the check-item rows of the indoor screens. */
abstract class IndoorSteps extends AppHarness {

    /** The entries of the pick list showing last. */
    static List<CharSequence> choices() {
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    /** Waits for the activity of that type to be started from the given one (after the stand-in's answer), and opens it. */
    static Activity next(Activity from, Class<? extends Activity> type) {
        startedBy(from, type.getName());
        return open(type, started(from));
    }

    /** Waits for the activity of that class name to be started from the given one; its intent (not taken off the list). */
    static Intent startedBy(Activity from, String className) {
        waitUntil(className + " started", () -> {
            Intent top = shadowOf(from).peekNextStartedActivity();
            return top != null && className.equals(top.getComponent().getClassName());
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Waits until the latest toast is the given text. */
    static void toast(String text) {
        waitUntil("toast " + text + " (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }

    /** The list of the pager page showing (the tab lists of the indoor list screens). */
    static RecyclerView pageList(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertNotNull("page not shown", page);
        return page.findViewById(R.id.recyclerView);
    }

    /** Waits until a list got the stand-in's answer (rows, or its empty view) and gives its rows. */
    static <T> List<T> loaded(RecyclerView list) {
        waitUntil("the list's answer", () -> {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
            return a != null && (!a.getData().isEmpty() || a.getEmptyLayout() != null);
        });
        return rows(list);
    }

    /** Waits until the text view shows the text. */
    static void shows(Activity activity, int id, String text) {
        waitUntil("«" + text + "» shown", () -> text.equals(text(activity, id)));
    }

    /** The rows a list shows, as the adapter holds them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return new ArrayList<>(((BaseQuickAdapter<T, ?>) list.getAdapter()).getData());
    }

    /** Taps the row at the position of a list (the adapter's item click, as a tap on the row does). */
    static void tapRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        click(shown(list, position));
    }

    /** The row at the position of a list, scrolled to and laid out (a photo row is as wide as the list). */
    static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The check-item rows (CheckItemView) under a group. */
    static List<CheckItemView> itemViews(Activity activity) {
        ViewGroup group = activity.findViewById(R.id.check_list_ll);
        List<CheckItemView> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add((CheckItemView) group.getChildAt(i));
        }
        return views;
    }

    /** The label and the answer shown on a check-item row. */
    static String label(CheckItemView v) {
        return ((android.widget.TextView) v.findViewById(R.id.label_tv)).getText().toString();
    }

    static String answer(CheckItemView v) {
        return ((android.widget.TextView) v.findViewById(R.id.state_tv)).getText().toString();
    }

    /** The stored objects of a collection whose field equals the value. */
    List<JsonObject> stored(String coll, String field, Object value) {
        return store().filter(coll, o -> String.valueOf(value).equals(Store.str(o, field)));
    }
}
