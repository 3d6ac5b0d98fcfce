/*
 * Connects VoltageLimenSettingActivity to its layout by looking up fourteen required views by id
 * and storing each in the matching activity field; unbind clears those fields again. No click
 * listeners are attached, so this object keeps only the activity reference.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class VoltageLimenSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null so that a second call is detected.
   */
  private VoltageLimenSettingActivity target;

  @UiThread
  public VoltageLimenSettingActivity_ViewBinding(VoltageLimenSettingActivity target) {
    // Searches from the window's decor view, so the whole window is covered and the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoltageLimenSettingActivity_ViewBinding(VoltageLimenSettingActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message. The first failure stops the binding of all fields after it.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMentionTv = Utils.findRequiredViewAsType(source, R.id.mention_tv, "field 'mMentionTv'", TextView.class);
    target.mAHightPhaseEt = Utils.findRequiredViewAsType(source, R.id.a_hight_phase_et, "field 'mAHightPhaseEt'", EditText.class);
    target.mAHighPhaseLayout = Utils.findRequiredViewAsType(source, R.id.a_high_phase_layout, "field 'mAHighPhaseLayout'", LinearLayout.class);
    target.mALowPhaseEt = Utils.findRequiredViewAsType(source, R.id.a_low_phase_et, "field 'mALowPhaseEt'", EditText.class);
    target.mALowPhaseLayout = Utils.findRequiredViewAsType(source, R.id.a_low_phase_layout, "field 'mALowPhaseLayout'", LinearLayout.class);
    target.mBHightPhaseEt = Utils.findRequiredViewAsType(source, R.id.b_hight_phase_et, "field 'mBHightPhaseEt'", EditText.class);
    target.mBHightPhaseLayout = Utils.findRequiredViewAsType(source, R.id.b_hight_phase_layout, "field 'mBHightPhaseLayout'", LinearLayout.class);
    target.mBLowPhaseEt = Utils.findRequiredViewAsType(source, R.id.b_low_phase_et, "field 'mBLowPhaseEt'", EditText.class);
    target.mBLowPhaseLayout = Utils.findRequiredViewAsType(source, R.id.b_low_phase_layout, "field 'mBLowPhaseLayout'", LinearLayout.class);
    target.mCHighPhaseEt = Utils.findRequiredViewAsType(source, R.id.c_high_phase_et, "field 'mCHighPhaseEt'", EditText.class);
    target.mCHighPhaseLayout = Utils.findRequiredViewAsType(source, R.id.c_high_phase_layout, "field 'mCHighPhaseLayout'", LinearLayout.class);
    target.mCLowPhaseEt = Utils.findRequiredViewAsType(source, R.id.c_low_phase_et, "field 'mCLowPhaseEt'", EditText.class);
    target.mCLowPhaseLayout = Utils.findRequiredViewAsType(source, R.id.c_low_phase_layout, "field 'mCLowPhaseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoltageLimenSettingActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to its views, and any later use of
    // these fields in the activity throws a NullPointerException.
    target.mTitleBar = null;
    target.mMentionTv = null;
    target.mAHightPhaseEt = null;
    target.mAHighPhaseLayout = null;
    target.mALowPhaseEt = null;
    target.mALowPhaseLayout = null;
    target.mBHightPhaseEt = null;
    target.mBHightPhaseLayout = null;
    target.mBLowPhaseEt = null;
    target.mBLowPhaseLayout = null;
    target.mCHighPhaseEt = null;
    target.mCHighPhaseLayout = null;
    target.mCLowPhaseEt = null;
    target.mCLowPhaseLayout = null;
  }
}
