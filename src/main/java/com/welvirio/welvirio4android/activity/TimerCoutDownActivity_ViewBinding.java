/*
 * Connects TimerCoutDownActivity to its layout: fifteen views are looked up by id and stored in
 * the activity's fields. Five of them, the three preset minute labels, the custom label and the
 * start label, also get a click listener that forwards to onViewClicked. The remaining views, such
 * as the radio group and the countdown view, are bound without listeners here, since the activity
 * attaches its own in onCreate. unbind may run only once; it nulls all fifteen fields and detaches
 * the five listeners through the view fields kept for that purpose.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.CountdownView;
import com.welvirio.welvirio4android.view.TitleBar;

public class TimerCoutDownActivity_ViewBinding implements Unbinder {
  private TimerCoutDownActivity target;

  private View view7f070192;

  private View view7f070247;

  private View view7f0700fd;

  private View view7f07009d;

  private View view7f07021f;

  @UiThread
  public TimerCoutDownActivity_ViewBinding(TimerCoutDownActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers everything
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerCoutDownActivity_ViewBinding(final TimerCoutDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. It is used where no listener is
    // attached, so the View itself is not kept.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mChannel1Rb = Utils.findRequiredViewAsType(source, R.id.channel1_rb, "field 'mChannel1Rb'", RadioButton.class);
    target.mChannel2Rb = Utils.findRequiredViewAsType(source, R.id.channel2_rb, "field 'mChannel2Rb'", RadioButton.class);
    target.mChannel3Rb = Utils.findRequiredViewAsType(source, R.id.channel3_rb, "field 'mChannel3Rb'", RadioButton.class);
    // Views that take a click are fetched as a plain View first, so the same reference can be cast
    // into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.one_min_tv, "field 'mOneMinTv' and method 'onViewClicked'");
    target.mOneMinTv = Utils.castView(view, R.id.one_min_tv, "field 'mOneMinTv'", TextView.class);
    view7f070192 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_min_tv, "field 'mThreeMinTv' and method 'onViewClicked'");
    target.mThreeMinTv = Utils.castView(view, R.id.three_min_tv, "field 'mThreeMinTv'", TextView.class);
    view7f070247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_min_tv, "field 'mFiveMinTv' and method 'onViewClicked'");
    target.mFiveMinTv = Utils.castView(view, R.id.five_min_tv, "field 'mFiveMinTv'", TextView.class);
    view7f0700fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custome_tv, "field 'mCustomeTv' and method 'onViewClicked'");
    target.mCustomeTv = Utils.castView(view, R.id.custome_tv, "field 'mCustomeTv'", TextView.class);
    view7f07009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelRg = Utils.findRequiredViewAsType(source, R.id.channel_rg, "field 'mChannelRg'", RadioGroup.class);
    target.mCurrentStatusTv = Utils.findRequiredViewAsType(source, R.id.current_status_tv, "field 'mCurrentStatusTv'", TextView.class);
    target.mOneMinuteChecked = Utils.findRequiredViewAsType(source, R.id.one_minute_checked, "field 'mOneMinuteChecked'", ImageView.class);
    target.mThreeMinuteChecked = Utils.findRequiredViewAsType(source, R.id.three_minute_checked, "field 'mThreeMinuteChecked'", ImageView.class);
    target.mFiveMinuteChecked = Utils.findRequiredViewAsType(source, R.id.five_minute_checked, "field 'mFiveMinuteChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onViewClicked'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    view7f07021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerCoutDownActivity target = this.target;
    // Guards against a second unbind. target is cleared right after this check so that a repeated
    // call hits it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mChannel1Rb = null;
    target.mChannel2Rb = null;
    target.mChannel3Rb = null;
    target.mOneMinTv = null;
    target.mThreeMinTv = null;
    target.mFiveMinTv = null;
    target.mCustomeTv = null;
    target.mChannelRg = null;
    target.mCurrentStatusTv = null;
    target.mOneMinuteChecked = null;
    target.mThreeMinuteChecked = null;
    target.mFiveMinuteChecked = null;
    target.mStartTv = null;
    target.mCountdownView = null;

    // Listeners are detached through the kept views rather than the activity's fields, which are
    // already null at this point. The anonymous listeners capture target, so this also stops the
    // views from referencing the activity.
    view7f070192.setOnClickListener(null);
    view7f070192 = null;
    view7f070247.setOnClickListener(null);
    view7f070247 = null;
    view7f0700fd.setOnClickListener(null);
    view7f0700fd = null;
    view7f07009d.setOnClickListener(null);
    view7f07009d = null;
    view7f07021f.setOnClickListener(null);
    view7f07021f = null;
  }
}
