/*
 * Connects a DeviceMonitorSharedAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each of the fifteen ids under the source view and stores
 * the result in the matching holder field. It checks the type for the text, image and layout
 * fields, while mDividerGrayView and the eight cells mD1 to mD8 are kept as plain View. Unbind
 * undoes this by nulling the same fields and may run only once per binding.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceMonitorSharedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, which treats null as
   * proof that the binding was already released.
   */
  private DeviceMonitorSharedAdapter.ViewHolder target;

  @UiThread
  public DeviceMonitorSharedAdapter$ViewHolder_ViewBinding(DeviceMonitorSharedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws IllegalStateException, naming the quoted field, when
    // the id is absent under the source view. A layout missing any of these ids therefore fails
    // here rather than at first use.
    target.mDividerGrayView = Utils.findRequiredView(source, R.id.divider_gray_view, "field 'mDividerGrayView'");
    // The AsType variant also casts the found view and fails when it is not a TextView.
    target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTv'", TextView.class);
    target.mDeviceImgvStatus = Utils.findRequiredViewAsType(source, R.id.device_imgv_status, "field 'mDeviceImgvStatus'", ImageView.class);
    target.mWifiStatusImgv = Utils.findRequiredViewAsType(source, R.id.wifi_status_imgv, "field 'mWifiStatusImgv'", ImageView.class);
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mLayoutMore'", TextView.class);
    target.mRow1Layout = Utils.findRequiredViewAsType(source, R.id.row1_layout, "field 'mRow1Layout'", LinearLayout.class);
    target.mRow2Layout = Utils.findRequiredViewAsType(source, R.id.row2_layout, "field 'mRow2Layout'", LinearLayout.class);
    target.mD1 = Utils.findRequiredView(source, R.id.d1, "field 'mD1'");
    target.mD2 = Utils.findRequiredView(source, R.id.d2, "field 'mD2'");
    target.mD3 = Utils.findRequiredView(source, R.id.d3, "field 'mD3'");
    target.mD4 = Utils.findRequiredView(source, R.id.d4, "field 'mD4'");
    target.mD5 = Utils.findRequiredView(source, R.id.d5, "field 'mD5'");
    target.mD6 = Utils.findRequiredView(source, R.id.d6, "field 'mD6'");
    target.mD7 = Utils.findRequiredView(source, R.id.d7, "field 'mD7'");
    target.mD8 = Utils.findRequiredView(source, R.id.d8, "field 'mD8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before touching the fields makes any second
    // unbind throw at the check below.
    DeviceMonitorSharedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so dereferencing them afterwards throws
    // NullPointerException.
    target.mDividerGrayView = null;
    target.mGroupNameTv = null;
    target.mDeviceImgvStatus = null;
    target.mWifiStatusImgv = null;
    target.mLayoutMore = null;
    target.mRow1Layout = null;
    target.mRow2Layout = null;
    target.mD1 = null;
    target.mD2 = null;
    target.mD3 = null;
    target.mD4 = null;
    target.mD5 = null;
    target.mD6 = null;
    target.mD7 = null;
    target.mD8 = null;
  }
}
