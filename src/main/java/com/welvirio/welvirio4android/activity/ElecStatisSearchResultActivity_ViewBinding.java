/*
 * Finds three views under the given root and stores them in the activity's fields, then clears
 * those fields again on unbind.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class ElecStatisSearchResultActivity_ViewBinding implements Unbinder {
  private ElecStatisSearchResultActivity target;

  @UiThread
  public ElecStatisSearchResultActivity_ViewBinding(ElecStatisSearchResultActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecStatisSearchResultActivity_ViewBinding(ElecStatisSearchResultActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type, so a layout
    // change surfaces here rather than later.
    target.mLeftImgv = Utils.findRequiredViewAsType(source, R.id.left_imgv, "field 'mLeftImgv'", ImageView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecStatisSearchResultActivity target = this.target;
    // The stored target is cleared below, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImgv = null;
    target.mCancelTv = null;
    target.text_tip = null;
  }
}
