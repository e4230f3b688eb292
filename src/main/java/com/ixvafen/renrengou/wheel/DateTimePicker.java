/*
 * A dialog of five NumberPicker wheels in one row, built fresh on each show from the stored year
 * range and selection. The constructor preselects the current moment and a range from this year to
 * ten years on; setRange and setSelectedItem change these before show. The day wheel's maximum
 * follows the year and month wheels. The hour and minute wheels are built in every mode but hidden
 * without time.
 */
package com.ixvafen.renrengou.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and a time on five number wheels (year, month, day, hour, minute) in a dialog;
 * 确定 hands them to the listener as zero-padded text ("2024", "03", "07", "09", "05").
 * Mode 3 shows the date with the 24-hour time; any other mode shows the date only and gives
 * "00" for hour and minute.
 */
public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    /**
     * True only for mode 3; it decides both whether the time wheels show and whether the listener
     * gets their values.
     */
    private final boolean withTime;
    private int startYear;
    private int endYear;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private OnYearMonthDayTimePickListener listener;

    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.withTime = mode == 3;
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so one is added to keep month in the range 1 to 12.
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        setRange(year, year + 10);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        // endYear is raised to startYear when it is smaller, so the year wheel's minimum never
        // exceeds its maximum.
        this.endYear = Math.max(startYear, endYear);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    /**
     * Days in a month given as 1 to 12. Clearing the calendar removes the current time fields, and
     * setting day 1 means the date can't roll into the next month. For example, month 2 gives 29
     * in a leap year and 28 otherwise.
     */
    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(max);
        // Clamps the preset into range, so a preset year before startYear opens at startYear and
        // day 31 opens at the month's last day.
        p.setValue(Math.min(max, Math.max(min, value)));
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // raising the keyboard.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return two(value);
            }
        });
        // Zero width with weight 1 shares the row equally among the visible wheels; hidden wheels
        // take no room.
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker y = wheel(row, startYear, endYear, year);
        final NumberPicker m = wheel(row, 1, 12, month);
        // The day range is sized from the wheels' clamped values, not from the raw fields.
        final NumberPicker d = wheel(row, 1, daysIn(y.getValue(), m.getValue()), day);
        final NumberPicker h = wheel(row, 0, 23, hour);
        final NumberPicker min = wheel(row, 0, 59, minute);
        h.setVisibility(withTime ? View.VISIBLE : View.GONE);
        min.setVisibility(withTime ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the year and month wheels trigger this, and each change resizes the day
                // wheel; for example, moving to month 4 caps days at 30.
                d.setMaxValue(daysIn(y.getValue(), m.getValue()));
            }
        };
        y.setOnValueChangedListener(monthLength);
        m.setOnValueChangedListener(monthLength);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Values are read from the wheels when 确定 is pressed; the fields still
                            // hold the preset and are not updated by the pick.
                            listener.onDateTimePicked(String.valueOf(y.getValue()), two(m.getValue()),
                                    two(d.getValue()), withTime ? two(h.getValue()) : "00",
                                    withTime ? two(min.getValue()) : "00");
                        }
                    }
                })
                .show();
    }
}
