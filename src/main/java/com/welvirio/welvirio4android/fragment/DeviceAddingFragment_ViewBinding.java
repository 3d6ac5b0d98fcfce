/*
 * Binds DeviceAddingFragment's button and checkbox fields to views in the given layout, and routes
 * button clicks to its onViewClicked. Each lookup fails if the view is missing or of the wrong
 * type. unbind reverses all of this, and it works only once.
 */
package com.welvirio.welvirio4android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceAddingFragment_ViewBinding implements Unbinder {
  private DeviceAddingFragment target;

  private View mDeviceNextBtnView;

  @UiThread
  public DeviceAddingFragment_ViewBinding(final DeviceAddingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_reset_btn, "field 'mDeviceNextBtn' and method 'onViewClicked'");
    target.mDeviceNextBtn = Utils.castView(view, R.id.device_reset_btn, "field 'mDeviceNextBtn'", Button.class);
    // Kept separately so unbind can still detach the listener after the target's field is nulled.
    mDeviceNextBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap starts the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mConfirmSelect = Utils.findRequiredViewAsType(source, R.id.confirm_select, "field 'mConfirmSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNextBtn = null;
    target.mConfirmSelect = null;

    mDeviceNextBtnView.setOnClickListener(null);
    mDeviceNextBtnView = null;
  }
}
