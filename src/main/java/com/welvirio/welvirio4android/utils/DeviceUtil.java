/*
 * Small helpers for converting dp to pixels and for hiding the soft keyboard.
 */
package com.welvirio.welvirio4android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DeviceUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.625 is 7.875,
        // plus 0.5 gives 8.375, which truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the window that holds editText; a null manager is skipped.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
