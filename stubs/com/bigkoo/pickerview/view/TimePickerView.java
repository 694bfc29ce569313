/* Stand-in for the unserved Android-PickerView library (com.contrarywind:Android-PickerView): a dialog with one wheel
 * (NumberPicker) per shown field of year, month, day, hour, minute, second, starting at now; the submit button hands the
 * picked time to the OnTimeSelectListener. Only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Each show builds a platform AlertDialog of NumberPickers instead of the library's own wheel
 * layout. Every wheel change reruns fitDays to cap the day wheel, and picked reads all six wheels,
 * so hidden ones keep their current-time values.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder mOptions;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        LinearLayout row = new LinearLayout(mOptions.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(mOptions.context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            int value = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(value);
            wheel.setWrapSelectorWheel(mOptions.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
            mWheels[i] = wheel;
            if (mOptions.type != null && i < mOptions.type.length && mOptions.type[i]) {
                row.addView(wheel);
                TextView label = new TextView(mOptions.context);
                label.setText(mOptions.labels != null && i < mOptions.labels.length ? mOptions.labels[i] : "");
                row.addView(label);
            }
        }
        fitDays();
        new AlertDialog.Builder(mOptions.context)
                .setView(row)
                .setNegativeButton(mOptions.textCancel, null)
                .setPositiveButton(mOptions.textSubmit, (dialog, which) -> {
                    // The library hands the clicked submit view to onTimeSelect, while this stub
                    // passes null.
                    if (mOptions.listener != null) mOptions.listener.onTimeSelect(picked().getTime(), null);
                })
                .show();
    }

    /** Limits the day wheel to the length of the picked month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) {
            c.set(FIELDS[i], mWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        return c;
    }
}
