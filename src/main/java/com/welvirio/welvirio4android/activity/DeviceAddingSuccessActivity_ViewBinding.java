/*
 * Connects DeviceAddingSuccessActivity's annotated fields to the views of its layout and routes
 * clicks on its two buttons to onViewClicked. The constructor looks up each required view under a
 * root view, casts it to the field's type and assigns it. For the two clickable views it also
 * installs a listener and keeps the view so unbind can remove that listener later. unbind reverses
 * this: it clears every field, detaches both listeners and drops the target, after which the
 * binding cannot be used again.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceAddingSuccessActivity_ViewBinding implements Unbinder {

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; onCreate binds after setContentView.
     */
    @UiThread
    public DeviceAddingSuccessActivity_ViewBinding(DeviceAddingSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when the id is absent from the layout, and the quoted text names the
     * field and method that needed it. A layout missing any of these ids therefore fails at bind
     * time rather than later.
     */
    @UiThread
    public DeviceAddingSuccessActivity_ViewBinding(DeviceAddingSuccessActivity target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.device_info_watch_tv, "field 'mDeviceInfoWatchTv' and method 'onViewClicked'");
        target.mDeviceInfoWatchTv = Utils.castView(view, R.id.device_info_watch_tv, "field 'mDeviceInfoWatchTv'", TextView.class);
        deviceInfoWatchView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
        // after the first one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_adding_go_on, "field 'mDeviceAddingGoOn' and method 'onViewClicked'");
        target.mDeviceAddingGoOn = Utils.castView(view, R.id.device_adding_go_on, "field 'mDeviceAddingGoOn'", TextView.class);
        deviceAddingGoOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'mDeviceIdTv'", TextView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mMainDeviceTv = Utils.findRequiredViewAsType(source, R.id.main_device_tv, "field 'mMainDeviceTv'", TextView.class);
        target.mGroupNameBelongs = Utils.findRequiredViewAsType(source, R.id.group_name_belongs, "field 'mGroupNameBelongs'", TextView.class);
        target.mFirmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.firmware_version_tv, "field 'mFirmwareVersionTv'", TextView.class);
        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mWifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.device_main_layout, "field 'mainLayout'", LinearLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        DeviceAddingSuccessActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeviceInfoWatchTv = null;
        target.mDeviceAddingGoOn = null;

        target.mDeviceIdTv = null;
        target.mDeviceNameTv = null;
        target.mMainDeviceTv = null;
        target.mGroupNameBelongs = null;
        target.mFirmwareVersionTv = null;
        target.mDeviceTypeTv = null;
        target.mWifiTv = null;
        target.mainLayout = null;
        target.mTitleBar = null;
        deviceInfoWatchView.setOnClickListener(null);
        deviceInfoWatchView = null;
        deviceAddingGoOnView.setOnClickListener(null);
        deviceAddingGoOnView = null;
    }

    private DeviceAddingSuccessActivity target;
    /**
     * Kept only so unbind can detach the listener after the activity's own field has been cleared
     * to null.
     */
    private View deviceInfoWatchView;
    private View deviceAddingGoOnView;
}
