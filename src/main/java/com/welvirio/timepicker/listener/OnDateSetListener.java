package com.welvirio.timepicker.listener;

import com.welvirio.timepicker.TimePickerDialog;

/**
 * Receives the time picked in a TimePickerDialog when 确定 is pressed.
 */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
