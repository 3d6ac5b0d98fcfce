/*
 * Binds each view field of a TimerAdapter.ViewHolder to its child view inside one timer row and
 * clears those fields again. The constructor looks up six views by id under the given source view
 * and stores them in the holder. Unbind nulls the same six fields and may run only once for each
 * binding object.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class TimerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimerAdapter.ViewHolder target;

  @UiThread
  public TimerAdapter$ViewHolder_ViewBinding(TimerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has a different type, so a
    // layout without one of these ids cannot be bound.
    target.mChannelNameTv = Utils.findRequiredViewAsType(source, R.id.channel_name_tv, "field 'mChannelNameTv'", TextView.class);
    target.mOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'mOpenTimeTv'", TextView.class);
    target.mTimerTypeTv = Utils.findRequiredViewAsType(source, R.id.timer_type_tv, "field 'mTimerTypeTv'", TextView.class);
    target.mTimerFreqTv = Utils.findRequiredViewAsType(source, R.id.timer_freq_tv, "field 'mTimerFreqTv'", TextView.class);
    target.mDescOperTv = Utils.findRequiredViewAsType(source, R.id.desc_oper_tv, "field 'mDescOperTv'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerAdapter.ViewHolder target = this.target;
    // After the first unbind the stored target is null, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelNameTv = null;
    target.mOpenTimeTv = null;
    target.mTimerTypeTv = null;
    target.mTimerFreqTv = null;
    target.mDescOperTv = null;
    target.mStatus = null;
  }
}
