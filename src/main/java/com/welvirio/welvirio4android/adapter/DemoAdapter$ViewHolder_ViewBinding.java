/*
 * Binds the activity name and description texts of a demo row holder to views found by id under a
 * source view, and nulls them on unbind. A missing view fails the constructor, and calling unbind
 * twice throws IllegalStateException.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DemoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DemoAdapter.ViewHolder target;

  @UiThread
  public DemoAdapter$ViewHolder_ViewBinding(DemoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'mActivityName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what guards against a repeated unbind.
    this.target = null;

    target.mActivityName = null;
    target.mDesc = null;
  }
}
