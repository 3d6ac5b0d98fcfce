/*
 * Binds each view field of a WarningDeviceAdapter.ViewHolder to its child view in one warning row
 * and can clear those fields again. The constructor looks up seven views by id under the source
 * view, and each lookup fails if the id is absent or the view has another type. Unbind nulls the
 * same seven fields.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class WarningDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarningDeviceAdapter.ViewHolder target;

  @UiThread
  public WarningDeviceAdapter$ViewHolder_ViewBinding(WarningDeviceAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later reach the same holder.
    this.target = target;

    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDateTtv = Utils.findRequiredViewAsType(source, R.id.date_ttv, "field 'mDateTtv'", TextView.class);
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    target.mFaultTypeTv = Utils.findRequiredViewAsType(source, R.id.fault_type_tv, "field 'mFaultTypeTv'", TextView.class);
    target.mWarning2Tv = Utils.findRequiredViewAsType(source, R.id.warning2_tv, "field 'mWarning2Tv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mMsgUnreadImgv = Utils.findRequiredViewAsType(source, R.id.msg_unread_imgv, "field 'mMsgUnreadImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDeviceAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws IllegalStateException. Each
    // binding therefore clears its holder only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNameTv = null;
    target.mDateTtv = null;
    target.mImgv = null;
    target.mFaultTypeTv = null;
    target.mWarning2Tv = null;
    target.mStatusTv = null;
    target.mMsgUnreadImgv = null;
  }
}
