/*
 * Activity shell whose setup hook initViewAndDate does nothing.
 */
package com.welvirio.welvirio4android.activity;

public class WifiListActivity extends BaseActivity {

  @Override
  public void initViewAndDate() {

  }
}
