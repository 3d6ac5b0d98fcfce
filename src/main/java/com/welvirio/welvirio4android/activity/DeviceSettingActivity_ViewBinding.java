/*
 * Connects DeviceSettingActivity to its layout. The constructor looks up 21 views by id under the
 * source view and stores them in the activity's fields. On seven of them it also installs a
 * debouncing click listener that forwards to onViewClicked. It keeps its own references to those
 * seven views so unbind can remove their listeners after clearing the activity's fields. Binding
 * must run after the content view is set, because a required lookup throws when its id is absent.
 * unbind may be called only once.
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

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind detects that.
   */
  private DeviceSettingActivity target;

  /**
   * Views that carry click listeners, kept apart from the activity's fields so unbind can still
   * reach them after those fields are cleared.
   */
  private View nameTvView;
  private View masterOrSlaverTvView;
  private View channelLayoutView;
  private View groupBelongsLayoutView;
  private View masterOrSlaverLayoutView;
  private View indicatorLayoutView;
  private View limenLayoutView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a TextView. A layout mismatch therefore fails at bind time, not on first
    // use.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", TextView.class);
    nameTvView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
    // double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only display data are bound without listeners.
    target.mGroupBelongsTv = Utils.findRequiredViewAsType(source, R.id.group_belongs_tv, "field 'mGroupBelongsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.master_or_slaver_tv, "field 'mMasterOrSlaverTv' and method 'onViewClicked'");
    target.mMasterOrSlaverTv = Utils.castView(view, R.id.master_or_slaver_tv, "field 'mMasterOrSlaverTv'", TextView.class);
    masterOrSlaverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel_layout, "field 'mChannelLayout' and method 'onViewClicked'");
    target.mChannelLayout = Utils.castView(view, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    channelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMasterBelongsTv = Utils.findRequiredViewAsType(source, R.id.master_belongs_tv, "field 'mMasterBelongsTv'", TextView.class);
    target.mMasterBelongsLayout = Utils.findRequiredViewAsType(source, R.id.master_belongs_layout, "field 'mMasterBelongsLayout'", LinearLayout.class);
    target.mIndicatorLampTv = Utils.findRequiredViewAsType(source, R.id.indicator_lamp_tv, "field 'mIndicatorLampTv'", TextView.class);
    target.mThrottleTv = Utils.findRequiredViewAsType(source, R.id.throttle_tv, "field 'mThrottleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_belongs_layout, "field 'mGroupBelongsLayout' and method 'onViewClicked'");
    target.mGroupBelongsLayout = Utils.castView(view, R.id.group_belongs_layout, "field 'mGroupBelongsLayout'", LinearLayout.class);
    groupBelongsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.master_or_slaver_layout, "field 'mMasterOrSlaverLayout' and method 'onViewClicked'");
    target.mMasterOrSlaverLayout = Utils.castView(view, R.id.master_or_slaver_layout, "field 'mMasterOrSlaverLayout'", LinearLayout.class);
    masterOrSlaverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Divider lines are bound as plain Views, so no cast is made.
    target.mMasterBelongsLayoutLine = Utils.findRequiredView(source, R.id.master_belongs_layout_line, "field 'mMasterBelongsLayoutLine'");
    target.mConnectedDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.connected_device_channel_tv, "field 'mConnectedDeviceChannelTv'", TextView.class);
    target.mConnectedChannelLayout = Utils.findRequiredViewAsType(source, R.id.connected_channel_layout, "field 'mConnectedChannelLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.indicator_layout, "field 'mIndicatorLayout' and method 'onViewClicked'");
    target.mIndicatorLayout = Utils.castView(view, R.id.indicator_layout, "field 'mIndicatorLayout'", LinearLayout.class);
    indicatorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.limen_layout, "field 'mLimenLayout' and method 'onViewClicked'");
    target.mLimenLayout = Utils.castView(view, R.id.limen_layout, "field 'mLimenLayout'", LinearLayout.class);
    limenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGroupBelongsImgvArrow = Utils.findRequiredViewAsType(source, R.id.group_belongs_imgv_arrow, "field 'mGroupBelongsImgvArrow'", ImageView.class);
    target.mDeviceInfo = Utils.findRequiredViewAsType(source, R.id.device_info, "field 'mDeviceInfo'", TextView.class);
    target.mConnectedChanelLayoutLine = Utils.findRequiredView(source, R.id.connected_chanel_layout_line, "field 'mConnectedChanelLayoutLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a repeated call throws
    // IllegalStateException straight away.
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views once unbinding is done.
    target.mNameTv = null;
    target.mGroupBelongsTv = null;
    target.mMasterOrSlaverTv = null;
    target.mDeviceTypeTv = null;
    target.mDeviceChannelTv = null;
    target.mChannelLayout = null;
    target.mMasterBelongsTv = null;
    target.mMasterBelongsLayout = null;
    target.mIndicatorLampTv = null;
    target.mThrottleTv = null;
    target.mGroupBelongsLayout = null;
    target.mMasterOrSlaverLayout = null;
    target.mMasterBelongsLayoutLine = null;
    target.mConnectedDeviceChannelTv = null;
    target.mConnectedChannelLayout = null;
    target.mTitleBar = null;
    target.mIndicatorLayout = null;
    target.mLimenLayout = null;
    target.mGroupBelongsImgvArrow = null;
    target.mDeviceInfo = null;
    target.mConnectedChanelLayoutLine = null;

    // Each listener is removed before the reference is dropped, so these views no longer call back
    // into the activity.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    masterOrSlaverTvView.setOnClickListener(null);
    masterOrSlaverTvView = null;
    channelLayoutView.setOnClickListener(null);
    channelLayoutView = null;
    groupBelongsLayoutView.setOnClickListener(null);
    groupBelongsLayoutView = null;
    masterOrSlaverLayoutView.setOnClickListener(null);
    masterOrSlaverLayoutView = null;
    indicatorLayoutView.setOnClickListener(null);
    indicatorLayoutView = null;
    limenLayoutView.setOnClickListener(null);
    limenLayoutView = null;
  }
}
