/*
 * Fills the name and value text fields of a LimenSettingShowAdapter row holder from its row view
 * and clears them on unbind; ButterKnife.bind in the holder's constructor creates it.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class LimenSettingShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LimenSettingShowAdapter.ViewHolder target;

  @UiThread
  public LimenSettingShowAdapter$ViewHolder_ViewBinding(LimenSettingShowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'mValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimenSettingShowAdapter.ViewHolder target = this.target;
    // A second unbind throws, and nulling the fields drops the holder's references to the row's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mValueTv = null;
  }
}
