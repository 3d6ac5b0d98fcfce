/*
 * Connects all 25 view fields of DeviceMonitorListAdapter.ViewHolder to views in one inflated
 * device-monitor row, and nulls the same 25 fields on unbind. Marker, divider and sub-device cell
 * views are fetched as plain Views. Labels, images and containers are fetched with a typed lookup
 * that also checks the class. Any missing id or wrong type makes the constructor throw, naming the
 * field in the message. The holder is kept in target so that unbind can tell a live binding from
 * one already cleared.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceMonitorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call.
   */
  private DeviceMonitorListAdapter.ViewHolder target;

  @UiThread
  public DeviceMonitorListAdapter$ViewHolder_ViewBinding(DeviceMonitorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fetched as a plain View with no cast, so any widget type with this id is accepted.
    target.mDeviceOffline = Utils.findRequiredView(source, R.id.device_offline, "field 'mDeviceOffline'");
    // This frame is the one that later receives the click handler for opening the device detail
    // page.
    target.mMainDeviceFramelayout = Utils.findRequiredViewAsType(source, R.id.main_device_framelayout, "field 'mMainDeviceFramelayout'", FrameLayout.class);
    target.mDividerGrayView = Utils.findRequiredView(source, R.id.divider_gray_view, "field 'mDividerGrayView'");
    target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTv'", TextView.class);
    // The two row layouts are bound here, but getItemView never reads them.
    target.mR1Layout = Utils.findRequiredViewAsType(source, R.id.r1_layout, "field 'mR1Layout'", LinearLayout.class);
    target.mR2Layout = Utils.findRequiredViewAsType(source, R.id.r2_layout, "field 'mR2Layout'", LinearLayout.class);
    // The six cell views d1 to d6 stay untyped because DeviceHelper.showItemCell takes a plain
    // View.
    target.mD1 = Utils.findRequiredView(source, R.id.d1, "field 'mD1'");
    target.mD2 = Utils.findRequiredView(source, R.id.d2, "field 'mD2'");
    target.mD3 = Utils.findRequiredView(source, R.id.d3, "field 'mD3'");
    target.mD4 = Utils.findRequiredView(source, R.id.d4, "field 'mD4'");
    target.mD5 = Utils.findRequiredView(source, R.id.d5, "field 'mD5'");
    // Bound from layout_more, although the field name says "more layout"; only the id decides
    // which view is found.
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mMoreLayout'", LinearLayout.class);
    target.mD6 = Utils.findRequiredView(source, R.id.d6, "field 'mD6'");
    // The field names mLine1 to mLine4 map to ids divider1 to divider4, in the same order.
    target.mLine1 = Utils.findRequiredView(source, R.id.divider1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.divider2, "field 'mLine2'");
    target.mLine3 = Utils.findRequiredView(source, R.id.divider3, "field 'mLine3'");
    target.mLine4 = Utils.findRequiredView(source, R.id.divider4, "field 'mLine4'");
    // A typed ImageView lookup, because the adapter calls setImageResource and loads images into
    // these views.
    target.mImgvMainDevice = Utils.findRequiredViewAsType(source, R.id.imgv_main_device, "field 'mImgvMainDevice'", ImageView.class);
    target.mMainDeviceWifiStatusImgv = Utils.findRequiredViewAsType(source, R.id.main_device_wifi_status_imgv, "field 'mMainDeviceWifiStatusImgv'", ImageView.class);
    target.mTvMainDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_main_device_no, "field 'mTvMainDeviceNo'", TextView.class);
    target.mDeviceCountTv = Utils.findRequiredViewAsType(source, R.id.device_count_tv, "field 'mDeviceCountTv'", TextView.class);
    target.mDeviceOnlineCountTv = Utils.findRequiredViewAsType(source, R.id.device_online_count_tv, "field 'mDeviceOnlineCountTv'", TextView.class);
    target.mDeviceWarningCountTv = Utils.findRequiredViewAsType(source, R.id.device_warning_count_tv, "field 'mDeviceWarningCountTv'", TextView.class);
    // The content container and the spacer are shown alternately, depending on whether sub-devices
    // exist.
    target.mSubDeviceItemContent = Utils.findRequiredViewAsType(source, R.id.sub_device_item_content, "field 'mSubDeviceItemContent'", LinearLayout.class);
    target.mSubDeviceItemSpace = Utils.findRequiredViewAsType(source, R.id.sub_device_item_space, "field 'mSubDeviceItemSpace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMonitorListAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views after
    // unbind.
    target.mDeviceOffline = null;
    target.mMainDeviceFramelayout = null;
    target.mDividerGrayView = null;
    target.mGroupNameTv = null;
    target.mR1Layout = null;
    target.mR2Layout = null;
    target.mD1 = null;
    target.mD2 = null;
    target.mD3 = null;
    target.mD4 = null;
    target.mD5 = null;
    target.mMoreLayout = null;
    target.mD6 = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mImgvMainDevice = null;
    target.mMainDeviceWifiStatusImgv = null;
    target.mTvMainDeviceNo = null;
    target.mDeviceCountTv = null;
    target.mDeviceOnlineCountTv = null;
    target.mDeviceWarningCountTv = null;
    target.mSubDeviceItemContent = null;
    target.mSubDeviceItemSpace = null;
  }
}
