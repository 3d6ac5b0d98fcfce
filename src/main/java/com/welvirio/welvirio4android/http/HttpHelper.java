/*
 * Sends HTTP requests through one OkHttpClient held by a lazily created singleton. Each public
 * entry point builds a Request from HttpConstants.HOST plus a relative path and hands it to
 * execute. execute runs the call asynchronously and posts the outcome to the main thread. Only a
 * JSON status equal to HttpStatusConstants.OK counts as success, and the data field is then
 * decoded as the callback's fields direct.
 */
package com.welvirio.welvirio4android.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    private static volatile HttpHelper mInstance;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.get("image/png");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
    private OkHttpClient mOkHttpClient;

    private HttpHelper() {
        mOkHttpClient = new OkHttpClient();
    }

    public static HttpHelper getInstance() {
        // This is double-checked locking. The volatile field makes the instance fully built before
        // other threads can see it, and the inner check stops two threads that both passed the
        // outer check from creating two clients.
        if (mInstance == null) {
            synchronized (HttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new HttpHelper();
                }
            }
        }
        return mInstance;
    }

    public void get (String relativeUrl, RequestParams params, HttpRequestCallback callBack) {
        // params must not be null. form4Get returns either an empty string or a query starting
        // with '?', for example /path?a=1&b=2.
        String url = HttpConstants.HOST + relativeUrl + params.form4Get();

        Request request = new Request.Builder()
                .url(url)
                .build();

        execute(request, callBack);
    }

    public void post (String relativeUrl, RequestParams params, HttpRequestCallback callBack) {
        Request request = new Request.Builder()
                .url(HttpConstants.HOST + relativeUrl)
                .post(params.form4Post())
                .build();

        execute(request, callBack);
    }


    public  void postJson(String relativeUrl, String jsonStr, HttpRequestCallback callBack) {
        Request request = new Request.Builder()
                .url(HttpConstants.HOST + relativeUrl)
                .post(RequestBody.create(MEDIA_TYPE_JSON, jsonStr))
                .build();

        execute(request, callBack);
    }

    private <T> void execute (Request request, final HttpRequestCallback <T> callBack) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // The handler targets the main looper, so onSuccess and onFail run on the UI thread
            // even though OkHttp calls back on its own threads.
            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(ResponseCode.NET_EXCEPTION, e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because string() blocks and the
                // body can be read only once.
                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the status field is missing, getInt returns -1, the same value as
                        // ResponseCode.NET_EXCEPTION. Such a response takes the failure branch
                        // with that code.
                        if (HopHttpResponseParser.getInt(result, "status") == HttpStatusConstants.OK) {
                            Object obj = null;
                            // With no dataKey, the whole data field is decoded into resultClass,
                            // or onSuccess receives null if no class was given. With a dataKey,
                            // the value under that key inside data is decoded instead.
                            if (TextUtils.isEmpty(callBack.dataKey)) {
                                if (callBack.resultClass == null) {
                                    callBack.onSuccess(null);
                                    return;
                                }

                                obj = HopHttpResponseParser.getData(result,callBack.resultClass);
                            } else {
                                obj = HopHttpResponseParser.getData(result,callBack.dataKey,callBack.resultClass);
                            }
                            callBack.onSuccess(obj);
                        } else {
                            String msg = HopHttpResponseParser.get(result, "message");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "网络异常";
                            }
                            callBack.onFail(HopHttpResponseParser.getInt(result, "status"), msg);
                        }
                    }
                });
            }
        });
    }

    public void upload (String relativeUrl, String path, HttpRequestCallback callBack) {
        File file = new File(path);
        // Everything after the last slash becomes the part's file name. With no slash, lastIndexOf
        // gives -1, so the whole path is used; for example, /sdcard/a.png gives a.png.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", "Square Logo")
                .addFormDataPart("file", fileName,
                        RequestBody.create(MEDIA_TYPE_PNG, file))
                .build();

        Request request = new Request.Builder()
                .url(HttpConstants.HOST + relativeUrl)
                .post(requestBody)
                .build();

        execute(request, callBack);
    }


}
