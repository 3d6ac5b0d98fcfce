/*
 * Adds nothing to BaseActivity; its initViewAndDate override is empty.
 */
package com.welvirio.welvirio4android.activity;

public class HttpTestActivity extends BaseActivity{

    @Override
    public void initViewAndDate() {

    }
}
