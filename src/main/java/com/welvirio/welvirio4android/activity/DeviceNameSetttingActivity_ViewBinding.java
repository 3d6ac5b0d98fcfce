/*
 * Binds DeviceNameSetttingActivity's next text, name field and title bar, and sends clicks on
 * next_tv to the activity's no-argument onViewClicked. The next_tv view is kept separately so
 * unbind can remove its listener after nulling the activity's fields.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceNameSetttingActivity_ViewBinding implements Unbinder {
  private DeviceNameSetttingActivity target;

  private View nextTvClickView;

  @UiThread
  public DeviceNameSetttingActivity_ViewBinding(DeviceNameSetttingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNameSetttingActivity_ViewBinding(final DeviceNameSetttingActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found untyped first, so one lookup serves both the mNextTv field and the click
    // listener; the string names both in error messages.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    nextTvClickView = view;
    // Repeated clicks that arrive in quick succession are dropped by the debouncing listener
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNameSetttingActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextTv = null;
    target.mNameEt = null;
    target.mTitleBar = null;

    // Removing the listener drops its hold on target, which the anonymous listener class captured.
    nextTvClickView.setOnClickListener(null);
    nextTvClickView = null;
  }
}
