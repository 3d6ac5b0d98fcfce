/*
 * Binds the four cell layouts and three dividers of a four-cell device row holder to views found
 * by id under a source view, and nulls all seven on unbind. Every view is required, so a layout
 * missing any of these ids fails the constructor.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class Device4AllSlaverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Device4AllSlaverAdapter.ViewHolder target;

  @UiThread
  public Device4AllSlaverAdapter$ViewHolder_ViewBinding(Device4AllSlaverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mD1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'mD1'", LinearLayout.class);
    target.mD2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'mD2'", LinearLayout.class);
    target.mD3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'mD3'", LinearLayout.class);
    target.mD4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mD4'", LinearLayout.class);
    // The dividers are looked up as plain View with no type check, so any view type under these
    // ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.divider1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.divider2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.divider3, "field 'line3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Device4AllSlaverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.mD1 = null;
    target.mD2 = null;
    target.mD3 = null;
    target.mD4 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
