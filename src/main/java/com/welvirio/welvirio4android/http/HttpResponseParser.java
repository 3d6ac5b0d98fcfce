/*
 * Wraps fastjson lookups on a JSON object string: read one key as text or as an int, decode an
 * array, or decode an object found under a key. A missing key gives null, or -1 from getInt,
 * instead of throwing.
 */
package com.welvirio.welvirio4android.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class HttpResponseParser {

    public static String get(String jsonStr, String key) {
        JSONObject json = JSONObject.parseObject(jsonStr);
        if (json != null && json.containsKey(key)) {
            return json.getString(key);
        }
        return null;
    }

    public static int getInt(String jsonStr, String key) {
        JSONObject json = JSONObject.parseObject(jsonStr);
        // -1 marks a missing key, so a real value of -1 cannot be told apart from an absent one.
        if (json != null && json.containsKey(key)) return json.getIntValue(key);
        return -1;
    }

    //解析整个数组
    public static <T>  List<T> getList(String jsonArrayStr, Class<T> clazz) {
        return JSONArray.parseArray(jsonArrayStr, clazz);
    }

    //解析列表
    public static <T> List<T> getList(String jsonStr, String key, Class<T> clazz) {
        JSONObject json = JSONObject.parseObject(jsonStr);

        if (json == null) return null;

        if (json.containsKey(key)) {

            String jsonArrayStr = json.getString(key);

            return JSONArray.parseArray(jsonArrayStr, clazz);
        } else {
            return null;
        }
    }


    public static  <T> T get(String json, Class<T> clazz) {
        return JSONObject.parseObject(json,clazz);
    }

    public static  <T> T get(String json,String key, Class<T> clazz) {
        // The key is read as text first and that text is then decoded into clazz. An absent key
        // returns null without decoding.
        String objStr = get (json, key);

        if (objStr != null) {
            return JSONObject.parseObject(objStr, clazz);
        }
        return null;
    }


}
