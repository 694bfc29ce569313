package com.ky.luancheng.content;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.AppHarness;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the content tests share: list rows, the web page's HTML, the date and region pickers, pager pages. */
public abstract class ContentSteps extends AppHarness {

    /** Lays a list out so its rows are bound. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The bound row showing the text, or null. */
    static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of one view id in every bound row, in order. */
    static List<String> column(RecyclerView list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        }
        return out;
    }

    static void clickRow(RecyclerView list, String text) {
        View r = row(list, text);
        assertNotNull("no row " + text, r);
        click(r);
    }

    /** The HTML the page's web view was given. */
    static String html(Activity page) {
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view", web);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Picks the given names level by level in the region picker popup, then confirms it. */
    static void pickRegion(String... names) {
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String name : names) {
            RecyclerView list = find(picker, RecyclerView.class);
            View r = row(list, name);
            assertNotNull("no region " + name, r);
            click(findText(r, name));
        }
        click(picker.findViewById(com.ky.luancheng.R.id.tvSure));
    }

    /** The text of the latest toast, plain or with its own view (the app's round-rect toast). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("no toast", t);
        if (t.getView() == null) return lastToast();
        android.widget.TextView v = t.getView().findViewById(com.ky.luancheng.R.id.toastTextView);
        return v.getText().toString();
    }

    /** Taps the first tile of a picture strip (the add tile), then 相册 in the dialog, and answers the picker with n photos. */
    static void addPhotos(Activity activity, int stripId, int n) {
        RecyclerView strip = activity.findViewById(stripId);
        laidOut(strip);
        click(strip.getChildAt(0));
        View album = dialogView(activity, com.ky.luancheng.R.id.add_pic_album);
        if (album != null) click(album);
        pickPhotos(activity, n);
    }

    /** The view of the pager page (fragment) whose "id" argument is the given index. */
    static View page(Activity activity, int index) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("id", -1) == index && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }
}
