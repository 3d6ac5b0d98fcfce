package com.welvirio.timepicker.listener;

import com.welvirio.timepicker.TimePickerPopUpWindow;

/**
 * Receives the time picked in a TimePickerPopUpWindow when its OK view is pressed.
 */
public interface OnDateSetListener4PopWindow {

    void onDateSet(TimePickerPopUpWindow timePickerPopUpWindow, long millseconds);
}
