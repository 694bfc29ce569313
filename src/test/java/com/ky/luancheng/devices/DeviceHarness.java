package com.ky.luancheng.devices;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ky.luancheng.AppHarness;
import com.ky.luancheng.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/** Steps of the device-installation screens that the shared harness has no helper for. */
abstract class DeviceHarness extends AppHarness {

    /** Opens the screen the activity (or one of its fragments) started for a result. */
    static Activity openForResult(Activity from) {
        ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing for a result", r);
        try {
            return open(Class.forName(r.intent.getComponent().getClassName()).asSubclass(Activity.class), r.intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(r.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Taps the row of the latest popup list (town / village picker) that shows the text, then its 确定. */
    static void pickInPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup list", popup);
        View root = popup.getContentView();
        layout(root);
        click(row(root, text));
        click(root.findViewById(R.id.tv_ok));
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Confirms the date dialog that is showing (today). */
    static void pickToday() {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** In the SMS dialog over the activity: asks for the code, types what the stand-in sent, submits. */
    void confirmBySms(Activity activity, String phone) {
        click(dialogView(activity, R.id.tv_yanzhengma));
        String code = server.lastSmsCode(phone);
        assertNotNull("no SMS code sent to " + phone, code);
        ((EditText) dialogView(activity, R.id.code_et)).setText(code);
        click(dialogView(activity, R.id.tv_submit));
    }

    /** Holds an NFC tag whose NDEF text record is text to the activity, as the foreground dispatch delivers it. */
    static void touchNfcTag(ActivityController<?> controller, String text) {
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("zh", text));
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "ndefRead":
                            return message;
                        case "isNdef":
                        case "isPresent":
                        case "isTagUpToDate":
                            return true;
                        case "connect":
                        case "reconnect":
                        case "getTimeout":
                            return 0;
                        default:
                            return null;
                    }
                });
        Bundle ndefExtras = new Bundle();
        ndefExtras.putParcelable("ndefmsg", message);
        ndefExtras.putInt("ndefmaxlength", 512);
        ndefExtras.putInt("ndefcardstate", Ndef.NDEF_MODE_READ_WRITE);
        ndefExtras.putInt("ndeftype", Ndef.TYPE_2);
        Tag tag = new Tag(new byte[]{4, 0x2A, 0x11, 0x7F}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndefExtras}, 1, 0L, service);
        tag.setConnectedTechnology(TagTechnology.NDEF); // Robolectric's connect() shadow leaves this to the tag
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        controller.newIntent(intent);
        settle();
    }

    /** The fragment shown at a tab of a ViewPager activity. */
    static Fragment page(Activity activity, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && String.valueOf(index).equals(f.getArguments().getString("id"))) {
                return f;
            }
            pages.add(f);
        }
        throw new AssertionError("no page " + index + " among " + pages);
    }

    /** The texts of the visible TextViews under a view, joined (for "this list shows that" checks). */
    static String texts(View root) {
        layout(root);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The row of a list or grid under root that shows the text. */
    static View row(View root, String text) {
        layout(root);
        View v = findText(root, text);
        assertNotNull("no row showing " + text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps a row of an AdapterView (grid / list) as the user does. */
    static void tapItem(View item) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Taps the first cell (the "add photo" cell) of a photo grid. */
    static void tapAddPhoto(androidx.recyclerview.widget.RecyclerView grid) {
        layout(grid);
        assertNotNull("empty photo grid", grid.getChildAt(0));
        click(grid.getChildAt(0));
    }

    /** Signs on the signature screen the activity opened and returns its answer (the uploaded signature). */
    static void signOn(Activity from) {
        Activity pad = openForResult(from);
        sign(pad.findViewById(R.id.signature_view));
        click(pad, R.id.confirm_sign_tv);
        returnResult(from, pad);
    }

    JsonObject binding(String gasMeterNumber) {
        for (JsonObject b : store().filter("householdBindings", b -> Store.str(b, "gasMeterNumber").equals(gasMeterNumber))) {
            return b;
        }
        return null;
    }

    static ActivityController<? extends Activity> build(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }
}
