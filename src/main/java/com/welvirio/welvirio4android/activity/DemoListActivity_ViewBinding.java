/*
 * ButterKnife binding for DemoListActivity. It looks up the ListView with id lv in the source
 * view, which defaults to the window's decor view, and assigns it to mLv. unbind clears that field
 * and throws if called twice, since target is set to null on the first call.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DemoListActivity_ViewBinding implements Unbinder {
    private DemoListActivity target;

    @UiThread
    public DemoListActivity_ViewBinding(DemoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemoListActivity_ViewBinding(DemoListActivity target, View source) {
        this.target = target;

        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;
    }
}
