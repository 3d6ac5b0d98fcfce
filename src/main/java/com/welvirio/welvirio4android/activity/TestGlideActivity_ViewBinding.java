/*
 * Binds the GIF screen's single image view into its field and clears it on unbind. The stored
 * target is set to null on the first unbind, so a second call throws.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class TestGlideActivity_ViewBinding implements Unbinder {
  private TestGlideActivity target;

  @UiThread
  public TestGlideActivity_ViewBinding(TestGlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestGlideActivity_ViewBinding(TestGlideActivity target, View source) {
    this.target = target;

    // Throws if imgv is absent from the tree or is not an ImageView.
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestGlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgv = null;
  }
}
