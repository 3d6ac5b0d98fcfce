/*
 * Connects IndicatorLampAdapter.ViewHolder's ImageView and name TextView to a cell view, and
 * clears them in unbind. The constructor fills the fields directly, and unbind works only once.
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

public class IndicatorLampAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndicatorLampAdapter.ViewHolder target;

  @UiThread
  public IndicatorLampAdapter$ViewHolder_ViewBinding(IndicatorLampAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if indicator_lamp_imgv is missing or is not an ImageView, so the cell layout must use
    // that id for the lamp image.
    target.mIndicatorLampImgv = Utils.findRequiredViewAsType(source, R.id.indicator_lamp_imgv, "field 'mIndicatorLampImgv'", ImageView.class);
    target.mLampNameTv = Utils.findRequiredViewAsType(source, R.id.lamp_name_tv, "field 'mLampNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorLampAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorLampImgv = null;
    target.mLampNameTv = null;
  }
}
