/*
 * Fills the three view fields of a LimenSettingOpAdapter row holder from its inflated row view,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * object, so these lookups run once per inflated row.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class LimenSettingOpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LimenSettingOpAdapter.ViewHolder target;

  @UiThread
  public LimenSettingOpAdapter$ViewHolder_ViewBinding(LimenSettingOpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at once when the id is missing or the view is not of the given type;
    // the quoted field name is used in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimenSettingOpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNameEt = null;
    target.mUnitTv = null;
  }
}
