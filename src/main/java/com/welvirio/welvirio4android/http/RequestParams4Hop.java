/*
 * Pre-fills the map with fixed client fields and the login token, read once at construction, so
 * each request built from it carries them. Later adds with the same keys overwrite them.
 */
package com.welvirio.welvirio4android.http;

import android.text.TextUtils;

import com.welvirio.welvirio4android.helper.UserHelper;

public class RequestParams4Hop extends RequestParams{
    public RequestParams4Hop() {
        super();

        mParamsMap.put("cv", "20161230");

        String  token = UserHelper.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            mParamsMap.put("token", token);
        }
        mParamsMap.put("os", "android");
        mParamsMap.put("ws", "1920*1080");
        mParamsMap.put("pkey", "YOUR_PKEY");
    }
}
