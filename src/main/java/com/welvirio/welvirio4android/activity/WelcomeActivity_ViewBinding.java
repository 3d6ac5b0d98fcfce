/*
 * Binds WelcomeActivity's single image view into its mImgv field and routes debounced clicks on it
 * to the activity's no-argument onViewClicked. unbind clears the field and removes the listener.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131165483;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast to ImageView and given the listener. A missing id or a view that is
    // not an ImageView throws.
    view = Utils.findRequiredView(source, R.id.imgv, "field 'mImgv' and method 'onViewClicked'");
    target.mImgv = Utils.castView(view, R.id.imgv, "field 'mImgv'", ImageView.class);
    view2131165483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgv = null;

    // Removing the listener drops the view's link to the listener, which holds the activity.
    view2131165483.setOnClickListener(null);
    view2131165483 = null;
  }
}
