/*
 * Fills the seven views of a MsgAdapter row holder, the title, date, image, content, device id,
 * state and unread marker, from its row view, and clears them all on unbind. ButterKnife.bind in
 * the holder's constructor creates it, so each lookup runs once per inflated row.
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

public class MsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.ViewHolder target;

  @UiThread
  public MsgAdapter$ViewHolder_ViewBinding(MsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view has another type, naming the
    // field in the message.
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mMsgTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'mMsgContentTv'", TextView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'mDeviceIdTv'", TextView.class);
    target.mMsgStateTv = Utils.findRequiredViewAsType(source, R.id.msg_state_tv, "field 'mMsgStateTv'", TextView.class);
    target.mMsgUnreadImgv = Utils.findRequiredViewAsType(source, R.id.msg_unread_imgv, "field 'mMsgUnreadImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw; nulling the fields drops the holder's
    // references to the row's views.
    this.target = null;

    target.mMsgTitleTv = null;
    target.mDateTv = null;
    target.mImgv = null;
    target.mMsgContentTv = null;
    target.mDeviceIdTv = null;
    target.mMsgStateTv = null;
    target.mMsgUnreadImgv = null;
  }
}
