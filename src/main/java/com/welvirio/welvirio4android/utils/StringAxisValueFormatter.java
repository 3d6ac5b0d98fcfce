package com.welvirio.welvirio4android.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Labels the x axis with texts by bar index: position i shows labels[i], and a position outside
 * the list shows "".
 */
public class StringAxisValueFormatter extends ValueFormatter {

    private List<String> mLabels;

    public StringAxisValueFormatter(List<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= mLabels.size()) {
            return "";
        }
        return mLabels.get(index);
    }
}
