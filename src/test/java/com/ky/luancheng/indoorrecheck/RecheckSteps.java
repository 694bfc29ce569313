package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ky.luancheng.AppHarness;

import org.robolectric.shadows.ShadowActivity;


/**
 * Steps the recheck tests share on top of AppHarness: opening the screen another one started (also for a result,
 * and handing its result back), tapping a row of a list, and reading what a row shows.
 */
abstract class RecheckSteps extends AppHarness {

    /** A screen opened for a result, with the request it answers. */
    static final class Child<T extends Activity> {
        final T activity;
        final Intent request;

        Child(T activity, Intent request) {
            this.activity = activity;
            this.request = request;
        }
    }

    /** Opens the screen of the given type that `from` started last (skipping others it started before). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " did not start " + type.getSimpleName(), found);
        return open(type, found);
    }

    /** Opens the screen of the given type that `from` started for a result. */
    static <T extends Activity> Child<T> nextForResult(Activity from, Class<T> type) {
        Intent request = null;
        for (ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult(); r != null;
             r = shadowOf(from).getNextStartedActivityForResult()) {
            if (type.getName().equals(r.intent.getComponent().getClassName())) {
                request = r.intent;
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + " for a result", request);
        return new Child<>(next(from, type), request);
    }

    /** Hands the result the child finished with back to the screen that opened it. */
    static void returnTo(Activity from, Child<?> child) {
        shadowOf(from).receiveResult(child.request, shadowOf(child.activity).getResultCode(),
                shadowOf(child.activity).getResultIntent());
        settle();
    }

    /** Drops what the screen started for a result so far (a scan or picker is answered next). */
    static void forgetRequests(Activity from) {
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // drained
        }
    }

    /** The list of a screen, laid out so its rows exist. */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        assertNotNull("no list", rv);
        layOut(rv);
        return rv;
    }

    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** The rows of a list's data (an adapter's empty view is no row). */
    static int rows(RecyclerView rv) {
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        }
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row view at a position. */
    static View row(RecyclerView rv, int position) {
        layOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the row at a position. */
    static void tapRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    /** Taps the first row that shows the text. */
    static void tapRow(RecyclerView rv, String text) {
        layOut(rv);
        for (int i = 0; i < rows(rv); i++) {
            View v = row(rv, i);
            if (findText(v, text) != null) {
                click(v);
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** The child of a list of check items (check_list_ll) that shows the text. */
    static View checkItem(ViewGroup items, String text) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (findText(items.getChildAt(i), text) != null) {
                return items.getChildAt(i);
            }
        }
        fail("no check item " + text);
        return null;
    }

    /** The answer (是 / 否) a check-item row shows. */
    static String answerOf(View item) {
        return ((TextView) item.findViewById(com.ky.luancheng.R.id.state_tv)).getText().toString();
    }

    /** The texts a row shows, joined. */
    static String rowText(RecyclerView rv, int position) {
        StringBuilder sb = new StringBuilder();
        collect(row(rv, position), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
