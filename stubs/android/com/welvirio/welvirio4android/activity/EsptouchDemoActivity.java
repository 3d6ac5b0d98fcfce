/*
 * Plain stand-in for the outside Esptouch network-setup demo screen (not served by any registry here).
 * The debug menus open it by class; it only says what it stands in for.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class EsptouchDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText("Esptouch 配网演示（外部演示界面的替代）");
        setContentView(tv);
    }
}
