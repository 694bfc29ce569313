package com.ky.luancheng.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;



import java.util.List;

import standin.server.Store;

/** Steps the resident-service tests share: the real SMS login, list pickers, date dialogs, popups, rows and QR codes. */
public abstract class ServicesHarness extends AppHarness {

    /** The resident logs in on LoginNewActivity with the SMS code the stand-in sent. */
    protected void smsLogin(String phone) {
        Activity login = open(LoginNewActivity.class);
        type(login, R.id.phone_et, phone);
        click(login, R.id.tv_yanzhengma);
        String code = server.lastSmsCode(phone);
        assertNotNull("no SMS code sent", code);
        type(login, R.id.code_et, code);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.get_submit_tv);
        waitUntil("login", () -> BaseApplication.isValidLogin() && login.isFinishing());
    }

    protected JsonObject row(String coll, String field, Object value) {
        JsonObject o = store().find(coll, field, value);
        assertNotNull(coll + " has no " + field + "=" + value, o);
        return o;
    }

    protected String field(String coll, String key, Object id, String field) {
        return Store.str(row(coll, key, id), field);
    }

    /** Hands the result the finished screen set back to the activity that opened it for a result. */
    protected static void returnResult(Activity to, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(to).getNextStartedActivityForResult();
            assertNotNull(to.getClass().getSimpleName() + " opened no " + finished.getClass().getSimpleName(), r);
        } while (!finished.getClass().getName().equals(r.intent.getComponent().getClassName()));
        shadowOf(to).receiveResult(r.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Delivers a result to the activity for the screen of the given type that it opened for a result. */
    protected static void returnResult(Activity to, Class<? extends Activity> opened, int resultCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(to).getNextStartedActivityForResult();
            assertNotNull(to.getClass().getSimpleName() + " opened no " + opened.getSimpleName(), r);
        } while (!opened.getName().equals(r.intent.getComponent().getClassName()));
        shadowOf(to).receiveResult(r.intent, resultCode, null);
        settle();
    }

    /** The content of the latest popup window. */
    protected static View popup() {
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** Lays out a list so its rows are bound, then returns the row whose text holds the given text. */
    protected static View listRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (findText(child, text) != null) return child;
        }
        return null;
    }

    /** The list of the pager tab whose fragment was given that "name" (the tab title). */
    protected static RecyclerView tabList(Activity activity, String tab) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && tab.equals(f.getArguments().getString("name")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The row at a position, after laying the list out. */
    protected static View rowAt(RecyclerView list, int position) {
        listRow(list, "\u0000");
        return list.getChildAt(position);
    }

    protected static int rowCount(RecyclerView list) {
        listRow(list, "\u0000");
        if (list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text a QR bitmap holds. */
    protected static String decodeQr(Bitmap bitmap) {
        assertNotNull("no QR bitmap", bitmap);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // a clean drawn code: the finder-pattern search misses some of them, so it is read as a pure barcode
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError("not a QR code", e);
        }
    }

    /**
     * The payment of the QR link is made: the stand-in never answers paid by itself, so the test marks the payment paid
     * in its store as the payment provider's notice would (the fee is prepaid; a final bill moves the order to 待评价).
     */
    protected String payAsCustomer(String link) {
        String code = link.substring(link.lastIndexOf('/') + 1);
        JsonObject pay = store().find("servicePayments", "payCode", code);
        assertNotNull("no payment " + code, pay);
        JsonObject order = store().find("serviceOrders", "orderId", Store.str(pay, "orderId"));
        double amount = pay.get("amount").getAsDouble();
        JsonObject paid = new JsonObject();
        paid.addProperty("paid", true);
        store().update("servicePayments", "payCode", code, paid);
        JsonObject changes = new JsonObject();
        changes.addProperty("payType", "0");
        if ("final".equals(Store.str(pay, "kind"))) {
            changes.addProperty("orderStatus", 2);
        } else {
            changes.addProperty("prepaid", true);
            changes.addProperty("orderPrice", order.get("orderPrice").getAsDouble() - amount);
        }
        store().update("serviceOrders", "orderId", Store.str(order, "orderId"), changes);
        return String.format(java.util.Locale.CHINA, "支付成功 ¥%.2f", amount);
    }

    /** All views of a type under root. */
    protected static <T extends View> void collect(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, into);
        }
    }
}
