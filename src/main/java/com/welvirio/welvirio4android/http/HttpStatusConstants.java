/*
 * Status value that HttpHelper compares with the response's status field to detect success.
 */
package com.welvirio.welvirio4android.http;

public class HttpStatusConstants {
    public static final int OK = 200;
}
