/*
 * Collects request parameters as string pairs in a map and renders them as a URL query string for
 * HttpHelper.get or as a form body for HttpHelper.post. Every typed add overload converts its
 * value to text and stores it through add(String, String). The boxed overloads skip null, and
 * adding a key twice keeps the last value.
 */
package com.welvirio.welvirio4android.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

public class RequestParams {
    /**
     * This is a HashMap, so the order of parameters in the query or form is not fixed.
     */
    protected Map<String, String> mParamsMap;

    public RequestParams () {
        mParamsMap =  new HashMap<>();
    }

    public void add (String key, String value) {
        mParamsMap.put(key, value);
    }

    public void add (String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add (String key, Integer value) {
        if (value == null) return;
        add(key, value.toString());
    }

    public void add (String key, float value) {
        add(key, String.valueOf(value));
    }

    public void add (String key, Float value) {
        if (value == null) return;
        add(key, value.toString());
    }

    public void add (String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add (String key, Long value) {
        if (value == null) return;
        add(key, value.toString());
    }

    public void add (String key, double value) {
        add(key, String.valueOf(value));
    }

    public void add (String key, Double value) {
        if (value == null) return;
        add(key, value.toString());
    }




    public void add (Map<String, String> map) {
        if (map == null || map.size() == 0) return;

        for (Map.Entry<String, String> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    public String form4Get() {

        if (this.mParamsMap == null || this.mParamsMap.size() <= 0) {
            return "";
        }

        Set<String> keySet = this.mParamsMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        StringBuilder sb = new StringBuilder();

        while(iterator.hasNext()) {
            String akey = iterator.next();
            String aValue = this.mParamsMap.get(akey);
            // Each pair gets a leading '&', and the first one is then replaced with '?'. For
            // example, {a=x y} builds &a=x+y and returns ?a=x+y. Keys are appended without
            // encoding.
            sb.append("&" + akey);
            sb.append("=" + encode(aValue));
        }

        sb.replace(0, 1, "?");
        return sb.toString();
    }

    //查询参数值需编码,避免值中的特殊字符破坏请求串
    private static String encode (String value) {
        // String.valueOf turns a stored null into the text null, whereas form4Post leaves null
        // values out.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public FormBody form4Post() {
        FormBody.Builder builder = new FormBody.Builder();

        if (this.mParamsMap == null || this.mParamsMap.size() <= 0) {
            // An empty map still yields a valid, empty form body.
            return builder.build();
        }

        Set<String> keySet = this.mParamsMap.keySet();
        Iterator<String> iterator = keySet.iterator();


        while(iterator.hasNext()) {
            String key = iterator.next();
            String value = this.mParamsMap.get(key);
            if (value != null) {
                builder.add(key, value);
            }
        }

        return builder.build();
    }
}
