/*
 * Binds four TextViews of TestNewActivity by id and routes a click on any of them to the
 * activity's single onViewClicked(View), which tells them apart by the view passed in. The
 * constructor must run after the activity's layout is set, since every lookup is required. unbind
 * reverses the work exactly once, clearing the activity's fields and the listeners held through
 * the view fields.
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

public class TestNewActivity_ViewBinding implements Unbinder {
  private TestNewActivity target;

  private View view7f07023b;

  private View view7f07023c;

  private View view7f07023d;

  private View view7f07023a;

  @UiThread
  public TestNewActivity_ViewBinding(TestNewActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestNewActivity_ViewBinding(final TestNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent under source, and the
    // description string names the field and method in that message. The same View is kept in a
    // field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.test_date, "field 'mTestDate' and method 'onViewClicked'");
    target.mTestDate = Utils.castView(view, R.id.test_date, "field 'mTestDate'", TextView.class);
    view7f07023b = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_pop, "field 'mTestPop' and method 'onViewClicked'");
    target.mTestPop = Utils.castView(view, R.id.test_pop, "field 'mTestPop'", TextView.class);
    view7f07023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_pop_custom, "field 'mTestPopCustom' and method 'onViewClicked'");
    target.mTestPopCustom = Utils.castView(view, R.id.test_pop_custom, "field 'mTestPopCustom'", TextView.class);
    view7f07023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_bottom_dialog, "field 'mTestBottomDialog' and method 'onViewClicked'");
    target.mTestBottomDialog = Utils.castView(view, R.id.test_bottom_dialog, "field 'mTestBottomDialog'", TextView.class);
    view7f07023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestNewActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared right after this check so
    // that a repeated call hits it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTestDate = null;
    target.mTestPop = null;
    target.mTestPopCustom = null;
    target.mTestBottomDialog = null;

    // The anonymous listeners capture target, so removing them stops the views from referencing
    // the activity.
    view7f07023b.setOnClickListener(null);
    view7f07023b = null;
    view7f07023c.setOnClickListener(null);
    view7f07023c = null;
    view7f07023d.setOnClickListener(null);
    view7f07023d = null;
    view7f07023a.setOnClickListener(null);
    view7f07023a = null;
  }
}
