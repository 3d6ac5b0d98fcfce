/*
 * Plain stand-in for the outside MPAndroidChart library (not served by any registry here),
 * written from its callers in this project. Only what the callers use.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
