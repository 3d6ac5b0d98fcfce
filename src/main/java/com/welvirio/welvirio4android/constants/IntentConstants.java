/*
 * Holds one string constant used as the key for a data array.
 */
package com.welvirio.welvirio4android.constants;

public class IntentConstants {
    public static final String DATA_ARRAY_KEY = "data_array_key";

}
