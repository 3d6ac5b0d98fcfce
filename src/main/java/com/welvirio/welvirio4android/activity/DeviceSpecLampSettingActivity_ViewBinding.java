/*
 * Binds five views of a DeviceSpecLampSettingActivity (a title bar, a name input and three text
 * labels) into its fields, and nulls them again on unbind. The one-argument constructor searches
 * the window's decor view. Each lookup throws if an id is missing or has another type.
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

public class DeviceSpecLampSettingActivity_ViewBinding implements Unbinder {
    private DeviceSpecLampSettingActivity target;

    @UiThread
    public DeviceSpecLampSettingActivity_ViewBinding(DeviceSpecLampSettingActivity target) {
        // Only valid after setContentView, since the decor view holds the layout from then on.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSpecLampSettingActivity_ViewBinding(DeviceSpecLampSettingActivity target, View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.lamp_et, "field 'mNameEt'", EditText.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMentionTv = Utils.findRequiredViewAsType(source, R.id.mention_tv, "field 'mMentionTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSpecLampSettingActivity target = this.target;
        // The target is cleared before the fields, so a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mNameEt = null;
        target.mTitleBar = null;
        target.mMentionTv = null;
        target.mTitleTv = null;
    }
}
