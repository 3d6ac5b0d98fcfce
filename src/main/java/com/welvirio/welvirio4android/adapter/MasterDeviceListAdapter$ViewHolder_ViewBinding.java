/*
 * Fills the two text cells of a MasterDeviceListAdapter row holder from its row view and clears
 * them on unbind.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class MasterDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterDeviceListAdapter.ViewHolder target;

  @UiThread
  public MasterDeviceListAdapter$ViewHolder_ViewBinding(MasterDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the layout lacks that id,
    // matching the holder's @Nullable fields.
    target.mTv1 = Utils.findOptionalViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findOptionalViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterDeviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
  }
}
