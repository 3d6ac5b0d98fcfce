/*
 * Receives the outcome of a HttpHelper request on the main thread. HttpHelper.execute reads
 * resultClass and dataKey directly to decide how the response's data field is decoded before it
 * calls onSuccess.
 */
package com.welvirio.welvirio4android.http;

import java.util.List;

public abstract class HttpRequestCallback <T>{
    Class<T> resultClass;
    String dataKey;
    boolean list;
    List<T> resultList;

    public HttpRequestCallback (Class<T> resultClass, String dataKey) {
        this.resultClass = resultClass;
        this.dataKey = dataKey;
    }

    public HttpRequestCallback (List<T> resultList, String dataKey, boolean list) {
        this.resultList = resultList;
        this.dataKey = dataKey;
        this.list = list;
    }

    public HttpRequestCallback (Class<T> resultClass) {
        this.resultClass = resultClass;
    }
    public HttpRequestCallback () {
    }

    public abstract  <T> void onSuccess(T data);
    public abstract  void onFail(int code, String error);
}
