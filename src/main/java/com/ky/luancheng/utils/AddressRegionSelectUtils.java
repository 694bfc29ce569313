/*
 * A singleton helper that opens framework list dialogs and date and time dialogs and reports the
 * results through small callback interfaces. Both list dialogs send button, back-key and
 * outside-touch dismissals to the same cancel callback. The five date entry points all go through
 * pickDate, and differ only in the earliest selectable day and whether a time dialog follows.
 * Every entry point shows nothing when the activity is null or finishing.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.ky.luancheng.model.SpinnerItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Selection dialogs shared by the screens: pick one entry of a list, or a date (optionally with a
 * time of day).
 */
public class AddressRegionSelectUtils {

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile AddressRegionSelectUtils instance;

    private AddressRegionSelectUtils() {
    }

    public static AddressRegionSelectUtils getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AddressRegionSelectUtils.class) {
                if (instance == null) {
                    instance = new AddressRegionSelectUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 单选列表：onSelect 返回下标和文字；取消（按钮、返回键、点外部）回调 onCancel
     */
    public void showCheckSelect(Activity activity, List<String> items, OnRegionSelect listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The array is built once and captured, so a click reads the same text that was shown. A
        // null list gives a dialog with only the cancel button.
        final String[] texts = items == null ? new String[0] : items.toArray(new String[0]);
        // The negative button calls cancel() rather than dismiss(), so it reaches the
        // OnCancelListener. An item tap only dismisses and never calls onCancel.
        new AlertDialog.Builder(activity)
                .setItems(texts, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(which, texts[which]);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * 单选列表（带 id）：onSelect 返回所选项的 id、名称、电话
     */
    public void showCheckKeySelect(Activity activity, List<SpinnerItem> items, OnRegionKeySelect listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null list yields zero rows, so the click handler, which calls items.get(which), can
        // only run with a non-null list.
        final int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            texts[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(texts, (dialog, which) -> {
                    if (listener != null) {
                        SpinnerItem item = items.get(which);
                        // Whatever type getId returns, onSelect receives its String.valueOf form.
                        listener.onSelect(String.valueOf(item.getId()), item.getName(), item.getPhone());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * 选择日期和时间（年月日时分），默认当前时间
     */
    public void showTimePicker(Activity activity, OnTimeSelectListener listener) {
        pickDate(activity, null, true, listener);
    }

    /**
     * 选择日期（年月日），不限范围
     */
    public void showTimePickerOne(Activity activity, OnTimeSelectListener listener) {
        pickDate(activity, null, false, listener);
    }

    /**
     * 选择预约日期和时间（年月日时分），从今天起
     */
    public void showTimePickerTwo(Activity activity, OnTimeSelectListener listener) {
        // today() is midnight, so the current day stays selectable while earlier days are blocked.
        pickDate(activity, today(), true, listener);
    }

    /**
     * 选择日期（年月日），从今天起
     */
    public void showTimePickernow(Activity activity, OnTimeSelectListener listener) {
        pickDate(activity, today(), false, listener);
    }

    /**
     * 选择日期（年月日），从 startDate（yyyy-MM-dd）起；无法解析时从今天起
     */
    public void showTimePickernowxia(Activity activity, String startDate, OnTimeSelectListener listener) {
        Calendar min = today();
        if (!TextUtils.isNullorEmpty(startDate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Longer values keep only their first ten characters, the length of a yyyy-MM-dd
                // date, so a trailing time part is dropped before parsing.
                Date date = sdf.parse(startDate.trim().length() > 10 ? startDate.trim().substring(0, 10) : startDate.trim());
                if (date != null) {
                    min.setTime(date);
                }
            } catch (ParseException e) {
                // keeps today
            }
        }
        // A start date in the past still becomes the minimum. pickDate then presets the dialog to
        // now, because now lies after it.
        pickDate(activity, min, false, listener);
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        // Zeroing the time fields makes the minimum the start of the current day rather than the
        // current moment.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Date dialog, then (withTime) a 24-hour time dialog; the listener gets the chosen moment with
     * seconds 0. The preset is now, or min when now lies before it.
     */
    private void pickDate(Activity activity, Calendar min, boolean withTime, OnTimeSelectListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Example: with min at midnight tomorrow, now lies before it and the dialog opens on
        // tomorrow. With min at midnight today, now is later and the dialog opens on today.
        Calendar preset = Calendar.getInstance();
        if (min != null && preset.before(min)) {
            preset.setTimeInMillis(min.getTimeInMillis());
        }
        DatePickerDialog dateDialog = new DatePickerDialog(activity, (datePicker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // clear() zeroes every field. A date-only result is therefore midnight of the chosen
            // day, and a result with a time has seconds and milliseconds at 0.
            chosen.clear();
            // DatePicker months are zero-based like Calendar's, so the month is passed through
            // unchanged.
            chosen.set(year, month, day);
            if (!withTime) {
                if (listener != null) {
                    // For a date-only pick the listener receives the DatePicker. After a time pick
                    // it receives the TimePicker.
                    listener.onTimeSelect(chosen.getTime(), datePicker);
                }
                return;
            }
            // The time dialog opens at preset's hour and minute. The final true selects the
            // 24-hour display.
            new TimePickerDialog(activity, (timePicker, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                if (listener != null) {
                    listener.onTimeSelect(chosen.getTime(), timePicker);
                }
            }, preset.get(Calendar.HOUR_OF_DAY), preset.get(Calendar.MINUTE), true).show();
        }, preset.get(Calendar.YEAR), preset.get(Calendar.MONTH), preset.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            // setMinDate takes epoch milliseconds. Since min is midnight, the minimum day itself
            // remains selectable.
            dateDialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        dateDialog.show();
    }

    public interface OnRegionSelect {
        void onSelect(int position, String text);

        void onCancel();
    }

    public interface OnRegionKeySelect {
        void onSelect(String id, String name, String phone);

        void onCancel();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
