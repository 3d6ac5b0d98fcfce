/*
 * Binds the Wi-Fi name text and device image of a device Wi-Fi row holder to views found by id
 * under a source view, and nulls both on unbind. A missing view or wrong type fails the
 * constructor, and a second unbind throws.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public final class DeivceWifiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeivceWifiListAdapter.ViewHolder target;

  @UiThread
  public DeivceWifiListAdapter$ViewHolder_ViewBinding(DeivceWifiListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'mWifiNameTv'", TextView.class);
    target.mDeviceImgv = Utils.findRequiredViewAsType(source, R.id.device_imgv, "field 'mDeviceImgv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeivceWifiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind throw rather
    // than run again.
    this.target = null;

    target.mWifiNameTv = null;
    target.mDeviceImgv = null;
  }
}
