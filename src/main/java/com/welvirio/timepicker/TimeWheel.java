/*
 * Drives five NumberPicker wheels (year, month, day, hour, minute) inside a layout the caller has
 * already inflated, and exposes their current values. All wheels start from a single snapshot of
 * the current time. A listener shared by the year and month wheels keeps the day wheel's upper
 * bound equal to the length of the chosen month, using getDaysOfMonth. getCurrentDay uses the same
 * method to clamp the day it returns. showByType hides wheels according to the config's Type.
 * Hidden wheels still report their starting values, so a caller can always build a full date from
 * the five getters.
 */
package com.welvirio.timepicker;

import android.view.View;
import android.widget.NumberPicker;

import com.welvirio.timepicker.config.PickerConfig;
import com.welvirio.timepicker.data.Type;

import java.util.Calendar;

/**
 * The year, month, day, hour and minute wheels of a picker layout (time_picker_upper). All wheels
 * start at the current time; the type in the config decides which of them are shown, and the
 * hidden ones keep the current value.
 */
public class TimeWheel {

    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;

    private PickerConfig mPickerConfig;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public TimeWheel(View view, PickerConfig pickerConfig) {
        mPickerConfig = pickerConfig;
        mYearPicker = (NumberPicker) view.findViewById(R.id.year);
        mMonthPicker = (NumberPicker) view.findViewById(R.id.month);
        mDayPicker = (NumberPicker) view.findViewById(R.id.day);
        mHourPicker = (NumberPicker) view.findViewById(R.id.hour);
        mMinutePicker = (NumberPicker) view.findViewById(R.id.min);

        // One Calendar instance feeds every wheel, so they all describe the same instant.
        Calendar calendar = Calendar.getInstance();
        initPicker(mYearPicker, MIN_YEAR, MAX_YEAR, calendar.get(Calendar.YEAR));
        initPicker(mMonthPicker, 1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day wheel starts at 31 values; it is narrowed when the year or month wheel is turned,
        // and getCurrentDay keeps the day inside the chosen month either way.
        initPicker(mDayPicker, 1, 31, calendar.get(Calendar.DAY_OF_MONTH));
        initPicker(mHourPicker, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        initPicker(mMinutePicker, 0, 59, calendar.get(Calendar.MINUTE));

        // Runs for a change on either the year or the month wheel. Example: picking month 2 in
        // 2023 sets the day maximum to 28, while 2024 gives 29. setWrapSelectorWheel is applied
        // again afterwards so the wrap behaviour matches the config once more after the range
        // changes.
        NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDayPicker.setMaxValue(getDaysOfMonth());
                mDayPicker.setWrapSelectorWheel(mPickerConfig.cyclic);
            }
        };
        mYearPicker.setOnValueChangedListener(monthChangeListener);
        mMonthPicker.setOnValueChangedListener(monthChangeListener);

        showByType(mPickerConfig.mType);
    }

    /**
     * The minimum and maximum are set before the value so that the starting value falls inside the
     * range. Blocking descendant focus keeps the wheel's inner text field from taking focus.
     */
    private void initPicker(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mPickerConfig.cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Every flag starts true, so a null Type, or one not listed below, shows all five wheels.
     * HOURS_MINS shows only hour and minute; YEAR shows only year.
     */
    private void showByType(Type type) {
        boolean year = true;
        boolean month = true;
        boolean day = true;
        boolean hour = true;
        boolean minute = true;
        if (type == Type.YEAR) {
            month = false;
            day = false;
            hour = false;
            minute = false;
        } else if (type == Type.YEAR_MONTH) {
            day = false;
            hour = false;
            minute = false;
        } else if (type == Type.YEAR_MONTH_DAY) {
            hour = false;
            minute = false;
        } else if (type == Type.MONTH_DAY_HOUR_MIN) {
            year = false;
        } else if (type == Type.HOURS_MINS) {
            year = false;
            month = false;
            day = false;
        }
        mYearPicker.setVisibility(year ? View.VISIBLE : View.GONE);
        mMonthPicker.setVisibility(month ? View.VISIBLE : View.GONE);
        mDayPicker.setVisibility(day ? View.VISIBLE : View.GONE);
        mHourPicker.setVisibility(hour ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(minute ? View.VISIBLE : View.GONE);
    }

    /**
     * After clear() the day is 1, so getActualMaximum returns the length of the chosen month and
     * year. Examples: April gives 30; February gives 29 in 2024 and 28 in 2023.
     */
    private int getDaysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, getCurrentYear());
        calendar.set(Calendar.MONTH, getCurrentMonth() - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentYear() {
        return mYearPicker.getValue();
    }

    /**
     * 1-based: January is 1.
     */
    public int getCurrentMonth() {
        return mMonthPicker.getValue();
    }

    /**
     * Guards against a day value left beyond the month's end. Example: day 31 with the month wheel
     * at 4 returns 30.
     */
    public int getCurrentDay() {
        return Math.min(mDayPicker.getValue(), getDaysOfMonth());
    }

    public int getCurrentHour() {
        return mHourPicker.getValue();
    }

    public int getCurrentMinute() {
        return mMinutePicker.getValue();
    }
}
