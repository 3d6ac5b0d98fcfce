package com.welvirio.welvirio4android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.utils.DeviceUtil;

/**
 * A countdown dial: a ring whose arc shows the minutes (one turn is 60 minutes), with the time
 * ("N分钟", or "HH:mm" from one hour on) and the relay state the countdown will switch to in the
 * middle. State 1 is shown as 开启, any other value as 关闭.
 * <p>
 * The dial is also an input: touching it calls countSetting() (the user starts choosing a time),
 * then the touch point, read clockwise from 12 o'clock, sets the minutes (0 to 60), and the value
 * is reported through countdown(minutes) on every touch event. setCountdownAndState only shows
 * a value and reports nothing.
 */
public class CountdownView extends View {

    private int mMinutes;
    private int mState;
    private OnCountdownListener mOnCountdownListener;

    private Paint mRingPaint;
    private Paint mArcPaint;
    private Paint mTimePaint;
    private Paint mStatePaint;
    private RectF mRingRect = new RectF();
    private int mDefaultSize;

    public interface OnCountdownListener {
        void countdown(int minutes);

        void countSetting();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultSize = DeviceUtil.dip2px(context, 200);
        float stroke = DeviceUtil.dip2px(context, 8);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(getResources().getColor(R.color.gray_light));

        mArcPaint = new Paint(mRingPaint);
        mArcPaint.setColor(getResources().getColor(R.color.main_blue_bg));
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setTextSize(DeviceUtil.dip2px(context, 30));
        mTimePaint.setColor(getResources().getColor(R.color.b33));

        mStatePaint = new Paint(mTimePaint);
        mStatePaint.setTextSize(DeviceUtil.dip2px(context, 16));
        mStatePaint.setColor(getResources().getColor(R.color.b66));
    }

    public void setOnCountdownListener(OnCountdownListener onCountdownListener) {
        mOnCountdownListener = onCountdownListener;
    }

    /**
     * Shows minutes and the target relay state (1 开启, otherwise 关闭) without calling the
     * listener.
     */
    public void setCountdownAndState(int minutes, int state) {
        mMinutes = minutes;
        mState = state;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        mRingRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, mRingPaint);
        canvas.drawArc(mRingRect, -90, Math.min(mMinutes, 60) * 6, false, mArcPaint);

        String time;
        if (mMinutes < 60) {
            time = mMinutes + "分钟";
        } else {
            time = String.format("%02d:%02d", mMinutes / 60, mMinutes % 60);
        }
        canvas.drawText(time, cx, cy, mTimePaint);
        canvas.drawText(mState == 1 ? "后开启" : "后关闭", cx, cy + mStatePaint.getTextSize() * 1.8f, mStatePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the dial count; the blank sides of a wide view are ignored.
                if (Math.hypot(dx, dy) > Math.min(getWidth(), getHeight()) / 2f) {
                    return false;
                }
                if (mOnCountdownListener != null) {
                    mOnCountdownListener.countSetting();
                }
                setMinutesAt(dx, dy);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setMinutesAt(dx, dy);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Angle clockwise from 12 o'clock, 6 degrees per minute.
     */
    private void setMinutesAt(float dx, float dy) {
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        if (angle < 0) {
            angle += 360;
        }
        int minutes = (int) Math.round(angle / 6);
        if (minutes != mMinutes) {
            mMinutes = minutes;
            invalidate();
        }
        if (mOnCountdownListener != null) {
            mOnCountdownListener.countdown(minutes);
        }
    }
}
