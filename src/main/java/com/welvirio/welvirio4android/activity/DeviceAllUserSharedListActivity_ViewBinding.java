/*
 * Binds DeviceAllUserSharedListActivity's title bar and list view fields to their layout views and
 * clears them again in unbind.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceAllUserSharedListActivity_ViewBinding
        implements
        Unbinder {

    /**
     * Uses the window's decor view as the root, so the content view must be set before binding.
     */
    @UiThread
    public DeviceAllUserSharedListActivity_ViewBinding(DeviceAllUserSharedListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAllUserSharedListActivity_ViewBinding(DeviceAllUserSharedListActivity target, View source) {

        this.target = target;

        // A missing id or a view of another type throws here, and the message names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        DeviceAllUserSharedListActivity target = this.target;
        // Unbind may be called once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLv = null;
    }

    private DeviceAllUserSharedListActivity target;
}
