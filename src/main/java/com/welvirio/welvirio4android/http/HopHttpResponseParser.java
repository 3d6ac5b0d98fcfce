/*
 * Reads fields nested under the response's top-level data field, using the parent's fastjson
 * helpers. Each method first pulls data out as text, then either decodes it whole or reads one key
 * inside it. An empty input returns null before any parsing.
 */
package com.welvirio.welvirio4android.http;

import android.text.TextUtils;

import java.util.List;

public class HopHttpResponseParser extends HttpResponseParser{

    //解析list
    public static <T> List<T> getDataList(String jsonStr, String key, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        String data = getData(jsonStr);
        // A missing or empty data field yields null rather than an empty list, so callers must
        // handle null.
        if (!TextUtils.isEmpty(data)) {
            return getList(data, key, clazz);
        }
        return null;
    }

    //解析数据
    public static String getData (String json) {
        if (TextUtils.isEmpty(json)) return null;
        return get(json, "data");
    }

    public static String getData (String json, String key) {
        if (TextUtils.isEmpty(json)) return null;
        String data = getData(json);
        return get(data, key);
    }


    public static <T> T getData(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        return get (json, "data", clazz);
    }


    public static <T> T getData(String json,String key, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        String data = getData(json);
        return get(data, key, clazz);
    }
}
