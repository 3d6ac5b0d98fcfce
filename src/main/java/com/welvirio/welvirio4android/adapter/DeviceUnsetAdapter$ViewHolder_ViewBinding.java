/*
 * Binds the four cell containers of a DeviceUnsetAdapter.ViewHolder, requiring each id to exist
 * and to be a LinearLayout, and nulls them on unbind. The target field also serves as a once-only
 * guard: unbind clears it first, so a second call throws IllegalStateException.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceUnsetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceUnsetAdapter.ViewHolder target;

  @UiThread
  public DeviceUnsetAdapter$ViewHolder_ViewBinding(DeviceUnsetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if d1 is missing or is not a LinearLayout, naming field mD1 in the
    // message.
    target.mD1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'mD1'", LinearLayout.class);
    target.mD2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'mD2'", LinearLayout.class);
    target.mD3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'mD3'", LinearLayout.class);
    target.mD4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mD4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUnsetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mD1 = null;
    target.mD2 = null;
    target.mD3 = null;
    target.mD4 = null;
  }
}
