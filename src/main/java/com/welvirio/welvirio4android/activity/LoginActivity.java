/*
 * Login screen that signs a user in with a phone number plus either a password or an SMS code; two
 * tabs switch the mode and share one input field. Watchers on both fields keep two flags that
 * restyle the login button, while only the checkbox enables it. A code request starts a 60-step
 * countdown on a Handler, and new requests are ignored until it runs out. A successful login saves
 * the returned user, opens the home screen and closes this one; back either finishes or calls
 * HomeActivity.startActivity4ExitApp, depending on a launch extra.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.EncryUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_by_sms_code_tv)
    TextView mLoginBySmsCodeTv;
    @BindView(R.id.login_by_pwd)
    TextView mLoginByPwd;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.pwd_or_veri_code_et)
    EditText mPwdOrVeriCodeEt;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ver_code_get_tv)
    TextView mVerCodeGetTv;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.checkBox)
    CheckBox mycheckBox;
    /**
     * True when the phone field holds any text, even only spaces, because its watcher tests the
     * untrimmed text.
     */
    private boolean mHasInputAccount;
    /**
     * Same rule for the shared password/code field; the login click does nothing unless both flags
     * are true.
     */
    private boolean mHasInputPwd;
    /**
     * Starts false, so a fresh screen logs in by SMS code until the password tab is tapped; picks
     * which login request the button sends.
     */
    private boolean isPwdTypeLogin;
    /**
     * Set once in onCreate from the launch extras and read only by dealBack.
     */
    private boolean isExitApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Only the presence of the key matters; its value is never read.
        if (bundle != null && bundle.containsKey("login_back_flag")) {
            isExitApp = true;
        }
        mTitleBar.setOnLeftImgvListener(new TitleBar.OnLeftImgvListener() {
            @Override
            public void onLeftClicked() {
                dealBack();
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mHasInputAccount = true;
                } else {
                    mHasInputAccount = false;
                }
                // Restyles the button only; enabling it stays with the checkbox listener.
                showLoginBtnStatus();
            }
        });
        mPwdOrVeriCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mHasInputPwd = true;
                } else {
                    mHasInputPwd = false;
                }
                showLoginBtnStatus();
            }
        });
        mTvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset is read again on every click; initAssets gives null if the file cannot
                // be opened.
                String agreementText = initAssets("yszc.txt");

                // Inflated with no parent because the dialog becomes its container through
                // setView.
                View agreementDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xieyi_yinsi_style, null);

                TextView tv_title = (TextView) agreementDialogView.findViewById(R.id.tv_title);
                tv_title.setText("用户使用协议和隐私政策");
                TextView tv_content = (TextView) agreementDialogView.findViewById(R.id.tv_content);
                tv_content.setText(agreementText);

                // show() builds and displays the dialog, so the window exists before the sizing
                // below touches it.
                final Dialog dialog = new AlertDialog.Builder(mContext).setView(agreementDialogView).show();
                Button tv_cancle = (Button) agreementDialogView.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                // Fixed size of 900 by 1200 pixels, applied to the already shown window.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = 900;
                lp.height = 1200;
                dialog.getWindow().setAttributes(lp);
                // A transparent window background lets only the inflated layout's own background
                // show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        });
        // The checkbox listener is the only code here that enables the login button.
        mycheckBox.setOnClickListener(listener);
        // Starting unchecked and disabled means the box must be ticked before a login click can
        // reach onViewClicked.
        mycheckBox.setChecked(false);
        mLoginBtn.setEnabled(false);
    }

    /**
     * Copies the checkbox's checked state into the button's enabled state on every tap.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mycheckBox.isChecked()) {
                mLoginBtn.setEnabled(true);
            } else {
                mLoginBtn.setEnabled(false);
            }
        }
    };

    /**
     * Visual state only: blue with white text when both flags are set, gray otherwise; it never
     * changes isEnabled, so a blue button may still be disabled and a gray one enabled.
     */
    private void showLoginBtnStatus() {
        if (mHasInputAccount && mHasInputPwd) {
            mLoginBtn.setBackgroundResource(R.drawable.blue_bt_rectangle_bg);
            mLoginBtn.setTextColor(getResources().getColor(R.color.main_white));
        } else {
            mLoginBtn.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
            mLoginBtn.setTextColor(getResources().getColor(R.color.b33));
        }
    }

    /**
     * One handler for the five views the binding class wires up; the view id picks the branch.
     */
    @OnClick({R.id.login_btn, R.id.login_by_sms_code_tv, R.id.login_by_pwd, R.id.ver_code_get_tv, R.id.pwd_forget_entrance_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_forget_entrance_tv:
                IntentUtil.startActivity(mContext, PwdForgetActivity.class);
                break;
            case R.id.ver_code_get_tv:
                String phone = mPhoneEt.getText().toString().trim();
                // time above zero means an earlier countdown is still running, so the repeat
                // request is dropped without a message.
                if (time > 0) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, "请输入手机号");
                    return;
                }
                LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
                RequestParams requestParams = new RequestParams4Hop();
                requestParams.add("userPhone", phone);
                // Only the phone number is sent; the reply data is ignored and success alone
                // starts the countdown.
                HttpHelper.getInstance().post("/api/v1/auth/quick/login/code/get", requestParams, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                        ToastUtils.showShortToast(mContext, "获取验证码成功");
                        // Example: 60 here, then each tick of runnable lowers it 59, 58, down to
                        // 0, and the tick after that restores the label, about 61 seconds in all.
                        time = 60;
                        mVerCodeGetTv.setText(time + "秒后重新获取");
                        mVerCodeGetTv.setBackgroundResource(R.drawable.blue_light_bt_rectangle_bg);
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onFail(int resultCode, String errorMsg) {
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                        ToastUtils.showShortToast(mContext, errorMsg);
                    }
                });
                break;
            case R.id.login_btn:
                // The flags come from untrimmed text; loginByPwd rechecks both trimmed values and
                // loginByVerCode only the code.
                if (mHasInputPwd && mHasInputAccount) {
                    if (isPwdTypeLogin) {
                        loginByPwd();
                    } else {
                        loginByVerCode();
                    }
                }
                break;
            case R.id.login_by_sms_code_tv:
                mTitleBar.setTitleText("短信验证登录");
                mLoginBySmsCodeTv.setTextColor(getResources().getColor(R.color.main_blue_text_color));
                mLoginByPwd.setTextColor(getResources().getColor(R.color.b66));
                mVerCodeGetTv.setVisibility(View.VISIBLE);
                // The shared field is cleared only on a real mode change, so tapping the active
                // tab keeps what was typed.
                if (isPwdTypeLogin) {
                    isPwdTypeLogin = false;
                    // Clearing fires the field's watcher, which resets mHasInputPwd and grays the
                    // button.
                    mPwdOrVeriCodeEt.setText("");
                }
                mPwdOrVeriCodeEt.setHint(R.string.input_phone_vercode);
                // The visible-password variation shows the code as plain text.
                mPwdOrVeriCodeEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.login_by_pwd:
                mTitleBar.setTitleText("密码登录");
                mLoginByPwd.setTextColor(getResources().getColor(R.color.main_blue_text_color));
                mLoginBySmsCodeTv.setTextColor(getResources().getColor(R.color.b66));
                mPwdOrVeriCodeEt.setHint(R.string.input_pwd);
                mVerCodeGetTv.setVisibility(View.GONE);
                if (!isPwdTypeLogin) {
                    mPwdOrVeriCodeEt.setText("");
                    isPwdTypeLogin = true;
                }
                // The password variation masks the input.
                mPwdOrVeriCodeEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }

    /**
     * Trims both fields but checks only the code for emptiness before sending.
     */
    private void loginByVerCode() {
        String userPhone = mPhoneEt.getText().toString().trim();
        String verCode = mPwdOrVeriCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            ToastUtils.showShortToast(mContext, "请输入验证码");
            return;
        }
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams requestParams = new RequestParams4Hop();
        requestParams.add("userPhone", userPhone);
        requestParams.add("code", verCode);
        // The callback is built with UserEntity.class and the key user, and onSuccess casts its
        // data to UserEntity.
        HttpHelper.getInstance().post("/api/v1/auth/quick/login", requestParams, new HttpRequestCallback(UserEntity.class, "user") {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                UserEntity userEntity = (UserEntity) data;
                dealLoginResult(userEntity);
            }

            @Override
            public void onFail(int resultCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Both trimmed values are checked first; each failure shows a toast and sends no request.
     */
    private void loginByPwd() {
        String userPhone = mPhoneEt.getText().toString().trim();
        String pwd = mPwdOrVeriCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(mContext, "请输入密码");
            return;
        }
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams requestParams = new RequestParams4Hop();
        requestParams.add("userPhone", userPhone);
        // The password is sent in the form returned by EncryUtil.encodeByMD5L32, not as typed.
        requestParams.add("userPassword", EncryUtil.encodeByMD5L32(pwd));
        HttpHelper.getInstance().post("/api/v1/auth/password/login", requestParams, new HttpRequestCallback(UserEntity.class, "user") {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                UserEntity userEntity = (UserEntity) data;
                dealLoginResult(userEntity);
            }

            @Override
            public void onFail(int resultCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Shared end of both login paths: the user is stored before the home screen starts, then this
     * screen finishes so back does not return to it.
     */
    private void dealLoginResult(UserEntity userEntity) {
        UserHelper.getInstance().saveUser(userEntity);
        HomeActivity.startActivity4Current0(mContext);
        finish();
    }

    @Override
    protected void initViewAndDate() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // dealBack runs on back, yet the event still goes on to super, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown stops with the screen.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * When isExitApp is set, the home screen's exit entry is started instead of simply finishing.
     */
    private void dealBack() {
        if (isExitApp) {
            HomeActivity.startActivity4ExitApp(mContext);
        } else {
            finish();
        }
    }

    /**
     * Seconds left in the code countdown; 0 means idle and lets a new code request through.
     */
    private int time = 0;
    /**
     * Created with the activity, so it posts to the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = new Handler();
    /**
     * One tick per second: above zero it lowers time, updates the label and posts itself again; at
     * zero it restores the request label and blue background.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                mHandler.removeCallbacks(runnable);
                mVerCodeGetTv.setText("获取验证码");
                mVerCodeGetTv.setBackgroundResource(R.drawable.blue_bt_rectangle_bg);
            } else {
                time--;
                mVerCodeGetTv.setText(time + "秒后重新获取");
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Returns the asset's text, or null when opening it throws IOException.
     */
    public String initAssets(String fileName) {
        String result = null;
        try {
            InputStream is = getAssets().open(fileName);
            result = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get String from InputStream
     */
    public static String getString(InputStream inputStream) {
        // Decodes as UTF-8 line by line and ends every line, the last included, with a newline:
        // "a\r\nb" becomes "a\nb\n", and an empty stream gives an empty string.
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The stream is left open; the caller closes it.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // A read error ends the loop, and the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
