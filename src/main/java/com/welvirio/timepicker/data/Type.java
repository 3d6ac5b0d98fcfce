package com.welvirio.timepicker.data;

/**
 * Which wheels a picker shows. The wheels that are not shown keep the current time.
 */
public enum Type {
    // 年
    YEAR,
    // 年月
    YEAR_MONTH,
    // 年月日
    YEAR_MONTH_DAY,
    // 月日时分
    MONTH_DAY_HOUR_MIN,
    // 时分
    HOURS_MINS
}
