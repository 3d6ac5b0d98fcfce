/*
 * Shows the details of a device that was just added and offers two ways to go on: add more devices
 * or open the device's monitor page. onCreate reads the device id and the previous-page tag from
 * the intent. getDeviceInfo then requests the device from the server and, on success, stores it in
 * mDeviceEntity and fills the text views through showDeviceInfo. The previous-page tag decides
 * where the title bar's back arrow and the back key lead: "unconfigDevice" returns to the
 * unconfigured-device list, while the arrow otherwise goes home. mDeviceEntity stays null until
 * that request succeeds, and the "view device" button does nothing before then.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.bean.DeviceModelEntity;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

/**
 * 添加设备成功,展示已添加的设备信息
 */
public class DeviceAddingSuccessActivity extends BaseActivity {

    @BindView(R.id.device_info_watch_tv)
    TextView mDeviceInfoWatchTv;
    @BindView(R.id.device_adding_go_on)
    TextView mDeviceAddingGoOn;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_adding_success);
        ButterKnife.bind(this);
        // getExtras() returns null when the launching intent carries no extras, so callers must
        // put "device_id" and "pre_page" in it; a missing key just yields null here.
        mDeviceId = getIntent().getExtras().getString("device_id");
        pre_page = getIntent().getExtras().getString("pre_page");
        getDeviceInfo(mDeviceId);
        // For "unconfigDevice" the arrow starts the unconfigured-device list and leaves this
        // screen open; in every other case it goes home and finishes this screen.
        mTitleBar.setOnLeftImgvListener(new TitleBar.OnLeftImgvListener() {
            @Override
            public void onLeftClicked() {
                if ("unconfigDevice".equals(pre_page)) {
                    IntentUtil.startActivity(mContext, DeviceUnsetListActivity.class);
                } else {
                    HomeActivity.startActivityFromDeviceAddedSucess(mContext);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.device_adding_go_on, R.id.device_info_watch_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_adding_go_on://继续添加设备
                HomeActivity.startActivityFromDeviceAddedSucess(mContext);
                finish();
                break;
            case R.id.device_info_watch_tv://查看设备
                // The entity arrives asynchronously, so a tap before the info request succeeds, or
                // after it fails, is ignored instead of passing a null id and name.
                if (mDeviceEntity != null) {
                    DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(mContext, mDeviceEntity.deviceId, mDeviceEntity.deviceName);
                }
                break;
        }
    }

    @BindView(R.id.device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R.id.device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.main_device_tv)
    TextView mMainDeviceTv;
    @BindView(R.id.group_name_belongs)
    TextView mGroupNameBelongs;
    @BindView(R.id.firmware_version_tv)
    TextView mFirmwareVersionTv;
    @BindView(R.id.device_type_tv)
    TextView mDeviceTypeTv;
    @BindView(R.id.wifi_tv)
    TextView mWifiTv;
    @BindView(R.id.device_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Set only by a successful info request; null until then.
     */
    private DeviceEntity mDeviceEntity;
    private String mDeviceId;
    /**
     * Tag of the screen that opened this one; only the value "unconfigDevice" changes navigation.
     */
    private String pre_page;

    private void showDeviceInfo(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }
        mDeviceIdTv.setText(deviceEntity.deviceNo);
        // Appends the use-type label in brackets, e.g. name "Meter" with label "L" is shown as
        // "Meter(L)".
        mDeviceNameTv.setText(deviceEntity.deviceName + "(" + DeviceHelper.getInstance().getDeviceType(deviceEntity.deviceUseType) + ")");
        // Use type "1" has no parent device, so the parent-device row is hidden; any other value,
        // including null, shows the row with the parent's name.
        if ("1".equals(deviceEntity.deviceUseType)) {
            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            mMainDeviceTv.setText(deviceEntity.parentDeviceName);
        }
        mGroupNameBelongs.setText(deviceEntity.groupName);
        mFirmwareVersionTv.setText(deviceEntity.productVersion);

        // Only "2" (three-phase) and "1" (single-phase) set a label; any other value leaves
        // whatever text the view already holds.
        if ("2".equals(deviceEntity.deviceType)) {
            mDeviceTypeTv.setText("三相设备");
        }
        if ("1".equals(deviceEntity.deviceType)) {
            mDeviceTypeTv.setText("单相设备");
        }
        mWifiTv.setText(deviceEntity.deviceWorkWifiName);
    }

    private void getDeviceInfo(String deviceId) {
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);

        // The success entity is cast to DeviceEntity, the class given to the callback; a failure
        // only shows the server's message as a toast.
        HttpHelper.getInstance().post("/api/v1/device/info/get", params, new HttpRequestCallback(DeviceEntity.class, "deviceInfo") {
            @Override
            public void onSuccess(Object entity) {

                mDeviceEntity = (DeviceEntity) entity;
                showDeviceInfo(mDeviceEntity);
            }

            @Override
            public void onFail(int errorCode, String message) {

                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    private void getDeviceModel() {
        RequestParams4Hop params = new RequestParams4Hop();
        HttpHelper.getInstance().post("/api/v1/device/model/get", params, new HttpRequestCallback(DeviceModelEntity.class, "deviceProduct") {

            @Override
            public void onSuccess(Object entity) {
                DeviceModelEntity deviceModelEntity = (DeviceModelEntity) entity;
                showDeviceModel(deviceModelEntity);
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }


    private void showDeviceModel(DeviceModelEntity deviceModelEntity) {

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the unconfigured-device list is then started only
        // when this screen was opened from it, otherwise nothing further happens.
        super.onBackPressed();
        System.out.println("按下了back键 onBackPressed()");
        if ("unconfigDevice".equals(pre_page)) {
            IntentUtil.startActivity(mContext, DeviceUnsetListActivity.class);
        }
    }

    /**
     * Only the back key is intercepted. It is logged and passed to super, which tracks it so that
     * its release runs onBackPressed, where the list is started.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键 onKeyDown()");
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
