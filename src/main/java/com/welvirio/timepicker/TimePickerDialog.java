/*
 * A bottom-anchored date and time dialog whose settings travel in one PickerConfig. Builder fills
 * that config, and build() places it on a new fragment through newIntance. onCreateView then reads
 * the colours and strings from it and hands it to TimeWheel, which lays out the wheels. When 确定 is
 * tapped, sureClicked turns the wheel values into epoch milliseconds, passes them to mCallBack and
 * dismisses the dialog. The config must be on the fragment before the view is created.
 */
package com.welvirio.timepicker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvirio.timepicker.config.PickerConfig;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A bottom dialog with the picker wheels, a title, 取消 and 确定. 确定 hands the picked time (seconds
 * and milliseconds zero) to the callback and closes the dialog.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned only in newIntance; initView reads it directly, so it has to be set before the
     * fragment's view is created.
     */
    PickerConfig mPickerConfig;
    private TimeWheel mTimeWheel;
    /**
     * Epoch milliseconds of the last confirmed selection, computed in sureClicked just before the
     * callback is invoked.
     */
    private long mCurrentMillSeconds;

    private static TimePickerDialog newIntance(PickerConfig pickerConfig) {
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.mPickerConfig = pickerConfig;
        return timePickerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog has been created, so it is sized here
        // rather than in onCreate. Full width, wrap-content height and bottom gravity pin it to
        // the bottom of the screen, and the transparent background removes the default dialog
        // frame.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the width and height come from the window layout set in
        // onStart.
        View view = inflater.inflate(R.layout.time_picker_dialog, null, false);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(this);
        cancel.setTextColor(mPickerConfig.mThemeColor);
        TextView sure = (TextView) view.findViewById(R.id.sure_tv);
        sure.setOnClickListener(this);
        sure.setText(mPickerConfig.mSureString);
        sure.setTextColor(mPickerConfig.mThemeColor);
        TextView title = (TextView) view.findViewById(R.id.title_tv);
        title.setText(mPickerConfig.mTitleString);
        // The dialog confirms with 确定 in its top bar, so the popup's own OK view is not shown.
        view.findViewById(R.id.ok_tv).setVisibility(View.GONE);
        // TimeWheel finds its wheels inside this view, so it can only be built after inflation.
        mTimeWheel = new TimeWheel(view, mPickerConfig);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.sure_tv) {
            sureClicked();
        }
    }

    /**
     * calendar.clear() zeroes every field first, which leaves seconds and milliseconds at zero.
     * The month wheel counts from 1 while Calendar counts from 0, so March (wheel 3) becomes MONTH
     * 2. Example: wheels 2024/2/29 14:05 give 14:05:00.000 on that day in the default time zone.
     * With no callback set, the dialog just closes.
     */
    void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        calendar.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
        calendar.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());
        mCurrentMillSeconds = calendar.getTimeInMillis();
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, mCurrentMillSeconds);
        }
        dismiss();
    }

    /**
     * Collects the settings into one PickerConfig, which build hands to the dialog.
     */
    public static class Builder {
        /**
         * Every setter writes into this one instance, so two build() calls on the same Builder
         * give both dialogs the same PickerConfig.
         */
        PickerConfig mPickerConfig;

        public Builder() {
            mPickerConfig = new PickerConfig();
        }

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        /**
         * Stores the literal text shown in title_tv.
         */
        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newIntance(mPickerConfig);
        }
    }
}
