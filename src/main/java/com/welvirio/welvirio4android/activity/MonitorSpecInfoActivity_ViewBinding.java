/*
 * Connects MonitorSpecInfoActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching activity field. It gives nine clickable views a debouncing
 * listener that calls the activity's single onViewClicked(View), passing the clicked view, so that
 * method must tell the views apart. Each clickable view is also kept in a field here. unbind
 * clears the activity's fields, removes the nine listeners and drops the stored views, and it may
 * run only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class MonitorSpecInfoActivity_ViewBinding implements Unbinder {
  private MonitorSpecInfoActivity target;

  /**
   * Each of the nine view fields here holds one clickable view so unbind can remove its listener.
   */
  private View view2131165727;

  private View view2131165419;

  private View view2131165598;

  private View view2131165600;

  private View view2131165602;

  private View view2131165546;

  private View view2131165545;

  private View view2131165547;

  private View view2131165622;

  @UiThread
  public MonitorSpecInfoActivity_ViewBinding(MonitorSpecInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSpecInfoActivity_ViewBinding(final MonitorSpecInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has the wrong type, so a layout
    // change that drops one of these ids breaks binding.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    // These layout fields are assigned straight from findRequiredView, which returns a plain View,
    // so no type check is made for them.
    target.mVoltageLayout = Utils.findRequiredView(source, R.id.voltage_layout, "field 'mVoltageLayout'");
    target.mElectricityLayout = Utils.findRequiredView(source, R.id.electricity_layout, "field 'mElectricityLayout'");
    target.mActivePowerLayout = Utils.findRequiredView(source, R.id.active_power_layout, "field 'mActivePowerLayout'");
    target.mReactivePowerLayout = Utils.findRequiredView(source, R.id.reactive_power_layout, "field 'mReactivePowerLayout'");
    target.mPowerFactorLayout = Utils.findRequiredView(source, R.id.power_factor_layout, "field 'mPowerFactorLayout'");
    target.mElectricalDegreeLayout = Utils.findRequiredView(source, R.id.electrical_degree_layout, "field 'mElectricalDegreeLayout'");
    target.mFrequencyLayout = Utils.findRequiredView(source, R.id.frequency_layout, "field 'mFrequencyLayout'");
    target.mTempratureLayout = Utils.findRequiredView(source, R.id.temperature_layout, "field 'mTempratureLayout'");
    target.mHumidnessLayout = Utils.findRequiredView(source, R.id.humidness_layout, "field 'mHumidnessLayout'");
    target.mWireTempeLayout = Utils.findRequiredView(source, R.id.wire_tempe_layout, "field 'mWireTempeLayout'");
    target.mWireLeakElecLayout = Utils.findRequiredView(source, R.id.wire_leak_elec_layout, "field 'mWireLeakElecLayout'");
    target.mActiveTotalPowerLayout = Utils.findRequiredView(source, R.id.active_total_power_layout, "field 'mActiveTotalPowerLayout'");
    target.mReactiveTotalPowerLayout = Utils.findRequiredView(source, R.id.reactive_total_power_layout, "field 'mReactiveTotalPowerLayout'");
    target.mIndicatorLampLv = Utils.findRequiredViewAsType(source, R.id.indicator_lamp_lv, "field 'mIndicatorLampLv'", ListView.class);
    // One lookup serves both the field, after a cast to TextView, and the click listener. The end,
    // phase and monitor views below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onViewClicked'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    view2131165727 = view;
    // The debouncing wrapper filters rapid repeated clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the only clue onViewClicked gets about which view was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'mEndTv' and method 'onViewClicked'");
    target.mEndTv = Utils.castView(view, R.id.end_tv, "field 'mEndTv'", TextView.class);
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date range and text layouts are cast to LinearLayout, so a different view type under
    // these ids fails binding.
    target.mDateSelectingLayout = Utils.findRequiredViewAsType(source, R.id.date_selecting_layout, "field 'mDateSelectingLayout'", LinearLayout.class);
    target.mMonitorTextLayout = Utils.findRequiredViewAsType(source, R.id.monitor_text_layout, "field 'mMonitorTextLayout'", LinearLayout.class);
    // The device status view is stored as a plain View.
    target.mDeviceStatus = Utils.findRequiredView(source, R.id.device_status, "field 'mDeviceStatus'");
    // The three phase images share the same handler, and each passes itself as p0.
    view = Utils.findRequiredView(source, R.id.phase_a_imgv, "field 'mPhaseAImgv' and method 'onViewClicked'");
    target.mPhaseAImgv = Utils.castView(view, R.id.phase_a_imgv, "field 'mPhaseAImgv'", ImageView.class);
    view2131165598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_b_imgv, "field 'mPhaseBImgv' and method 'onViewClicked'");
    target.mPhaseBImgv = Utils.castView(view, R.id.phase_b_imgv, "field 'mPhaseBImgv'", ImageView.class);
    view2131165600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_c_imgv, "field 'mPhaseCImgv' and method 'onViewClicked'");
    target.mPhaseCImgv = Utils.castView(view, R.id.phase_c_imgv, "field 'mPhaseCImgv'", ImageView.class);
    view2131165602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous, auto and next monitor images are bound the same way as the phase images.
    view = Utils.findRequiredView(source, R.id.monitor_last_imgv, "field 'mMonitorLastImgv' and method 'onViewClicked'");
    target.mMonitorLastImgv = Utils.castView(view, R.id.monitor_last_imgv, "field 'mMonitorLastImgv'", ImageView.class);
    view2131165546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_auto_imgv, "field 'mMonitorAutoImgv' and method 'onViewClicked'");
    target.mMonitorAutoImgv = Utils.castView(view, R.id.monitor_auto_imgv, "field 'mMonitorAutoImgv'", ImageView.class);
    view2131165545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_next_imgv, "field 'mMonitorNextImgv' and method 'onViewClicked'");
    target.mMonitorNextImgv = Utils.castView(view, R.id.monitor_next_imgv, "field 'mMonitorNextImgv'", ImageView.class);
    view2131165547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMonitorSwitchLayout = Utils.findRequiredViewAsType(source, R.id.monitor_switch_layout, "field 'mMonitorSwitchLayout'", RelativeLayout.class);
    target.mDataTimeTv = Utils.findRequiredViewAsType(source, R.id.data_time_tv, "field 'mDataTimeTv'", TextView.class);
    // The query view gets a click handler but no activity field, so only its listener reference is
    // kept here.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onViewClicked'");
    view2131165622 = view;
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
    // Reads target before clearing it, so a second unbind finds null and throws.
    MonitorSpecInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null, so the activity no longer refers to
    // these views after unbinding.
    target.mTitlebar = null;
    target.mVoltageLayout = null;
    target.mElectricityLayout = null;
    target.mActivePowerLayout = null;
    target.mReactivePowerLayout = null;
    target.mPowerFactorLayout = null;
    target.mElectricalDegreeLayout = null;
    target.mFrequencyLayout = null;
    target.mTempratureLayout = null;
    target.mHumidnessLayout = null;
    target.mWireTempeLayout = null;
    target.mWireLeakElecLayout = null;
    target.mActiveTotalPowerLayout = null;
    target.mReactiveTotalPowerLayout = null;
    target.mIndicatorLampLv = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mDateSelectingLayout = null;
    target.mMonitorTextLayout = null;
    target.mDeviceStatus = null;
    target.mPhaseAImgv = null;
    target.mPhaseBImgv = null;
    target.mPhaseCImgv = null;
    target.mMonitorLastImgv = null;
    target.mMonitorAutoImgv = null;
    target.mMonitorNextImgv = null;
    target.mMonitorSwitchLayout = null;
    target.mDataTimeTv = null;

    // Listeners are removed from all nine stored views and each reference is dropped, so the views
    // no longer call back into the activity.
    view2131165727.setOnClickListener(null);
    view2131165727 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165598.setOnClickListener(null);
    view2131165598 = null;
    view2131165600.setOnClickListener(null);
    view2131165600 = null;
    view2131165602.setOnClickListener(null);
    view2131165602 = null;
    view2131165546.setOnClickListener(null);
    view2131165546 = null;
    view2131165545.setOnClickListener(null);
    view2131165545 = null;
    view2131165547.setOnClickListener(null);
    view2131165547 = null;
    view2131165622.setOnClickListener(null);
    view2131165622 = null;
  }
}
