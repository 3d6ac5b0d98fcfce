/*
 * Fills the six view fields of a DeviceSharedAdapter.ViewHolder from one inflated row, casting
 * each to TextView or ImageView, and clears them on unbind. A missing id or a view of the wrong
 * type makes ButterKnife throw during construction. A second unbind throws because the target is
 * already null.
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

public class DeviceSharedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceSharedAdapter.ViewHolder target;

  @UiThread
  public DeviceSharedAdapter$ViewHolder_ViewBinding(DeviceSharedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is absent.
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mMsgTitleTv'", TextView.class);
    target.mShareStatus = Utils.findRequiredViewAsType(source, R.id.share_status, "field 'mShareStatus'", TextView.class);
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mShareContent'", TextView.class);
    target.mSendWechatTv = Utils.findRequiredViewAsType(source, R.id.send_wechat_tv, "field 'mSendWechatTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the fields marks the binding as spent.
    DeviceSharedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTitleTv = null;
    target.mShareStatus = null;
    target.mImgv = null;
    target.mShareContent = null;
    target.mSendWechatTv = null;
    target.mCancelTv = null;
  }
}
