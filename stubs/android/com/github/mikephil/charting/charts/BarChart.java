/*
 * Plain stand-in for the outside MPAndroidChart library (not served by any registry here),
 * written from its callers in this project. Only what the callers use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart view that keeps its data and settings and draws plainly: one rectangle per entry,
 * heights scaled to the largest value, the value above each bar and the x label below it.
 */
public class BarChart extends View {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled;
    private int mMaxVisibleCount = 100;
    private float mExtraTopOffset;
    private float mExtraBottomOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setScaleEnabled(boolean enabled) {
        // Stored only, since this stub handles no touch; the library's chart uses these flags to
        // allow scaling by touch.
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        // Not read by onDraw, which labels every bar, whereas the library's chart stops drawing
        // values once more entries than this are visible.
        mMaxVisibleCount = count;
    }

    /**
     * In dp.
     */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /**
     * In dp.
     */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /**
     * No animation: the bars are drawn at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Draws no axis lines, grid lines, legend or description, which the library's chart draws when
     * they are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the view blank, while the library's chart shows its
        // no-data text.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxY <= 0f) {
            maxY = 1f;
        }

        float valueTextSize = dp2px(mData.getValueTextSize());
        float labelTextSize = dp2px(mXAxis.getTextSize());
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + dp2px(mExtraTopOffset) + valueTextSize * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - dp2px(mExtraBottomOffset) - labelTextSize * 1.5f;
        if (right <= left || bottom <= top) {
            return;
        }
        float slot = (right - left) / (maxX - minX + 1f);
        float halfBar = mData.getBarWidth() * slot / 2f;

        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float cx = left + (e.getX() - minX + 0.5f) * slot;
                float barTop = bottom - Math.max(0f, e.getY()) / maxY * (bottom - top);
                mPaint.setColor(set.getColor());
                canvas.drawRect(cx - halfBar, barTop, cx + halfBar, bottom, mPaint);

                ValueFormatter valueFormatter = mData.getValueFormatter();
                String value = valueFormatter != null ? valueFormatter.getFormattedValue(e.getY())
                        : String.valueOf(e.getY());
                mPaint.setColor(Color.DKGRAY);
                mPaint.setTextSize(valueTextSize);
                canvas.drawText(value, cx, barTop - valueTextSize * 0.4f, mPaint);

                if (i == 0 && mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                    ValueFormatter axisFormatter = mXAxis.getValueFormatter();
                    String label = axisFormatter != null ? axisFormatter.getAxisLabel(e.getX(), mXAxis)
                            : String.valueOf(e.getX());
                    mPaint.setTextSize(labelTextSize);
                    canvas.drawText(label, cx, bottom + labelTextSize * 1.2f, mPaint);
                }
            }
        }
    }
}
