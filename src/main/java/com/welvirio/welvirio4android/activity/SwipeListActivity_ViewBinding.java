/*
 * Binds the list activity's single RefreshListView field from a view tree and clears it on unbind.
 * The stored target marks whether the binding is still live, so unbind works once and a second
 * call throws.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class SwipeListActivity_ViewBinding implements Unbinder {
  private SwipeListActivity target;

  @UiThread
  public SwipeListActivity_ViewBinding(SwipeListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeListActivity_ViewBinding(SwipeListActivity target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
  }
}
