/*
 * Plain stand-in for the outside MPAndroidChart library (not served by any registry here),
 * written from its callers in this project. Only what the callers use.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private LegendHorizontalAlignment mHorizontalAlignment;
    private LegendVerticalAlignment mVerticalAlignment;
    private LegendOrientation mOrientation;
    private LegendDirection mDirection;
    private LegendForm mShape;
    private boolean mDrawInside;
    private float mFormSize = 8f;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDirection(LegendDirection pos) {
        mDirection = pos;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    /**
     * Each enum here holds one constant, whereas MPAndroidChart's legend enums hold more, such as
     * LEFT and RIGHT horizontal alignment.
     */
    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    public enum LegendForm {
        SQUARE
    }
}
