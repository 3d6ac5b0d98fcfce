/*
 * ButterKnife binding that looks up the title bar and the three channel EditTexts by id in a
 * source view and assigns them to the activity's fields, then clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the source, so it only finds the views
 * once setContentView has run.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class ChannelSettingActivity_ViewBinding implements Unbinder {
    private ChannelSettingActivity target;

    @UiThread
    public ChannelSettingActivity_ViewBinding(ChannelSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelSettingActivity_ViewBinding(ChannelSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the quoted string names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mChannel1Et = Utils.findRequiredViewAsType(source, R.id.channel1_et, "field 'mChannel1Et'", EditText.class);
        target.mChannel2Et = Utils.findRequiredViewAsType(source, R.id.channel2_et, "field 'mChannel2Et'", EditText.class);
        target.mChannel3Et = Utils.findRequiredViewAsType(source, R.id.channel3_et, "field 'mChannel3Et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelSettingActivity target = this.target;
        // Setting target to null on the first call makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mChannel1Et = null;
        target.mChannel2Et = null;
        target.mChannel3Et = null;
    }
}
