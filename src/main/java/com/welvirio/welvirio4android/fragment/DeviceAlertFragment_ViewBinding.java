/*
 * Looks up the title bar and refresh list in the inflated layout and assigns them to
 * DeviceAlertFragment's fields. A missing view or a view of the wrong type makes the lookup fail.
 * unbind nulls both fields.
 */
package com.welvirio.welvirio4android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class DeviceAlertFragment_ViewBinding implements Unbinder {
  private DeviceAlertFragment target;

  @UiThread
  public DeviceAlertFragment_ViewBinding(DeviceAlertFragment target, View source) {
    this.target = target;

    target.mTitlebarTv = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'mTitlebarTv'", TitleBar.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mTitlebarTv = null;
    // A null mLv is what the fragment's request callbacks test to skip updating destroyed views.
    target.mLv = null;
  }
}
