/*
 * Connects the activity's annotated view fields to the views found in its window, and clears them
 * again on unbind. The constructor looks up each id under the source view, checks its type, and
 * writes it straight into the target's field. unbind nulls the same fields and may run only once
 * per binding.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceOfAllSlaverListActivity_ViewBinding implements Unbinder {
  private DeviceOfAllSlaverListActivity target;

  @UiThread
  public DeviceOfAllSlaverListActivity_ViewBinding(DeviceOfAllSlaverListActivity target) {
    // Uses the window's decor view as the root, so every id inside the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceOfAllSlaverListActivity_ViewBinding(DeviceOfAllSlaverListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type. A layout missing any of these ids therefore stops binding.
    target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTv'", TextView.class);
    target.mImgvMainDevice = Utils.findRequiredViewAsType(source, R.id.imgv_main_device, "field 'mImgvMainDevice'", ImageView.class);
    target.mTvMainDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_main_device_no, "field 'mTvMainDeviceNo'", TextView.class);
    target.mImgvNet = Utils.findRequiredViewAsType(source, R.id.imgv_net, "field 'mImgvNet'", ImageView.class);
    target.mImgvClock1 = Utils.findRequiredViewAsType(source, R.id.imgv_clock1, "field 'mImgvClock1'", ImageView.class);
    target.mImgvClock2 = Utils.findRequiredViewAsType(source, R.id.imgv_clock2, "field 'mImgvClock2'", ImageView.class);
    target.mWarningCountTv = Utils.findRequiredViewAsType(source, R.id.warning_count_tv, "field 'mWarningCountTv'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mMainDeviceWifiStatusImgv = Utils.findRequiredViewAsType(source, R.id.main_device_wifi_status_imgv, "field 'mMainDeviceWifiStatusImgv'", ImageView.class);
    target.mConnectedCountTv = Utils.findRequiredViewAsType(source, R.id.connected_count_tv, "field 'mConnectedCountTv'", TextView.class);
    target.mConnectedSubdeviceCountTv = Utils.findRequiredViewAsType(source, R.id.connected_subdevice_count_tv, "field 'mConnectedSubdeviceCountTv'", TextView.class);
    // mDeviceOffline is a plain View, so it is looked up without a type check.
    target.mDeviceOffline = Utils.findRequiredView(source, R.id.device_offline, "field 'mDeviceOffline'");
    target.mMainDeviceFramelayout = Utils.findRequiredViewAsType(source, R.id.main_device_framelayout, "field 'mMainDeviceFramelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceOfAllSlaverListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    // Every field bound in the constructor is cleared here; a field added there must also be
    // cleared here.
    target.mGroupNameTv = null;
    target.mImgvMainDevice = null;
    target.mTvMainDeviceNo = null;
    target.mImgvNet = null;
    target.mImgvClock1 = null;
    target.mImgvClock2 = null;
    target.mWarningCountTv = null;
    target.mTitleBar = null;
    target.mLv = null;
    target.mMainDeviceWifiStatusImgv = null;
    target.mConnectedCountTv = null;
    target.mConnectedSubdeviceCountTv = null;
    target.mDeviceOffline = null;
    target.mMainDeviceFramelayout = null;
  }
}
