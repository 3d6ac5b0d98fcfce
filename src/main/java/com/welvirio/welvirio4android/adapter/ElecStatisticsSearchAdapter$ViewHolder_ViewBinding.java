/*
 * Connects the four TextView fields of ElecStatisticsSearchAdapter.ViewHolder to views in a row
 * and clears them again. The constructor looks up each id in the source view and writes the typed
 * view into the holder's package-private field. unbind sets those fields to null and drops the
 * target, so unbind works only once.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class ElecStatisticsSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElecStatisticsSearchAdapter.ViewHolder target;

  @UiThread
  public ElecStatisticsSearchAdapter$ViewHolder_ViewBinding(ElecStatisticsSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the row
    // layout must contain all four ids.
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDeviceNoTv = Utils.findRequiredViewAsType(source, R.id.device_no_tv, "field 'mDeviceNoTv'", TextView.class);
    target.mDeviceMainTv = Utils.findRequiredViewAsType(source, R.id.device_main_tv, "field 'mDeviceMainTv'", TextView.class);
    target.mDeviceGroupTv = Utils.findRequiredViewAsType(source, R.id.device_group_tv, "field 'mDeviceGroupTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecStatisticsSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the null check above throws on any second unbind
    // call.
    this.target = null;

    target.mDeviceNameTv = null;
    target.mDeviceNoTv = null;
    target.mDeviceMainTv = null;
    target.mDeviceGroupTv = null;
  }
}
