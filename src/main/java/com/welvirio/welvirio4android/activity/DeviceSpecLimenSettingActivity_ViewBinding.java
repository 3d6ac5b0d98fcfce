/*
 * Binds the title bar, the warning label and the row container of a DeviceSpecLimenSettingActivity
 * into its fields, and nulls them on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceSpecLimenSettingActivity_ViewBinding implements Unbinder {
    private DeviceSpecLimenSettingActivity target;

    @UiThread
    public DeviceSpecLimenSettingActivity_ViewBinding(DeviceSpecLimenSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSpecLimenSettingActivity_ViewBinding(DeviceSpecLimenSettingActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMentionTv = Utils.findRequiredViewAsType(source, R.id.mention_tv, "field 'mMentionTv'", TextView.class);
        // The container receives one inflated row per threshold item after the fetch returns, so
        // it must exist at bind time.
        target.mCotainerLayout = Utils.findRequiredViewAsType(source, R.id.cotainer_layout, "field 'mCotainerLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSpecLimenSettingActivity target = this.target;
        // A second unbind throws here, since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMentionTv = null;
        target.mCotainerLayout = null;
    }
}
