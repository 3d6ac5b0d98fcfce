/*
 * Null-safe emptiness checks for lists, plus comma joining.
 */
package com.welvirio.welvirio4android.utils;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * Joins the items with commas, e.g. the custom days "2,3,4".
     */
    public static String List2String(List<String> list) {
        if (isEmpty(list)) {
            // A null or empty list gives null, not an empty string, so callers must handle a null
            // result.
            return null;
        }
        return TextUtils.join(",", list);
    }
}
