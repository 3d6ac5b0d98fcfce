/*
 * Looks up the step-limen settings screen's title bar, mention label and three phase input rows in
 * a view tree and writes them into the activity's fields, then clears them on unbind. The
 * constructor fills every field from the source view. unbind nulls those same fields and drops the
 * stored target, so the pair works once and a second unbind throws.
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

public class StepLimenSettingActivity_ViewBinding implements Unbinder {
  private StepLimenSettingActivity target;

  @UiThread
  public StepLimenSettingActivity_ViewBinding(StepLimenSettingActivity target) {
    // The one-argument form searches the whole window from its decor view, so the activity's
    // content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepLimenSettingActivity_ViewBinding(StepLimenSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes it throw with the
    // quoted field name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMentionTv = Utils.findRequiredViewAsType(source, R.id.mention_tv, "field 'mMentionTv'", TextView.class);
    target.mAPhaseEt = Utils.findRequiredViewAsType(source, R.id.a_phase_et, "field 'mAPhaseEt'", EditText.class);
    target.mAPhaseLayout = Utils.findRequiredViewAsType(source, R.id.a_phase_layout, "field 'mAPhaseLayout'", LinearLayout.class);
    target.mBPhaseEt = Utils.findRequiredViewAsType(source, R.id.b_phase_et, "field 'mBPhaseEt'", EditText.class);
    target.mBPhaseLayout = Utils.findRequiredViewAsType(source, R.id.b_phase_layout, "field 'mBPhaseLayout'", LinearLayout.class);
    target.mCPhaseEt = Utils.findRequiredViewAsType(source, R.id.c_phase_et, "field 'mCPhaseEt'", EditText.class);
    target.mCPhaseLayout = Utils.findRequiredViewAsType(source, R.id.c_phase_layout, "field 'mCPhaseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepLimenSettingActivity target = this.target;
    // The stored target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMentionTv = null;
    target.mAPhaseEt = null;
    target.mAPhaseLayout = null;
    target.mBPhaseEt = null;
    target.mBPhaseLayout = null;
    target.mCPhaseEt = null;
    target.mCPhaseLayout = null;
  }
}
