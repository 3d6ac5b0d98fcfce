/*
 * Binds the list, title bar and all-devices view of DeviceGroupList4FilterDeviceActivity and
 * routes clicks on the all-devices view to onViewClicked. unbind clears the fields and detaches
 * that click listener.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class DeviceGroupList4FilterDeviceActivity_ViewBinding implements Unbinder {
  private DeviceGroupList4FilterDeviceActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mDeviceAllView;

  @UiThread
  public DeviceGroupList4FilterDeviceActivity_ViewBinding(DeviceGroupList4FilterDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupList4FilterDeviceActivity_ViewBinding(final DeviceGroupList4FilterDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGroupLv = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mGroupLv'", RefreshListView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The message names both the field and the click method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.device_all_tv, "field 'mDeviceAllTv' and method 'onViewClicked'");
    target.mDeviceAllTv = Utils.castView(view, R.id.device_all_tv, "field 'mDeviceAllTv'", TextView.class);
    mDeviceAllView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so one tap posts a
    // single event and finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupList4FilterDeviceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupLv = null;
    target.mTitleBar = null;
    target.mDeviceAllTv = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds
    // through target.
    mDeviceAllView.setOnClickListener(null);
    mDeviceAllView = null;
  }
}
