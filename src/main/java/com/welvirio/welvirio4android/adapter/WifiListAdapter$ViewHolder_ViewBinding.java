/*
 * Binds the name and status TextViews of a WifiListAdapter.ViewHolder to their views in a Wi-Fi
 * row, and unbind clears both fields. Either lookup fails if its id is missing or the view is not
 * a TextView. Unbind throws when it is called a second time.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class WifiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.ViewHolder target;

  @UiThread
  public WifiListAdapter$ViewHolder_ViewBinding(WifiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvItemWifiName = Utils.findRequiredViewAsType(source, R.id.tv_item_wifi_name, "field 'mTvItemWifiName'", TextView.class);
    target.mTvItemWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_wifi_status, "field 'mTvItemWifiStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemWifiName = null;
    target.mTvItemWifiStatus = null;
  }
}
