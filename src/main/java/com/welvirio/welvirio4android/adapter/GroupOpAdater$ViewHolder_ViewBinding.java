/*
 * Connects GroupOpAdater.ViewHolder's name TextView and its modify and delete Buttons to a row
 * view, and sets them back to null in unbind. A second unbind throws because the target is already
 * cleared.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class GroupOpAdater$ViewHolder_ViewBinding implements Unbinder {
  private GroupOpAdater.ViewHolder target;

  @UiThread
  public GroupOpAdater$ViewHolder_ViewBinding(GroupOpAdater.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // The two buttons are looked up as Button, so the layout must declare btnMod and btnDelete as
    // Buttons or this constructor throws.
    target.mBtnMod = Utils.findRequiredViewAsType(source, R.id.btnMod, "field 'mBtnMod'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOpAdater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mBtnMod = null;
    target.mBtnDelete = null;
  }
}
