/*
 * Connects TimerSettingActivity to its layout: the constructor looks up fourteen required views by
 * id and stores them in the activity's fields. It also attaches a debounced click listener to
 * eight views, and all eight forward to the activity's single onViewClicked(View). The views with
 * listeners are also kept in this object's own fields so that unbind can detach them later. unbind
 * is the reverse step: it may be called once, and it clears the activity's fields and removes
 * every listener it set.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class TimerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TimerSettingActivity target;

  /**
   * This and the following View fields hold each view that received a click listener. They exist
   * only so unbind can remove those listeners and are not read otherwise.
   */
  private View view2131165775;

  private View view2131165779;

  private View view2131165784;

  private View view2131165303;

  private View view2131165442;

  private View view2131165774;

  private View view2131165773;

  private View view2131165729;

  @UiThread
  public TimerSettingActivity_ViewBinding(TimerSettingActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window. The window must already have its content set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerSettingActivity_ViewBinding(final TimerSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type. The quoted
    // text names the field in that error message, and the first failure stops all later bindings.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
    target.mArrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'mArrow1'", ImageView.class);
    target.mFreqTv = Utils.findRequiredViewAsType(source, R.id.freq_tv, "field 'mFreqTv'", TextView.class);
    target.mArrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'mArrow2'", ImageView.class);
    target.mOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'mOpenTimeTv'", TextView.class);
    target.mArrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'mArrow3'", ImageView.class);
    target.mShutdownTimeTv = Utils.findRequiredViewAsType(source, R.id.shutdown_time_tv, "field 'mShutdownTimeTv'", TextView.class);
    target.mArrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'mArrow4'", ImageView.class);
    target.mToggleImgv = Utils.findRequiredViewAsType(source, R.id.toggle_imgv, "field 'mToggleImgv'", ImageView.class);
    // For views that are both stored and clicked, the view is found once, then cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.timer_cancel, "field 'mTimerCancel' and method 'onViewClicked'");
    target.mTimerCancel = Utils.castView(view, R.id.timer_cancel, "field 'mTimerCancel'", TextView.class);
    view2131165775 = view;
    // The debouncing listener drops rapid repeat clicks. Every listener here passes the clicked
    // view on, so onViewClicked must tell the eight views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_ok, "field 'mTimerOk' and method 'onViewClicked'");
    target.mTimerOk = Utils.castView(view, R.id.timer_ok, "field 'mTimerOk'", TextView.class);
    view2131165779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.timerpicker_layout, "field 'mTimerpickerLayout' and method 'onViewClicked'");
    target.mTimerpickerLayout = Utils.castView(view, R.id.timerpicker_layout, "field 'mTimerpickerLayout'", LinearLayout.class);
    view2131165784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five layouts get listeners but no activity field, so the activity can reach
    // them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.channel_layout, "method 'onViewClicked'");
    view2131165303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freq_layout, "method 'onViewClicked'");
    view2131165442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_start_layout, "method 'onViewClicked'");
    view2131165774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_layout, "method 'onViewClicked'");
    view2131165773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_layout, "method 'onViewClicked'");
    view2131165729 = view;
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
    TimerSettingActivity target = this.target;
    // A second call fails here rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    target.mTitleBar = null;
    target.mChannelTv = null;
    target.mArrow1 = null;
    target.mFreqTv = null;
    target.mArrow2 = null;
    target.mOpenTimeTv = null;
    target.mArrow3 = null;
    target.mShutdownTimeTv = null;
    target.mArrow4 = null;
    target.mToggleImgv = null;
    target.mTimerCancel = null;
    target.mTimerOk = null;
    target.mTimePicker = null;
    target.mTimerpickerLayout = null;

    // Each anonymous listener holds the activity, so while a listener stays attached its view
    // keeps the activity reachable. Setting it to null on each view breaks that link.
    view2131165775.setOnClickListener(null);
    view2131165775 = null;
    view2131165779.setOnClickListener(null);
    view2131165779 = null;
    view2131165784.setOnClickListener(null);
    view2131165784 = null;
    view2131165303.setOnClickListener(null);
    view2131165303 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165774.setOnClickListener(null);
    view2131165774 = null;
    view2131165773.setOnClickListener(null);
    view2131165773 = null;
    view2131165729.setOnClickListener(null);
    view2131165729 = null;
  }
}
