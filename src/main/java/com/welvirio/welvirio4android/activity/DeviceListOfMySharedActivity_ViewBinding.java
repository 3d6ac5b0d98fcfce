/*
 * Binds DeviceListOfMySharedActivity's title bar and list fields to views found by id, and clears
 * both fields again in unbind.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceListOfMySharedActivity_ViewBinding implements Unbinder {
  private DeviceListOfMySharedActivity target;

  @UiThread
  public DeviceListOfMySharedActivity_ViewBinding(DeviceListOfMySharedActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so the lookup
    // covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListOfMySharedActivity_ViewBinding(DeviceListOfMySharedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListOfMySharedActivity target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLv = null;
  }
}
