/*
 * Binds the four cell layouts of a shared device row holder to views found by id under a source
 * view, and nulls them on unbind. All four must be LinearLayouts, so a missing id or another view
 * type fails the constructor.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceAllUserSharedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAllUserSharedListAdapter.ViewHolder target;

  @UiThread
  public DeviceAllUserSharedListAdapter$ViewHolder_ViewBinding(DeviceAllUserSharedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mD1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'mD1'", LinearLayout.class);
    target.mD2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'mD2'", LinearLayout.class);
    target.mD3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'mD3'", LinearLayout.class);
    target.mD4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mD4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAllUserSharedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes a repeated unbind throw instead of
    // passing silently.
    this.target = null;

    target.mD1 = null;
    target.mD2 = null;
    target.mD3 = null;
    target.mD4 = null;
  }
}
