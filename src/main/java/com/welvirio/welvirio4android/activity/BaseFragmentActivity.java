/*
 * Base for FragmentActivity screens. In onCreate it stores the activity as mContext and the
 * subclass's simple class name as TAG. Unlike BaseActivity it calls no layout hook, so subclasses
 * lay out their screen after super.onCreate.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welvirio.welvirio4android.loading.LoadingDialog;

/**
 * Base of the screens that host fragments or dialog fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected Context mContext;
    protected String TAG;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
    }
}
