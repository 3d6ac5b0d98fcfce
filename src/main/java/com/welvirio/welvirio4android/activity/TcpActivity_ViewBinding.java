/*
 * Connects the TCP test screen's two labels to their fields and routes clicks on the tcp_tv label
 * to onViewClicked. The clickable view is kept in tcpTvView so that unbind can detach its listener
 * as well as null the fields. Clicks go through a debouncing listener, which ignores closely
 * repeated clicks.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class TcpActivity_ViewBinding implements Unbinder {
  private TcpActivity target;

  private View tcpTvView;

  @UiThread
  public TcpActivity_ViewBinding(TcpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TcpActivity_ViewBinding(final TcpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tcp_tv, "field 'mTcpTv' and method 'onViewClicked'");
    target.mTcpTv = Utils.castView(view, R.id.tcp_tv, "field 'mTcpTv'", TextView.class);
    tcpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TcpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTcpTv = null;
    target.mResultTv = null;

    // Removing the listener drops the activity reference that it captured in the constructor.
    tcpTvView.setOnClickListener(null);
    tcpTvView = null;
  }
}
