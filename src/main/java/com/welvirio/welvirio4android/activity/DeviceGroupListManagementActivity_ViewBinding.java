/*
 * Binds the add button and the group list of DeviceGroupListManagementActivity and routes clicks
 * on the add button to onViewClicked. unbind clears both fields and detaches that listener, once
 * only.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class DeviceGroupListManagementActivity_ViewBinding implements Unbinder {
  private DeviceGroupListManagementActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mGroupAddView;

  @UiThread
  public DeviceGroupListManagementActivity_ViewBinding(DeviceGroupListManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupListManagementActivity_ViewBinding(final DeviceGroupListManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.group_add_tv, "field 'mGroupAddTv' and method 'onViewClicked'");
    target.mGroupAddTv = Utils.castView(view, R.id.group_add_tv, "field 'mGroupAddTv'", TextView.class);
    mGroupAddView = view;
    // Debouncing ignores repeat taps in quick succession, so one tap opens a single create screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGroupLv = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mGroupLv'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupListManagementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupAddTv = null;
    target.mGroupLv = null;

    // Removing the listener drops its reference to the activity through target.
    mGroupAddView.setOnClickListener(null);
    mGroupAddView = null;
  }
}
