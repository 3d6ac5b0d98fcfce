/*
 * Binds MainActivity's two link fields and its click handlers to the layout and releases them in
 * unbind. Each of the three clickable views is found under the given root, kept in a private field
 * and given a listener. Two forward the view to onViewClicked(View), and the third calls the
 * no-argument onViewClicked.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f070108;

  private View view7f070109;

  private View view7f070107;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_2_login_tv, "field 'mGo2LoginTv' and method 'onViewClicked'");
    target.mGo2LoginTv = Utils.castView(view, R.id.go_2_login_tv, "field 'mGo2LoginTv'", TextView.class);
    view7f070108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_2_simple_tv, "field 'mGo2SimpleTv' and method 'onViewClicked'");
    target.mGo2SimpleTv = Utils.castView(view, R.id.go_2_simple_tv, "field 'mGo2SimpleTv'", TextView.class);
    view7f070109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field exists for this view; it only gets the click hookup.
    view = Utils.findRequiredView(source, R.id.go_2_esptouch_tv, "method 'onViewClicked'");
    view7f070107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null; otherwise both fields are nulled and all
   * three listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGo2LoginTv = null;
    target.mGo2SimpleTv = null;

    view7f070108.setOnClickListener(null);
    view7f070108 = null;
    view7f070109.setOnClickListener(null);
    view7f070109 = null;
    view7f070107.setOnClickListener(null);
    view7f070107 = null;
  }
}
