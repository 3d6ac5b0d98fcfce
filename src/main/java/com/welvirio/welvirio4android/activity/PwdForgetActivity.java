/*
 * First step of resetting or setting the password. The user enters a phone number and requests an
 * SMS code, which starts a 60-second countdown on the request button. The code is then validated,
 * and on success the phone and the returned licenseCode go to PwdSettingActivity as PHONE and
 * LICENSE_CODE. mLogined, read once at creation, chooses between the password-setting endpoints
 * and the forgot-password endpoints for both requests. The countdown state (time, mHandler,
 * runnable) is shared by getVerCode and the runnable, and onDestroy stops it.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.LicenseCodeEntity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.http.HttpConstants;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

/**
 * 忘记密码 / 设置密码 第一步: 获取并校验短信验证码, 然后进入 PwdSettingActivity 设置新密码.
 * A logged-in user (from Settings) uses the password code paths, otherwise the forgot paths.
 */
public class PwdForgetActivity extends BaseActivity {

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mVerCodeGetTv;
    /**
     * Read once in onCreate; it picks the endpoint for both requests and decides whether the phone
     * field is pre-filled.
     */
    private boolean mLogined;

    @Override
    protected void initViewAndDate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_forget);
        TitleBar titleBar = findViewById(R.id.title_bar);
        mPhoneEt = findViewById(R.id.phone_et);
        mCodeEt = findViewById(R.id.code_et);
        mVerCodeGetTv = findViewById(R.id.ver_code_get_tv);
        Button nextBtn = findViewById(R.id.next_btn);

        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra overrides the default pwd_forget_title string.
        titleBar.setTitleText(TextUtils.isEmpty(title) ? getString(R.string.pwd_forget_title) : title);
        mLogined = UserHelper.getInstance().isLogined();
        UserEntity user = UserHelper.getInstance().getUserEntity();
        // Pre-fills the number only when the user is logged in and a user entity exists; otherwise
        // the field starts empty.
        if (mLogined && user != null) {
            mPhoneEt.setText(user.userPhone);
        }
        mVerCodeGetTv.setOnClickListener(v -> getVerCode());
        nextBtn.setOnClickListener(v -> validateVerCode());
    }

    private void getVerCode() {
        String phone = mPhoneEt.getText().toString().trim();
        // While the countdown is running (time > 0), further taps send nothing.
        if (time > 0) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
            return;
        }
        // The progress dialog is closed in both onSuccess and onFail, so every finished request
        // dismisses it.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams requestParams = new RequestParams4Hop();
        requestParams.add("userPhone", phone);
        String path = mLogined ? HttpConstants.VER_CDOE4_PWD_SETTING : HttpConstants.VER_CODE4_FORGET;
        HttpHelper.getInstance().post(path, requestParams, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, "获取验证码成功");
                // Starts the countdown: the label shows 60 at once, and the runnable then lowers
                // it by one each second.
                time = 60;
                mVerCodeGetTv.setText(time + "秒后重新获取");
                mHandler.postDelayed(runnable, 1000);
            }

            @Override
            public void onFail(int resultCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    private void validateVerCode() {
        final String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // Both fields must be non-blank after trimming, or no request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(mContext, "请输入手机号和验证码");
            return;
        }
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams requestParams = new RequestParams4Hop();
        requestParams.add("userPhone", phone);
        requestParams.add("code", code);
        String path = mLogined ? HttpConstants.VER_CODE4_PWD_SETTING_VALIDATE : HttpConstants.VER_CODE4_FORGET_VALIDATE;
        HttpHelper.getInstance().post(path, requestParams, new HttpRequestCallback(LicenseCodeEntity.class) {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // The phone captured before the request is passed on, not the field's current
                // text, so edits made during the request do not change what is sent.
                Bundle bundle = new Bundle();
                bundle.putString("PHONE", phone);
                bundle.putString("LICENSE_CODE", ((LicenseCodeEntity) data).licenseCode);
                IntentUtil.startActivity(mContext, PwdSettingActivity.class, bundle, true);
            }

            @Override
            public void onFail(int resultCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Seconds left before a new code may be requested; 0 means a request is allowed.
     */
    private int time = 0;
    /**
     * Created when the activity is constructed, so the runnable is posted to that thread's looper
     * and can update the label directly.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements time and re-posts itself. Trace: after the 60th tick time is 0
            // and getVerCode accepts taps again; the next tick finds time <= 0, restores the label
            // and posts nothing more.
            if (time <= 0) {
                mVerCodeGetTv.setText("获取验证码");
            } else {
                time--;
                mVerCodeGetTv.setText(time + "秒后重新获取");
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable does not run against the label after the
        // activity is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
