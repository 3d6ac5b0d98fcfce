/*
 * Wires PwdSettingActivity's four view fields to their layout views and routes submit-button
 * clicks to onViewClicked. unbind reverses this: it nulls the fields and detaches the listener,
 * and it may run only once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class PwdSettingActivity_ViewBinding implements Unbinder {
  private PwdSettingActivity target;

  /**
   * Keeps the submit button view so unbind can still remove its click listener after the
   * activity's field has been nulled.
   */
  private View view2131165737;

  @UiThread
  public PwdSettingActivity_ViewBinding(PwdSettingActivity target) {
    // With no source view given, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSettingActivity_ViewBinding(final PwdSettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or has the wrong type, naming the field
    // in the message.
    target.mPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.pwd_again_et, "field 'mPwdAgainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131165737 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdAgainEt = null;
    target.mSubmitBtn = null;
    target.mPhoneTv = null;
    target.mPwdEt = null;

    view2131165737.setOnClickListener(null);
    view2131165737 = null;
  }
}
