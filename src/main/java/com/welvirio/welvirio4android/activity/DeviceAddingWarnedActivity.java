/*
 * Shows why adding a device did not succeed: either another user already manages it, or
 * configuration failed. onCreate takes the device id, the product model and the warning-user
 * record from the intent. It renders the model's name, description and image, and the failure
 * message, straight from those extras, then requests the device's info from the server. The back
 * arrow in the title bar goes to the home screen and closes this one.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.bean.DeviceModelEntity;
import com.welvirio.welvirio4android.bean.DeviceRegisterWarningUserInfo;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.view.TitleBar;

/**
 * 添加设备的警告
 */
public class DeviceAddingWarnedActivity extends BaseActivity {

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_adding_warned);
        ButterKnife.bind(this);
        mDeviceId = getIntent().getExtras().getString("device_id");
        // getSerializableExtra yields null when the key is absent, and both show methods accept
        // null: the model is then not shown and the generic failure text is used.
        mDeviceModelEntity = (DeviceModelEntity) getIntent().getSerializableExtra("device_model");
        mWarningUserInfo = (DeviceRegisterWarningUserInfo) getIntent().getSerializableExtra("register_warn_user");
        showDeviceModel(mDeviceModelEntity);
        showWarningUser(mWarningUserInfo);
        getDeviceInfo(mDeviceId);

        mTitleBar.setOnLeftImgvListener(new TitleBar.OnLeftImgvListener() {
            @Override
            public void onLeftClicked() {
                HomeActivity.startActivityFromDeviceAddedSucess(mContext);
                finish();
            }
        });
    }


    private void getDeviceInfo(String deviceId) {
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);

        HttpHelper.getInstance().post("/api/v1/device/info/get", params, new HttpRequestCallback(DeviceEntity.class, "deviceInfo") {
            @Override
            public void onSuccess(Object entity) {

                DeviceEntity deviceEntity = (DeviceEntity) entity;
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    @BindView(R.id.imgv)
    ImageView mImgv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.failure_tv)
    TextView mFailureTv;
    private DeviceModelEntity mDeviceModelEntity;
    private String mDeviceId;
    private DeviceRegisterWarningUserInfo mWarningUserInfo;

    private void showDeviceModel(DeviceModelEntity deviceModelEntity) {
        if (deviceModelEntity == null) {
            return;
        }
        mTitleTv.setText(deviceModelEntity.productName);
        mContentTv.setText(deviceModelEntity.productDesc);
        // Transforms apply in order, so the image is first cropped to fill the view and then given
        // rounded corners with a 20-pixel radius; the placeholder drawable shows while it loads.
        Glide.with(this).load(deviceModelEntity.productImageUrl).transform(new CenterCrop(),
                new RoundedCorners(20)).placeholder(R.drawable.device_monitor_place).into(mImgv);

    }

    private void showWarningUser(DeviceRegisterWarningUserInfo warningUserInfo) {
        // A known owner produces a message that the device is already managed by that user and
        // cannot be added again; without one, the message says the current transformer could not
        // be configured.
        if (warningUserInfo != null) {
            mFailureTv.setText("抱歉,该设备已由" + warningUserInfo.userName + "管理\n不能再次添加");
        } else {
            mFailureTv.setText("抱歉\n未能成功配置电流互感器");
        }
    }

    private void showDeviceInfo(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }

    }

}
