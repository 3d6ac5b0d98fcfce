/*
 * Wires the test screen's five buttons and two message labels into the activity's fields and sends
 * every button click to the same onViewClicked method. It passes the clicked view along so the
 * activity can switch on its id. Each button's view is also kept in a field of its own because
 * unbind must later detach its listener. The two labels get no such field since they have no
 * listener.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * These five references exist only for unbind, which clears each listener and then the
   * reference.
   */
  private View loginBtnView;
  private View espEntranceBtnView;
  private View udpReceiverBtnView;
  private View startBtnView;
  private View stopBtnView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing login_btn reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // A debounced listener ignores a quick repeat click. p0 is the clicked view, and it is passed
    // on unchanged so the switch in onViewClicked can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.esp_entrance_btn, "field 'mEspEntranceBtn' and method 'onViewClicked'");
    target.mEspEntranceBtn = Utils.castView(view, R.id.esp_entrance_btn, "field 'mEspEntranceBtn'", Button.class);
    espEntranceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.udp_receiver_btn, "field 'mUdpReceiverBtn' and method 'onViewClicked'");
    target.mUdpReceiverBtn = Utils.castView(view, R.id.udp_receiver_btn, "field 'mUdpReceiverBtn'", Button.class);
    udpReceiverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'mStop' and method 'onViewClicked'");
    target.mStop = Utils.castView(view, R.id.stop, "field 'mStop'", Button.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsgSendedTv = Utils.findRequiredViewAsType(source, R.id.msg_sended_tv, "field 'mMsgSendedTv'", TextView.class);
    target.mMsgReceivedTv = Utils.findRequiredViewAsType(source, R.id.msg_received_tv, "field 'mMsgReceivedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mEspEntranceBtn = null;
    target.mUdpReceiverBtn = null;
    target.mStart = null;
    target.mStop = null;
    target.mMsgSendedTv = null;
    target.mMsgReceivedTv = null;

    // Each listener holds the final target captured in the constructor, so the listeners are
    // removed to release the activity even after its fields are nulled.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    espEntranceBtnView.setOnClickListener(null);
    espEntranceBtnView = null;
    udpReceiverBtnView.setOnClickListener(null);
    udpReceiverBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;
  }
}
