/*
 * Binds DeviceAddingWarnedActivity's five view fields to their layout views by id and casts each
 * to its field's type; no click listeners are set, so unbind only clears the fields and the
 * target.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceAddingWarnedActivity_ViewBinding implements Unbinder {

    /**
     * Searches from the window's decor view, so setContentView must have run before binding.
     */
    @UiThread
    public DeviceAddingWarnedActivity_ViewBinding(DeviceAddingWarnedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAddingWarnedActivity_ViewBinding(DeviceAddingWarnedActivity target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so layout and
        // fields must stay in step.
        target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mFailureTv = Utils.findRequiredViewAsType(source, R.id.failure_tv, "field 'mFailureTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        DeviceAddingWarnedActivity target = this.target;
        // Unbind works once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgv = null;
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mTitleBar = null;
        target.mFailureTv = null;
    }

    private DeviceAddingWarnedActivity target;
}
