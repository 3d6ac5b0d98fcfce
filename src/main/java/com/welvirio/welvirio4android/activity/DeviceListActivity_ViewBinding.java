/*
 * Binds six views of DeviceListActivity's layout into its fields and routes clicks on refresh_tv
 * to onViewClicked through a debouncing listener. unbind nulls those fields, removes that listener
 * and fails if called twice.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  private View view2131165650;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    // Throws IllegalStateException with this description if refresh_tv is missing; it is kept in a
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'mRefreshTv' and method 'onViewClicked'");
    target.mRefreshTv = Utils.castView(view, R.id.refresh_tv, "field 'mRefreshTv'", TextView.class);
    view2131165650 = view;
    // The listener captures the activity, so unbind must remove it to break that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWifiLv = Utils.findRequiredViewAsType(source, R.id.wifi_lv, "field 'mWifiLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.text_tip = null;
    target.mRefreshTv = null;
    target.mWifiLv = null;

    view2131165650.setOnClickListener(null);
    view2131165650 = null;
  }
}
