/*
 * Code that HttpHelper passes to onFail when the network call itself fails.
 */
package com.welvirio.welvirio4android.http;

public class ResponseCode {
    public static final int NET_EXCEPTION = -1;
}
