/*
 * Binds the activity's add-group text view and group list from a root view, and routes clicks on
 * the text view to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener and can run only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class DeviceGroupListSelectingActivity_ViewBinding implements Unbinder {
  private DeviceGroupListSelectingActivity target;

  private View groupAddTvView;

  @UiThread
  public DeviceGroupListSelectingActivity_ViewBinding(DeviceGroupListSelectingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupListSelectingActivity_ViewBinding(final DeviceGroupListSelectingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.group_add_tv, "field 'mGroupAddTv' and method 'onViewClicked'");
    target.mGroupAddTv = Utils.castView(view, R.id.group_add_tv, "field 'mGroupAddTv'", TextView.class);
    // Kept so unbind can detach the click listener.
    groupAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGroupLv = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mGroupLv'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupListSelectingActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupAddTv = null;
    target.mGroupLv = null;

    groupAddTvView.setOnClickListener(null);
    groupAddTvView = null;
  }
}
