package com.welvirio.welvirio4android;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that have no Activity at hand.
 */
public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
