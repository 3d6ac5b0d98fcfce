/*
 * Wires the layout of a DeviceGroupMasterOrSlaveSelectingActivity into its fields: it looks up
 * fourteen views under a root view and stores each in the activity. Seven of them, the master,
 * slave, three, single and phase A, B and C views, also get a click listener, and every one of
 * those listeners calls the activity's onViewClicked. Those seven views are also kept in fields of
 * this object so that unbind can detach their listeners later. unbind nulls every bound field, and
 * a second call throws.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceGroupMasterOrSlaveSelectingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DeviceGroupMasterOrSlaveSelectingActivity target;

  /**
   * Each of these seven view fields holds a view that got a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view2131165624;

  private View view2131165650;

  private View view2131165669;

  private View view2131165671;

  private View view2131165564;

  private View view2131165565;

  private View view2131165566;

  @UiThread
  public DeviceGroupMasterOrSlaveSelectingActivity_ViewBinding(
      DeviceGroupMasterOrSlaveSelectingActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupMasterOrSlaveSelectingActivity_ViewBinding(
      final DeviceGroupMasterOrSlaveSelectingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description in its message, if the
    // layout lacks the id; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.master_tv, "field 'mMasterTv' and method 'onViewClicked'");
    target.mMasterTv = Utils.castView(view, R.id.master_tv, "field 'mMasterTv'", TextView.class);
    view2131165624 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this one method with the clicked view, so onViewClicked must
        // tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slave_tv, "field 'mSlaveTv' and method 'onViewClicked'");
    target.mSlaveTv = Utils.castView(view, R.id.slave_tv, "field 'mSlaveTv'", TextView.class);
    view2131165650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no extra reference is kept
    // because unbind has no listener to remove from them.
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mMasterDeviceLayout = Utils.findRequiredViewAsType(source, R.id.master_device_layout, "field 'mMasterDeviceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.three, "field 'mThree' and method 'onViewClicked'");
    target.mThree = Utils.castView(view, R.id.three, "field 'mThree'", TextView.class);
    view2131165669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single, "field 'mSingle' and method 'onViewClicked'");
    target.mSingle = Utils.castView(view, R.id.single, "field 'mSingle'", TextView.class);
    view2131165671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhaseLayout = Utils.findRequiredViewAsType(source, R.id.phase_layout, "field 'mPhaseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phase_a, "field 'mPhaseA' and method 'onViewClicked'");
    target.mPhaseA = Utils.castView(view, R.id.phase_a, "field 'mPhaseA'", TextView.class);
    view2131165564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_b, "field 'mPhaseB' and method 'onViewClicked'");
    target.mPhaseB = Utils.castView(view, R.id.phase_b, "field 'mPhaseB'", TextView.class);
    view2131165565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_c, "field 'mPhaseC' and method 'onViewClicked'");
    target.mPhaseC = Utils.castView(view, R.id.phase_c, "field 'mPhaseC'", TextView.class);
    view2131165566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhaseSpecLayout = Utils.findRequiredViewAsType(source, R.id.phase_spec_layout, "field 'mPhaseSpecLayout'", LinearLayout.class);
    target.mSpecPhaseTitleTv = Utils.findRequiredViewAsType(source, R.id.spec_phase_title_tv, "field 'mSpecPhaseTitleTv'", TextView.class);
    target.mNoMasterDeviceMention = Utils.findRequiredViewAsType(source, R.id.no_master_device_mention, "field 'mNoMasterDeviceMention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupMasterOrSlaveSelectingActivity target = this.target;
    // Clearing target first makes the binding single-use: any later unbind call fails here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMasterTv = null;
    target.mSlaveTv = null;
    target.mGroupName = null;
    target.mLv = null;
    target.mMasterDeviceLayout = null;
    target.mThree = null;
    target.mSingle = null;
    target.mPhaseLayout = null;
    target.mPhaseA = null;
    target.mPhaseB = null;
    target.mPhaseC = null;
    target.mPhaseSpecLayout = null;
    target.mSpecPhaseTitleTv = null;
    target.mNoMasterDeviceMention = null;

    // Each anonymous listener captures the activity, so removing the listeners breaks that
    // reference from the views back to the activity.
    view2131165624.setOnClickListener(null);
    view2131165624 = null;
    view2131165650.setOnClickListener(null);
    view2131165650 = null;
    view2131165669.setOnClickListener(null);
    view2131165669 = null;
    view2131165671.setOnClickListener(null);
    view2131165671 = null;
    view2131165564.setOnClickListener(null);
    view2131165564 = null;
    view2131165565.setOnClickListener(null);
    view2131165565 = null;
    view2131165566.setOnClickListener(null);
    view2131165566 = null;
  }
}
