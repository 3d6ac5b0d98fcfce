package com.welvirio.welvirio4android.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Shows a bar's value with two decimals, e.g. 12.5 as "12.50".
 */
public class MyValueFormatter extends ValueFormatter {

    private DecimalFormat mFormat = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
