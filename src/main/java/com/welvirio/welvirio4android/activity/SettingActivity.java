/*
 * Shows the signed-in user's name, phone, company and password state from UserHelper and routes
 * taps to edit screens or to logout. Name and company edits start SpecItemModificationActivity for
 * a result, and on RESULT_OK onActivityResult reloads the matching label from UserHelper, so the
 * label shows whatever UserHelper holds when the editor returns. The password row opens
 * PwdForgetActivity with a title chosen by userHasPassword. Logout asks for confirmation, posts to
 * the logout endpoint, and on success clears the stored user and opens LoginActivity.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.my_enum.SpecItemModEnum;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * 我的设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.exit_tv)
    TextView mExitTv;

    @BindView(R.id.name_tv)
    TextView mNameTv;

    @BindView(R.id.name_setting_layout)
    LinearLayout mNameSettingLayout;

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.phone_setting_layout)
    LinearLayout mPhoneSettingLayout;

    @BindView(R.id.company_tv)
    TextView mCompanyTv;

    @BindView(R.id.company_setting_layout)
    LinearLayout mCompanySettingLayout;

    @BindView(R.id.pwd_tv)
    TextView mPwdTv;

    @BindView(R.id.pwd_setting_layout)
    LinearLayout mPwdSettingLayout;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to pick which
     * label to refresh.
     */
    public static final int NAME_SETTING_CODE = 2001;

    public static final int PHONE_SETTING_CODE = 2002;

    public static final int COMPANY_SETTING_CODE = 2003;

    public static final int PWD_SETTING_CODE= 2004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settting);
        ButterKnife.bind(this);

        // initView reads UserHelper.getUserEntity() right after binding, so a stored user must
        // exist before this screen opens.
        initView();
    }

    @Override
    protected void initViewAndDate() {

    }

    @OnClick(R.id.exit_tv)
    public void onViewClicked() {
        // 退出登录
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您确定要退出吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //做退出操作
                LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
                RequestParams4Hop requestParams = new RequestParams4Hop();
                HttpHelper.getInstance().post("/api/v1/auth/logout", requestParams, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                        ToastUtils.showShortToast(mContext, "退出成功");
                        // The stored user is cleared only after the server confirms; if the
                        // request fails, the local user stays in place.
                        UserHelper.getInstance().clearUser();
                        Bundle bundle = new Bundle();
                        // LoginActivity receives login_back_flag set to exit in its extras.
                        bundle.putString("login_back_flag", "exit");
                        IntentUtil.startActivity(mContext, LoginActivity.class, bundle, true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                        // The server message is appended right after the prefix, with no
                        // separator.
                        ToastUtils.showShortToast(mContext, "退出失败" + msg);
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void initView() {
        UserEntity userEntity = UserHelper.getInstance().getUserEntity();
        // Null or empty values show the un_setting string instead of a blank label.
        if (TextUtils.isEmpty(userEntity.userName)) {
            mNameTv.setText(R.string.un_setting);
        } else {
            mNameTv.setText(userEntity.userName);
        }

        if (TextUtils.isEmpty(userEntity.userPhone)) {
            mPhoneTv.setText(R.string.un_setting);
        } else {
            mPhoneTv.setText(userEntity.userPhone);
        }

        if (TextUtils.isEmpty(userEntity.userCompany)) {
            mCompanyTv.setText(R.string.un_setting);
        } else {
            mCompanyTv.setText(userEntity.userCompany);
        }

        // Only an exact N counts as having no password; Y, null or any other value shows
        // has_selected.
        if ("N".equals(userEntity.userHasPassword)) {
            mPwdTv.setText(R.string.un_setting);
        } else {
            mPwdTv.setText(R.string.has_selected);
        }
    }

    @OnClick({R.id.company_setting_layout, R.id.name_setting_layout, R.id.phone_setting_layout,
            R.id.pwd_setting_layout})
    public void onViewClicked(View view) {
        // Handles the four layouts bound to this overload; exit_tv goes to the no-argument
        // onViewClicked instead.
        switch (view.getId()) {
            case R.id.company_setting_layout:
                // 公司设置修改
                Intent companyIntent = new Intent(mContext, SpecItemModificationActivity.class);
                companyIntent.putExtra("op_flag", SpecItemModEnum.USER_COMPANY);
                startActivityForResult(companyIntent, COMPANY_SETTING_CODE);
                break;
            case R.id.name_setting_layout:
                // 名字设置修改
                Intent intent = new Intent(mContext, SpecItemModificationActivity.class);
                intent.putExtra("op_flag", SpecItemModEnum.USER_NAME);
                startActivityForResult(intent, NAME_SETTING_CODE);
                break;
            // Tapping the phone row does nothing.
            case R.id.phone_setting_layout:
                break;
            case R.id.pwd_setting_layout:
                Bundle bundle = new Bundle();
                // Both branches open PwdForgetActivity and differ only in the title string passed
                // in the bundle.
                if ("Y".equals(UserHelper.getInstance().getUserEntity().userHasPassword)) {
                    bundle.putString("title", getResources().getString(R.string.pwd_forget_title));
                    IntentUtil.startActivity(mContext, PwdForgetActivity.class, bundle);
                } else {
                    bundle.putString("title", getResources().getString(R.string.pwd_setting));
                    IntentUtil.startActivity(mContext, PwdForgetActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the labels as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case NAME_SETTING_CODE:
                // The label is set straight from UserHelper without the empty check that initView
                // uses, so an empty name shows blank rather than un_setting.
                mNameTv.setText(UserHelper.getInstance().getUserEntity().userName);
                break;
            case PHONE_SETTING_CODE:
                mPhoneTv.setText(UserHelper.getInstance().getUserEntity().userPhone);
                break;
            case COMPANY_SETTING_CODE:
                mCompanyTv.setText(UserHelper.getInstance().getUserEntity().userCompany);
                break;
            case PWD_SETTING_CODE:
                // Only ever switches the label to has_selected; a result without Y leaves it
                // unchanged.
                if ("Y".equals(UserHelper.getInstance().getUserEntity().userHasPassword)) {
                    mPwdTv.setText(R.string.has_selected);
                }
                break;
        }

    }
}
