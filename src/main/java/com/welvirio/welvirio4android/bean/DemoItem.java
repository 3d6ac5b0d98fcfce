/*
 * Pairs a display name and description with an Activity class.
 */
package com.welvirio.welvirio4android.bean;

import android.app.Activity;

public class DemoItem {
    public String name;
    public String desc;
    public Class<? extends Activity> activityClass;
}
