/*
 * Connects the three TextViews (left, center, right) of
 * ElecStatisticsSearchHistoryAdapter.ViewHolder to a row view, and clears them in unbind. The
 * target is dropped on the first unbind, so a second call throws instead of clearing anything.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class ElecStatisticsSearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElecStatisticsSearchHistoryAdapter.ViewHolder target;

  @UiThread
  public ElecStatisticsSearchHistoryAdapter$ViewHolder_ViewBinding(
      ElecStatisticsSearchHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so
    // item_elec_statistics_search must define all three ids.
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecStatisticsSearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTv = null;
    target.mCenterTv = null;
    target.mRightTv = null;
  }
}
