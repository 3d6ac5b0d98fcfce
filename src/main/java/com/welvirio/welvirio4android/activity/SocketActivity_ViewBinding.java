/*
 * Connects SocketActivity's annotated fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id and assigns the four text fields
 * and two buttons the activity keeps. It routes clicks on five views through debouncing listeners
 * into onViewClicked. The clickable views are kept so unbind can remove their listeners, and
 * unbind may run once, as a second call throws.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class SocketActivity_ViewBinding implements Unbinder {
  private SocketActivity target;

  private View sendBtnView;
  private View startBtnView;
  private View sendFinishBtnView;
  private View startNewView;
  private View disconSocketView;

  @UiThread
  public SocketActivity_ViewBinding(SocketActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketActivity_ViewBinding(final SocketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message. A
    // layout missing any of these views therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // The debouncing listener drops further clicks until a task it posts to the main thread has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'mStartBtn' and method 'onViewClicked'");
    target.mStartBtn = Utils.castView(view, R.id.start_btn, "field 'mStartBtn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWifiNameEt = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'mWifiNameEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
    target.mTcpEt = Utils.findRequiredViewAsType(source, R.id.tcp_et, "field 'mTcpEt'", EditText.class);
    target.mTcpPortEt = Utils.findRequiredViewAsType(source, R.id.tcp_port_et, "field 'mTcpPortEt'", EditText.class);
    // These three views have no field in the activity; only the view reference is kept, so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.send_finish_btn, "method 'onViewClicked'");
    sendFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_new, "method 'onViewClicked'");
    startNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discon_socket, "method 'onViewClicked'");
    disconSocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendBtn = null;
    target.mStartBtn = null;
    target.mWifiNameEt = null;
    target.mPwdEt = null;
    target.mTcpEt = null;
    target.mTcpPortEt = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    sendFinishBtnView.setOnClickListener(null);
    sendFinishBtnView = null;
    startNewView.setOnClickListener(null);
    startNewView = null;
    disconSocketView.setOnClickListener(null);
    disconSocketView = null;
  }
}
