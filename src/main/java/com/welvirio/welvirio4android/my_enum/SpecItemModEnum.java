/*
 * Seven constants: two for the user's profile and five for a device's settings.
 */
package com.welvirio.welvirio4android.my_enum;

/**
 * What SpecItemModificationActivity edits.
 */
public enum SpecItemModEnum {
    USER_NAME,
    USER_COMPANY,
    DEVICE_NAME_SETTING,
    DEVICE_TEMP_LIMEN,
    DEVICE_INDICATOR_LAMP1,
    DEVICE_INDICATOR_LAMP2,
    DEVICE_INDICATOR_LAMP3
}
