package com.welvirio.welvirio4android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.welvirio.welvirio4android.loading.LoadingDialog;

/**
 * Base of the plain screens: keeps the context and tag, then lets the subclass read its extras
 * and lay itself out in initViewAndDate().
 */
public abstract class BaseActivity extends Activity {

    protected Context mContext;
    protected String TAG;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
        initViewAndDate();
    }

    protected abstract void initViewAndDate();
}
