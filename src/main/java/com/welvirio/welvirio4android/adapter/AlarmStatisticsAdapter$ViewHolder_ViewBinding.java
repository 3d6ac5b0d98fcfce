/*
 * Binds the two text views of an alarm statistics row holder to views found by id under a source
 * view, and clears them again on unbind. A missing view or one of the wrong type fails the
 * constructor at once, and each binding object can be unbound only once.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class AlarmStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmStatisticsAdapter.ViewHolder target;

  @UiThread
  public AlarmStatisticsAdapter$ViewHolder_ViewBinding(AlarmStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmStatisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled before the fields, so a second unbind call reaches the
    // IllegalStateException above instead of running again.
    this.target = null;

    target.mLeftTv = null;
    target.mRightTv = null;
  }
}
