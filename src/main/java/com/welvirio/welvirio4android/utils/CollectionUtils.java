/*
 * Null-safe emptiness check for any collection, where null counts as empty.
 */
package com.welvirio.welvirio4android.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
