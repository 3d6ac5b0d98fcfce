/*
 * Connects LampSettingShowAdapter.ViewHolder's name and value TextViews to a row view, and clears
 * them in unbind. A second unbind throws because the target is already null.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class LampSettingShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LampSettingShowAdapter.ViewHolder target;

  @UiThread
  public LampSettingShowAdapter$ViewHolder_ViewBinding(LampSettingShowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // Both ids must exist as TextViews in item_lamp_setting, or this lookup throws when the holder
    // is created.
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'mValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LampSettingShowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mValueTv = null;
  }
}
