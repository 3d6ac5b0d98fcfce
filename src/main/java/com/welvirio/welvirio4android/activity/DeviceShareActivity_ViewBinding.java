/*
 * Binds six views of a DeviceShareActivity (the title bar, two text inputs and three check boxes)
 * into the activity's fields, and clears them on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one as the search root. unbind nulls the stored target
 * first, so a binding can be released only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceShareActivity_ViewBinding implements Unbinder {
    private DeviceShareActivity target;

    @UiThread
    public DeviceShareActivity_ViewBinding(DeviceShareActivity target) {
        // The decor view holds the content view only after setContentView has run, so lookups made
        // before that fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceShareActivity_ViewBinding(DeviceShareActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // only names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mTogglePermissionCb = Utils.findRequiredViewAsType(source, R.id.toggle_permission_cb, "field 'mTogglePermissionCb'", CheckBox.class);
        target.mMonitorPermissionCb = Utils.findRequiredViewAsType(source, R.id.monitor_permission_cb, "field 'mMonitorPermissionCb'", CheckBox.class);
        target.mWatchPermissionCb = Utils.findRequiredViewAsType(source, R.id.watch_permission_cb, "field 'mWatchPermissionCb'", CheckBox.class);
        target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPhoneEt = null;
        target.mTogglePermissionCb = null;
        target.mMonitorPermissionCb = null;
        target.mWatchPermissionCb = null;
        target.mRemarkEt = null;
    }
}
