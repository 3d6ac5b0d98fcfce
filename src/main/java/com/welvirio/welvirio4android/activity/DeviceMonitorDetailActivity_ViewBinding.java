/*
 * Wires DeviceMonitorDetailActivity's fields to views in its layout. Clicks on seven of them
 * (three channel images and the query, monitor, timer and countdown texts) go to the activity's
 * onViewClicked(View). Each clickable view is kept in its own field so unbind can detach its
 * listener, while the other bound views only get field assignments. The constructor must run once
 * the layout is in place, and unbind undoes every assignment, nulling the activity's fields and
 * the kept views.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceMonitorDetailActivity_ViewBinding implements Unbinder {
  private DeviceMonitorDetailActivity target;

  /**
   * References to the clickable views, kept only so unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View channel1ImgvClickView;
  private View channel2ImgvClickView;
  private View channel3ImgvClickView;
  private View queryTvClickView;
  private View monitorTvClickView;
  private View timerTvClickView;
  private View countdownTvClickView;

  @UiThread
  public DeviceMonitorDetailActivity_ViewBinding(DeviceMonitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMonitorDetailActivity_ViewBinding(final DeviceMonitorDetailActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: it is found untyped, then cast, so one lookup
    // supplies both the field and the listener target.
    View view;
    target.mManufacturerTv = Utils.findRequiredViewAsType(source, R.id.manufacturer_tv, "field 'mManufacturerTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    target.mModelNumTv = Utils.findRequiredViewAsType(source, R.id.model_num_tv, "field 'mModelNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel1_imgv, "field 'mChannel1Imgv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; the description string names both the
    // field and the click method for error messages.
    target.mChannel1Imgv = Utils.castView(view, R.id.channel1_imgv, "field 'mChannel1Imgv'", ImageView.class);
    channel1ImgvClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0, so a single onViewClicked serves all seven
        // views and receives the one that was tapped.
        target.onViewClicked(p0);
      }
    });
    target.mChannel1MameTv = Utils.findRequiredViewAsType(source, R.id.channel1_mame_tv, "field 'mChannel1MameTv'", TextView.class);
    target.mC1TimerCountDownTv = Utils.findRequiredViewAsType(source, R.id.c1_timer_countdown_desc, "field 'mC1TimerCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel2_imgv, "field 'mChannel2Imgv' and method 'onViewClicked'");
    target.mChannel2Imgv = Utils.castView(view, R.id.channel2_imgv, "field 'mChannel2Imgv'", ImageView.class);
    channel2ImgvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChannel2MameTv = Utils.findRequiredViewAsType(source, R.id.channel2_mame_tv, "field 'mChannel2MameTv'", TextView.class);
    target.mC2TimerCountDownTv = Utils.findRequiredViewAsType(source, R.id.c2_timer_countdown_desc, "field 'mC2TimerCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel3_imgv, "field 'mChannel3Imgv' and method 'onViewClicked'");
    target.mChannel3Imgv = Utils.castView(view, R.id.channel3_imgv, "field 'mChannel3Imgv'", ImageView.class);
    channel3ImgvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChannel3MameTv = Utils.findRequiredViewAsType(source, R.id.channel3_mame_tv, "field 'mChannel3MameTv'", TextView.class);
    target.mC3TimerCountDownTv = Utils.findRequiredViewAsType(source, R.id.c3_timer_countdown_desc, "field 'mC3TimerCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_tv, "field 'mQueryTv' and method 'onViewClicked'");
    target.mQueryTv = Utils.castView(view, R.id.query_tv, "field 'mQueryTv'", TextView.class);
    queryTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_tv, "field 'mMonitorTv' and method 'onViewClicked'");
    target.mMonitorTv = Utils.castView(view, R.id.monitor_tv, "field 'mMonitorTv'", TextView.class);
    monitorTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_tv, "field 'mTimerTv' and method 'onViewClicked'");
    target.mTimerTv = Utils.castView(view, R.id.timer_tv, "field 'mTimerTv'", TextView.class);
    timerTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countdown_tv, "field 'mCountdownTv' and method 'onViewClicked'");
    target.mCountdownTv = Utils.castView(view, R.id.countdown_tv, "field 'mCountdownTv'", TextView.class);
    countdownTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mClock1Imgv = Utils.findRequiredViewAsType(source, R.id.clock1_imgv, "field 'mClock1Imgv'", ImageView.class);
    target.mDesc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'mDesc1'", TextView.class);
    target.mClock2Imgv = Utils.findRequiredViewAsType(source, R.id.clock2_imgv, "field 'mClock2Imgv'", ImageView.class);
    target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
    target.mClock3Imgv = Utils.findRequiredViewAsType(source, R.id.clock3_imgv, "field 'mClock3Imgv'", ImageView.class);
    target.mDesc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'mDesc3'", TextView.class);
    // mDeviceStatus is looked up without a type cast, so it is bound as a plain View.
    target.mDeviceStatus = Utils.findRequiredView(source, R.id.device_status, "field 'mDeviceStatus'");
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first, so a second unbind throws instead
    // of nulling the fields twice.
    DeviceMonitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManufacturerTv = null;
    target.mIdTv = null;
    target.mVersionTv = null;
    target.mModelNumTv = null;
    target.mChannel1Imgv = null;
    target.mChannel1MameTv = null;
    target.mC1TimerCountDownTv = null;
    target.mChannel2Imgv = null;
    target.mChannel2MameTv = null;
    target.mC2TimerCountDownTv = null;
    target.mChannel3Imgv = null;
    target.mChannel3MameTv = null;
    target.mC3TimerCountDownTv = null;
    target.mQueryTv = null;
    target.mMonitorTv = null;
    target.mTimerTv = null;
    target.mCountdownTv = null;
    target.mTitleBar = null;
    target.mClock1Imgv = null;
    target.mDesc1 = null;
    target.mClock2Imgv = null;
    target.mDesc2 = null;
    target.mClock3Imgv = null;
    target.mDesc3 = null;
    target.mDeviceStatus = null;
    target.mParentLayout = null;

    // Listeners are removed from the kept views because each anonymous listener captures target
    // and would otherwise keep referencing it after unbind.
    channel1ImgvClickView.setOnClickListener(null);
    channel1ImgvClickView = null;
    channel2ImgvClickView.setOnClickListener(null);
    channel2ImgvClickView = null;
    channel3ImgvClickView.setOnClickListener(null);
    channel3ImgvClickView = null;
    queryTvClickView.setOnClickListener(null);
    queryTvClickView = null;
    monitorTvClickView.setOnClickListener(null);
    monitorTvClickView = null;
    timerTvClickView.setOnClickListener(null);
    timerTvClickView = null;
    countdownTvClickView.setOnClickListener(null);
    countdownTvClickView = null;
  }
}
