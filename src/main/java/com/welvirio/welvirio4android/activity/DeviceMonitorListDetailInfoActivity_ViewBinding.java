/*
 * Binds DeviceMonitorListDetailInfoActivity's single ListView field to the view with id lv and
 * clears it in unbind.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceMonitorListDetailInfoActivity_ViewBinding implements Unbinder {
  private DeviceMonitorListDetailInfoActivity target;

  @UiThread
  public DeviceMonitorListDetailInfoActivity_ViewBinding(DeviceMonitorListDetailInfoActivity target) {
    // Uses the activity window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMonitorListDetailInfoActivity_ViewBinding(DeviceMonitorListDetailInfoActivity target,
      View source) {
    this.target = target;

    // Throws if no view with id lv exists or if that view is not a ListView.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMonitorListDetailInfoActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
  }
}
