/*
 * Edits one item chosen by the SpecItemModEnum passed as the op_flag extra: the user's name, the
 * user's company or a device name. Screens for a temperature threshold and three indicator lamps
 * only set their texts. initView sets the title, prompt and hint for the item, and the title bar's
 * right text runs the matching save. A save checks the trimmed input, posts it through HttpHelper
 * and, on success, sets RESULT_OK and finishes. Name and company saves fetch the user from the
 * network again before finishing, and failures show the callback's error message in a toast.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.my_enum.SpecItemModEnum;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

/**
 * Description:修改用户信息
 */
public class SpecItemModificationActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mention_tv)
    TextView mMentionTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private SpecItemModEnum mOpEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_name_modification);

        ButterKnife.bind(this);

        // Read before initView because every branch there depends on it. A missing extra gives
        // null, which matches no branch, so no title or prompt is set and the right text does
        // nothing.
        mOpEnum = (SpecItemModEnum) getIntent().getSerializableExtra("op_flag");
        initView();
    }

    private void initView() {
        // The listener reads mOpEnum and mDeviceId only when pressed, after the rest of initView
        // has set mDeviceId for the device-name item. The lamp and threshold items save nothing,
        // and DEVICE_INDICATOR_LAMP2 and LAMP3 have no branch here.
        mTitleBar.setOnRightTextViewListener(() -> {
            if (SpecItemModEnum.USER_NAME == mOpEnum){
                setName();
            }else if (SpecItemModEnum.USER_COMPANY == mOpEnum){
                setCompany();

            }else if (SpecItemModEnum.DEVICE_INDICATOR_LAMP1 == mOpEnum){
                //指示灯
            }else if (SpecItemModEnum.DEVICE_NAME_SETTING == mOpEnum){
                setDeviceName(mDeviceId);
            } else if (SpecItemModEnum.DEVICE_TEMP_LIMEN == mOpEnum){//温度
            }
        });

        if (SpecItemModEnum.USER_NAME == mOpEnum){
            // The greeting line is shown for user items only; device items leave mNameTv at its
            // layout visibility.
            showUserInfo();
            mMentionTv.setText("温馨提示: 为了更好的为您服务,请填写您的姓名");
            mNameEt.setHint(R.string.please_input_name);
            mTitleBar.setTitleText("修改姓名");

        } else if (SpecItemModEnum.USER_COMPANY == mOpEnum){
            showUserInfo();
            mMentionTv.setText("温馨提示: 为了更好的为您服务,请填写贵公司");
            mNameEt.setHint(R.string.please_input_company);
            mTitleBar.setTitleText("设置公司");

        } else if (SpecItemModEnum.DEVICE_NAME_SETTING == mOpEnum){
            mMentionTv.setText("温馨提示: 给设备改个好理解的名字，易于管理");
            mTitleBar.setTitleText("修改设备名称");
            mNameEt.setHint(R.string.please_input_device_name);
            // The device id and current name come from the launching intent, and an empty or
            // missing name leaves the hint visible.
            mDeviceId = getIntent().getStringExtra("device_id");
            mDeviceName = getIntent().getStringExtra("device_name");
            if (!TextUtils.isEmpty(mDeviceName)){
                mNameEt.setText(mDeviceName);
            }
        } else if (SpecItemModEnum.DEVICE_TEMP_LIMEN == mOpEnum){//温度门限值
            mTitleBar.setTitleText("温度门限值");
            mMentionTv.setText("温馨提示: 温度超出门限值，系统会报警");
        } else if (SpecItemModEnum.DEVICE_INDICATOR_LAMP1 == mOpEnum){//指示灯1
            mTitleBar.setTitleText("设置指示灯");
            mMentionTv.setText("温馨提示: 设置指示灯报警电压");
            mTitleTv.setText("指示灯1");
            mTitleTv.setVisibility(View.VISIBLE);
        } else if (SpecItemModEnum.DEVICE_INDICATOR_LAMP2 == mOpEnum){//指示灯2
            mTitleBar.setTitleText("设置指示灯");
            mMentionTv.setText("温馨提示: 设置指示灯报警电压");
            mTitleTv.setText("指示灯2");
            mTitleTv.setVisibility(View.VISIBLE);
        } else if (SpecItemModEnum.DEVICE_INDICATOR_LAMP3 == mOpEnum){//指示灯3
            mTitleBar.setTitleText("设置指示灯");
            mMentionTv.setText("温馨提示: 设置指示灯报警电压");
            mTitleTv.setText("指示灯3");
            mTitleTv.setVisibility(View.VISIBLE);
        }
    }

    private void showUserInfo() {
        // With no stored entity the greeting is shown without a name.
        UserEntity userEntity = UserHelper.getInstance().getUserEntity();
        mNameTv.setVisibility(View.VISIBLE);
        if (userEntity != null){
            mNameTv.setText("用户" + userEntity.userName + ", 您好!");
        }else {
            mNameTv.setText("用户, 您好!");
        }
    }

    /**
     * Filled only in the DEVICE_NAME_SETTING branch of initView and null for every other item.
     */
    private String mDeviceId;
    private String mDeviceName;
    private void setDeviceName(String deviceId) {
        String name = mNameEt.getText().toString().trim();
        // Blank input is refused here, as in setName and setCompany.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(mContext, R.string.please_input_device_name);
            return;
        }
        // For input " Pump A " the trimmed "Pump A" is posted with deviceId. Unlike setName,
        // success finishes at once without fetching anything again.
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        params.add("deviceName", name);
        HttpHelper.getInstance().post("/api/v1/device/name/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast(mContext, "修改成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int resultCode, String errorMessage) {
                ToastUtils.showShortToast(mContext, errorMessage);
            }
        });

    }





    @Override
    protected void initViewAndDate() {

    }


    private void setName() {
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(mContext, "请输入用户名");
            return;
        }

        RequestParams params = new RequestParams4Hop();
        params.add("userName", name);
        HttpHelper.getInstance().post("/api/v1/user/name/update", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The toast, RESULT_OK and finish wait until the user entity has been fetched
                // again.
                UserHelper.getInstance().getUserFromNet(mContext, entity -> {
                    ToastUtils.showShortToast(mContext, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onFail(int resultCode, String errorMessage) {
                // The typed text stays in the field, so the user can correct it and press again.
                ToastUtils.showShortToast(mContext, errorMessage);
            }
        });
    }


    private void setCompany() {
        String company = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast(mContext, "请输入公司");
            return;
        }

        RequestParams params = new RequestParams4Hop();
        params.add("userCompany", company);
        HttpHelper.getInstance().post("/api/v1/user/company/update", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same order as setName: the company is posted, the user is fetched again, and
                // only then does the screen finish.
                UserHelper.getInstance().getUserFromNet(mContext, entity -> {
                    ToastUtils.showShortToast(mContext, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onFail(int resultCode, String errorMessage) {
                ToastUtils.showShortToast(mContext, errorMessage);
            }
        });
    }

}
