/*
 * Connects the activity's annotated view fields to views in its layout and routes clicks on the
 * temp image to onViewClicked. unbind reverses this once by clearing the fields and the click
 * listener.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class DeviceAddingProcessActivity_ViewBinding implements Unbinder {
  private DeviceAddingProcessActivity target;

  private View imgvTempView;

  @UiThread
  public DeviceAddingProcessActivity_ViewBinding(DeviceAddingProcessActivity target) {
    // With no view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddingProcessActivity_ViewBinding(final DeviceAddingProcessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    // The temp image is looked up once and kept, because it is needed both as a field and as the
    // click source that unbind must detach.
    view = Utils.findRequiredView(source, R.id.imgv_temp, "field 'mImgvTemp' and method 'onViewClicked'");
    target.mImgvTemp = Utils.castView(view, R.id.imgv_temp, "field 'mImgvTemp'", ImageView.class);
    imgvTempView = view;
    // The debouncing listener keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mLoopTv = Utils.findRequiredViewAsType(source, R.id.loop_tv, "field 'mLoopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddingProcessActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mImgvTemp = null;
    target.mProgressTv = null;
    target.mLoopTv = null;

    imgvTempView.setOnClickListener(null);
    imgvTempView = null;
  }
}
