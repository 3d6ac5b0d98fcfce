/*
 * Writes debug-level logs under one shared tag, and only while the debug flag is on.
 */
package com.welvirio.welvirio4android.utils;

import android.util.Log;

import com.welvirio.welvirio4android.constants.CommonConstants;

public class LogUtil {

    public static void outLog(Object msg) {
        if (CommonConstants.DEBUG) {
            // String.valueOf lets a null message print as the text null.
            Log.d(CommonConstants.TAG, String.valueOf(msg));
        }
    }
}
