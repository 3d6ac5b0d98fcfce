/*
 * Connects LoginActivity's bound fields and its click handler to the views of its layout, and
 * disconnects them later. The constructor looks up each id under a root view, checks its type and
 * stores it in the activity. For the five clickable ids it also keeps the view in a private field
 * and sets a listener that forwards to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.welvirio.welvirio4android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f070150;

  private View view7f070152;

  private View view7f070151;

  private View view7f070284;

  private View view7f0701b1;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    view7f070150 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and passes the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_sms_code_tv, "field 'mLoginBySmsCodeTv' and method 'onViewClicked'");
    target.mLoginBySmsCodeTv = Utils.castView(view, R.id.login_by_sms_code_tv, "field 'mLoginBySmsCodeTv'", TextView.class);
    view7f070152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_pwd, "field 'mLoginByPwd' and method 'onViewClicked'");
    target.mLoginByPwd = Utils.castView(view, R.id.login_by_pwd, "field 'mLoginByPwd'", TextView.class);
    view7f070151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go straight into activity fields and are not kept here.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPwdOrVeriCodeEt = Utils.findRequiredViewAsType(source, R.id.pwd_or_veri_code_et, "field 'mPwdOrVeriCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ver_code_get_tv, "field 'mVerCodeGetTv' and method 'onViewClicked'");
    target.mVerCodeGetTv = Utils.castView(view, R.id.ver_code_get_tv, "field 'mVerCodeGetTv'", TextView.class);
    view7f070284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    target.mTvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
    target.mycheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mycheckBox'", CheckBox.class);
    // This view has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.pwd_forget_entrance_tv, "method 'onViewClicked'");
    view7f0701b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mLoginBySmsCodeTv = null;
    target.mLoginByPwd = null;
    target.mPhoneEt = null;
    target.mPwdOrVeriCodeEt = null;
    target.mVerCodeGetTv = null;
    target.mTitleBar = null;
    target.mTvXieyi = null;
    target.mTvYinsi = null;
    target.mycheckBox = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // listeners.
    view7f070150.setOnClickListener(null);
    view7f070150 = null;
    view7f070152.setOnClickListener(null);
    view7f070152 = null;
    view7f070151.setOnClickListener(null);
    view7f070151 = null;
    view7f070284.setOnClickListener(null);
    view7f070284 = null;
    view7f0701b1.setOnClickListener(null);
    view7f0701b1 = null;
  }
}
