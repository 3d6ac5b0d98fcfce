/*
 * Binds the four view fields of DeviceGroupCreateActivity from a root view and clears them again
 * on unbind. The constructor fills every field at once, and unbind undoes that exactly once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceGroupCreateActivity_ViewBinding implements Unbinder {
  private DeviceGroupCreateActivity target;

  @UiThread
  public DeviceGroupCreateActivity_ViewBinding(DeviceGroupCreateActivity target) {
    // Given only the activity, views are searched in its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupCreateActivity_ViewBinding(DeviceGroupCreateActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it has the wrong type; the string names the field in that
    // error.
    target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTv'", EditText.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'mNextTv'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupCreateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mGroupNameTv = null;
    target.mNextTv = null;
    target.mTitleBar = null;
    target.mNameTv = null;
  }
}
