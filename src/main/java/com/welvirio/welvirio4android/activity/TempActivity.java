/*
 * Shows the realtime monitor device item layout as the screen's content.
 */
package com.welvirio.welvirio4android.activity;

import com.welvirio.welvirio4android.R;

public class TempActivity extends BaseActivity {

  @Override
  protected void initViewAndDate() {
    setContentView(R.layout.item_realtime_monitor_device);
  }
}
