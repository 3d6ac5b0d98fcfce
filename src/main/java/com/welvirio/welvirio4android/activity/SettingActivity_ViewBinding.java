/*
 * Binds SettingActivity's nine view fields to the layout and attaches click listeners to five of
 * them. exit_tv calls the no-argument onViewClicked, while the name, phone, company and password
 * layouts each call onViewClicked(View) with the tapped view, so the activity can switch on its
 * id. Each view that gets a listener is also held in a field here, so unbind can detach it after
 * the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five fields each hold one view that received a click listener; only unbind reads them
   * again.
   */
  private View view2131165428;

  private View view2131165574;

  private View view2131165319;

  private View view2131165619;

  private View view2131165606;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if exit_tv is absent, and castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.exit_tv, "field 'mExitTv' and method 'onViewClicked'");
    target.mExitTv = Utils.castView(view, R.id.exit_tv, "field 'mExitTv'", TextView.class);
    view2131165428 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which opens the logout confirmation.
        target.onViewClicked();
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_setting_layout, "field 'mNameSettingLayout' and method 'onViewClicked'");
    target.mNameSettingLayout = Utils.castView(view, R.id.name_setting_layout, "field 'mNameSettingLayout'", LinearLayout.class);
    view2131165574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked(View) can switch on its id and start the name
        // editor.
        target.onViewClicked(p0);
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_setting_layout, "field 'mPhoneSettingLayout' and method 'onViewClicked'");
    target.mPhoneSettingLayout = Utils.castView(view, R.id.phone_setting_layout, "field 'mPhoneSettingLayout'", LinearLayout.class);
    view2131165606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The phone row also reaches onViewClicked(View), where its case takes no action.
        target.onViewClicked(p0);
      }
    });
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'mCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_setting_layout, "field 'mCompanySettingLayout' and method 'onViewClicked'");
    target.mCompanySettingLayout = Utils.castView(view, R.id.company_setting_layout, "field 'mCompanySettingLayout'", LinearLayout.class);
    view2131165319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the company case, which starts the editor with COMPANY_SETTING_CODE.
        target.onViewClicked(p0);
      }
    });
    target.mPwdTv = Utils.findRequiredViewAsType(source, R.id.pwd_tv, "field 'mPwdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwd_setting_layout, "field 'mPwdSettingLayout' and method 'onViewClicked'");
    target.mPwdSettingLayout = Utils.castView(view, R.id.pwd_setting_layout, "field 'mPwdSettingLayout'", LinearLayout.class);
    view2131165619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the password case, which picks the PwdForgetActivity title from
        // userHasPassword.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExitTv = null;
    target.mNameTv = null;
    target.mNameSettingLayout = null;
    target.mPhoneTv = null;
    target.mPhoneSettingLayout = null;
    target.mCompanyTv = null;
    target.mCompanySettingLayout = null;
    target.mPwdTv = null;
    target.mPwdSettingLayout = null;

    // Listeners are removed through the held views, because the activity's own fields were nulled
    // just above.
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165574.setOnClickListener(null);
    view2131165574 = null;
    view2131165606.setOnClickListener(null);
    view2131165606 = null;
    view2131165319.setOnClickListener(null);
    view2131165319 = null;
    view2131165619.setOnClickListener(null);
    view2131165619 = null;
  }
}
