/*
 * Connects the four TextView fields of DeviceMonitorDetailListAdapter.ViewHolder to views in an
 * inflated row, and clears them again on unbind. The constructor must run first, and unbind may
 * follow once.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceMonitorDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
     */
    private DeviceMonitorDetailListAdapter.ViewHolder target;

    @UiThread
    public DeviceMonitorDetailListAdapter$ViewHolder_ViewBinding(DeviceMonitorDetailListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts it to TextView. The quoted field name
        // goes into the exception thrown when the view is missing or of another type.
        target.mName1Tv = Utils.findRequiredViewAsType(source, R.id.name1_tv, "field 'mName1Tv'", TextView.class);
        target.mName2Tv = Utils.findRequiredViewAsType(source, R.id.name2_tv, "field 'mName2Tv'", TextView.class);
        target.mName3Tv = Utils.findRequiredViewAsType(source, R.id.name3_tv, "field 'mName3Tv'", TextView.class);
        target.mName4Tv = Utils.findRequiredViewAsType(source, R.id.name4_tv, "field 'mName4Tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceMonitorDetailListAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a later unbind on this binding
        // always hits the check above.
        this.target = null;

        target.mName1Tv = null;
        target.mName2Tv = null;
        target.mName3Tv = null;
        target.mName4Tv = null;
    }
}
