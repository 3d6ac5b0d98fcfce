/*
 * Assigns SpecItemModificationActivity's five annotated views by id, from its decor view or a
 * given root, and clears them again in unbind. No click listeners are set here, because the title
 * bar's action is wired in the activity itself. A view missing from the layout makes binding
 * throw, and unbind may run only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class SpecItemModificationActivity_ViewBinding implements Unbinder {
  private SpecItemModificationActivity target;

  @UiThread
  public SpecItemModificationActivity_ViewBinding(SpecItemModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecItemModificationActivity_ViewBinding(SpecItemModificationActivity target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMentionTv = Utils.findRequiredViewAsType(source, R.id.mention_tv, "field 'mMentionTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecItemModificationActivity target = this.target;
    // target is nulled before the fields, so a second call fails fast rather than clearing an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mNameEt = null;
    target.mTitleBar = null;
    target.mMentionTv = null;
    target.mTitleTv = null;
  }
}
