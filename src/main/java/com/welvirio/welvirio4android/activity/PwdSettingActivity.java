/*
 * Resets a password for the phone number and verification code passed in the launching intent. Two
 * text watchers keep one flag per password field, and those flags both recolour the submit button
 * and gate the click handler. On submit, matching trimmed entries are posted with the phone and
 * code to the reset endpoint, with a progress dialog shown until a callback closes it. Success
 * moves to LoginActivity. onDestroy closes the dialog again so it cannot outlive the screen while
 * a request is still pending.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.EncryUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * 个人密码设置 --> 重置密码
 */

public class PwdSettingActivity extends BaseActivity {

    @BindView(R.id.pwd_et)
    EditText mPwdEt;

    @BindView(R.id.pwd_again_et)
    EditText mPwdAgainEt;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;

    //验证码
    private String licenseCode;

    /**
     * Phone number from the PHONE extra; shown in mPhoneTv and sent as userPhone.
     */
    private String mPhoneString;

    /**
     * True while mPwdEt holds any text, spaces included; only its watcher sets it.
     */
    private boolean mHasdPwd;

    /**
     * Same rule as mHasdPwd, applied to mPwdAgainEt.
     */
    private boolean mHasPwdAgain;

    /**
     * Only changes the button's look; a tap on the gray button still reaches onViewClicked, which
     * checks both flags itself.
     */
    private void showOpStatus() {
        if (mHasdPwd && mHasPwdAgain) {
            mSubmitBtn.setBackgroundResource(R.drawable.blue_bt_rectangle_bg);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.main_white));
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.b33));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_settting);
        ButterKnife.bind(this);

        // 初始化界面
        Bundle extras = getIntent().getExtras();
        // Without extras licenseCode stays null, so a later submit stops at the missing-code
        // toast.
        if (extras != null) {
            licenseCode = extras.getString("LICENSE_CODE");
            mPhoneString = extras.getString("PHONE");
            mPhoneTv.setText(mPhoneString);
        }

        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true only for null or zero length, so a field holding just
                // spaces still sets the flag.
                if (!TextUtils.isEmpty(s)) {
                    mHasdPwd = true;
                } else {
                    mHasdPwd = false;
                }
                showOpStatus();
            }
        });

        mPwdAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mHasPwdAgain = true;
                } else {
                    mHasPwdAgain = false;
                }
                showOpStatus();
            }
        });
    }

    @Override
    protected void initViewAndDate() {
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // Values are trimmed here, but the flags were set on untrimmed text; for example '  ab '
        // and 'ab' pass the flag check and compare equal after trimming.
        String pwd = mPwdEt.getText().toString().trim();
        String pwdAgain = mPwdAgainEt.getText().toString().trim();
        // If either flag is false the tap does nothing and shows no message.
        if (mHasdPwd && mHasPwdAgain) {
            if (pwd.equals(pwdAgain)) {
                // Checked only after the passwords match, so a mismatch is reported first even
                // when no code is held.
                if (TextUtils.isEmpty(licenseCode)) {
                    ToastUtils.showShortToast(mContext, "当前没有获得验证码");
                    return;
                }
                LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
                RequestParams requestParams = new RequestParams4Hop();
                requestParams.add("userPhone", mPhoneString);
                requestParams.add("licenseCode", licenseCode);
                // Both password parameters carry the value EncryUtil.encodeByMD5L32 returns for
                // pwd, not the typed text; pwd equals pwdAgain at this point, so one encoding
                // serves both.
                requestParams.add("newPassword", EncryUtil.encodeByMD5L32(pwd));
                requestParams.add("confirmNewPassword", EncryUtil.encodeByMD5L32(pwd));
                HttpHelper.getInstance().post(
                        "/api/v1/password/forgot/reset",
                        requestParams,
                        new HttpRequestCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                // Each callback closes the dialog opened above before showing its
                                // toast.
                                LoadingHelper.getInstance().closeDialogManually(mContext);
                                ToastUtils.showShortToast(mContext, "密码重置成功");
                                IntentUtil.startActivity(mContext, LoginActivity.class, true);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                LoadingHelper.getInstance().closeDialogManually(mContext);
                                // The server's message is shown as is, and the fields keep their
                                // text so the user can submit again.
                                ToastUtils.showShortToast(mContext, msg);
                            }
                        });
            } else {
                ToastUtils.showShortToast(mContext, "两次密码输入不一致");
            }
        }
    }

    /**
     * 强制关闭dialog
     */
    @Override
    protected void onDestroy() {
        // Any exception from closing the dialog is dropped so super.onDestroy still runs.
        try {
            LoadingHelper.getInstance().closeDialogManually(mContext);
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
