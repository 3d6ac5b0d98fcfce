/*
 * Binds the name text of a device group row holder to the view found by id under a source view,
 * and nulls it on unbind. The view must exist and be a TextView, and unbinding twice throws.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceGroupAdapter.ViewHolder target;

  @UiThread
  public DeviceGroupAdapter$ViewHolder_ViewBinding(DeviceGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
