/*
 * Connects WifiSelectingActivity to its layout: five required views are stored in activity fields.
 * The next button and the wifi name layout get debounced click listeners, and both call
 * onViewClicked with the clicked view. unbind, allowed once, clears the fields and detaches both
 * listeners.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class WifiSelectingActivity_ViewBinding implements Unbinder {
  private WifiSelectingActivity target;

  /**
   * Views with listeners are kept only so unbind can remove those listeners.
   */
  private View view2131165578;

  private View view2131165848;

  @UiThread
  public WifiSelectingActivity_ViewBinding(WifiSelectingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSelectingActivity_ViewBinding(final WifiSelectingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // it names the field in the message.
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mWifiNameEt = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'mWifiNameEt'", TextView.class);
    target.mWifiSelelctArrow = Utils.findRequiredViewAsType(source, R.id.wifi_selelct_arrow, "field 'mWifiSelelctArrow'", ImageView.class);
    target.mWifiNamePwd = Utils.findRequiredViewAsType(source, R.id.wifi_name_pwd, "field 'mWifiNamePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view2131165578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout has no activity field. The activity sees it only as the view argument, so
    // onViewClicked tells it apart from next_tv by id.
    view = Utils.findRequiredView(source, R.id.wifi_name_layout, "method 'onViewClicked'");
    view2131165848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSelectingActivity target = this.target;
    // A second unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNameTv = null;
    target.mWifiNameEt = null;
    target.mWifiSelelctArrow = null;
    target.mWifiNamePwd = null;
    target.mNextTv = null;

    // The listeners hold the activity, so they are removed along with the fields.
    view2131165578.setOnClickListener(null);
    view2131165578 = null;
    view2131165848.setOnClickListener(null);
    view2131165848 = null;
  }
}
