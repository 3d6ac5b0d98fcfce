/*
 * Shows and edits the settings of one device, identified by the "device_id" intent extra. Each
 * resume posts a fetch to the device info endpoint. The returned DeviceEntity is kept in
 * mDeviceEntity and drawn by showDeviceInfo, which shows or hides rows by the device's use type
 * and device type. Row clicks open child screens that carry the device id; several read
 * mDeviceEntity, so they do nothing or show a toast until the first fetch succeeds. The title
 * bar's right action asks for confirmation, then posts a delete request and goes to HomeActivity
 * on success.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.my_enum.SpecItemModEnum;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.io.Serializable;

public class DeviceSettingActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult when the name editor is opened.
     */
    public final int DEVICE_NAME_SETTING_REQ = 1;

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.group_belongs_tv)
    TextView mGroupBelongsTv;
    @BindView(R.id.master_or_slaver_tv)
    TextView mMasterOrSlaverTv;
    @BindView(R.id.device_type_tv)
    TextView mDeviceTypeTv;
    @BindView(R.id.device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R.id.channel_layout)
    LinearLayout mChannelLayout;
    @BindView(R.id.master_belongs_tv)
    TextView mMasterBelongsTv;
    @BindView(R.id.master_belongs_layout)
    LinearLayout mMasterBelongsLayout;
    @BindView(R.id.indicator_lamp_tv)
    TextView mIndicatorLampTv;
    @BindView(R.id.throttle_tv)
    TextView mThrottleTv;
    @BindView(R.id.connected_device_channel_tv)
    TextView mConnectedDeviceChannelTv;
    @BindView(R.id.indicator_layout)
    LinearLayout mIndicatorLayout;
    @BindView(R.id.limen_layout)
    LinearLayout mLimenLayout;
    @BindView(R.id.group_belongs_layout)
    LinearLayout mGroupBelongsLayout;
    @BindView(R.id.master_belongs_layout_line)
    View mMasterBelongsLayoutLine;
    @BindView(R.id.connected_channel_layout)
    LinearLayout mConnectedChannelLayout;
    @BindView(R.id.master_or_slaver_layout)
    LinearLayout mMasterOrSlaverLayout;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.group_belongs_imgv_arrow)
    ImageView mGroupBelongsImgvArrow;
    @BindView(R.id.device_info)
    TextView mDeviceInfo;
    @BindView(R.id.connected_chanel_layout_line)
    View mConnectedChanelLayoutLine;

    /**
     * Read once in onCreate and null if the launching intent had no "device_id" extra; it is sent
     * with every request and forwarded to each child screen.
     */
    private String mDeviceId;
    /**
     * Null until the first successful info fetch and replaced by each later one; click handlers
     * check it before reading the group id, name or relay list.
     */
    private DeviceEntity mDeviceEntity;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_device_settting);
        ButterKnife.bind(this);
        // Must be set here, because onResume runs after onCreate and sends this id in the info
        // request.
        mDeviceId = getIntent().getStringExtra("device_id");
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                // The delete request runs only from the positive button; each button dismisses the
                // dialog itself first.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("删除设备将删除设备数据，是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                delete(mDeviceId);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });
    }

    private void delete(String deviceId) {
        // The progress dialog is closed in whichever callback runs, so success and failure both
        // leave no dialog behind.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);

        HttpHelper.getInstance().post("/api/v1/device/delete", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // After a successful delete the flow leaves for HomeActivity rather than staying
                // on a screen for the removed device.
                HomeActivity.startActivity4Current0(mContext);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    private void showDeviceInfo(DeviceEntity entity) {
        // A null entity returns early and leaves every row showing what it held before.
        if (entity == null) {
            return;
        }
        // Builds two lines: device number and firmware version, then the working Wi-Fi name and
        // password.
        String info = "ID: " + entity.deviceNo + " 固件版本: " + entity.productVersion + "\n"
                + "Wifi SID: " + entity.deviceWorkWifiName + " 密码: " + entity.deviceWorkWifiPwd;
        mDeviceInfo.setText(info);

        mNameTv.setText(entity.deviceName);
        // Use type "1" makes the group row clickable, shows its arrow and hides the master row
        // with its divider. Any other value disables the group row, hides the arrow and shows the
        // master row filled with the parent device's name.
        if (entity.deviceUseType.equals("1")) {
            mGroupBelongsLayout.setEnabled(true);
            mMasterBelongsTv.setVisibility(View.GONE);
            mMasterBelongsLayoutLine.setVisibility(View.GONE);
            mMasterBelongsLayout.setVisibility(View.GONE);
            mGroupBelongsImgvArrow.setVisibility(View.VISIBLE);
        } else {
            mGroupBelongsLayout.setEnabled(false);
            mGroupBelongsTv.setText(entity.groupName);

            mMasterBelongsTv.setVisibility(View.VISIBLE);
            mMasterBelongsLayoutLine.setVisibility(View.VISIBLE);
            mMasterBelongsLayout.setVisibility(View.VISIBLE);
            mMasterBelongsTv.setText(entity.parentDeviceName);
            mGroupBelongsImgvArrow.setVisibility(View.GONE);
        }
        // Runs after both branches, so the group name is shown whichever use type the device has.
        mGroupBelongsTv.setText(entity.groupName);
        // Both labels come from DeviceHelper, which turns the raw use-type and device-type codes
        // into display text.
        mMasterOrSlaverTv.setText(DeviceHelper.getInstance().getDeviceType(entity.deviceUseType));
        mDeviceTypeTv.setText(DeviceHelper.getInstance().getDevicePhase(entity.deviceType));
        // Only device type "1" shows the connected-channel row and its divider, filled with the
        // phase value; other types hide both.
        if (entity.deviceType.equals("1")) {
            mConnectedChannelLayout.setVisibility(View.VISIBLE);
            mConnectedChanelLayoutLine.setVisibility(View.VISIBLE);
            mConnectedDeviceChannelTv.setText(entity.phase);
        } else {
            mConnectedChannelLayout.setVisibility(View.GONE);
            mConnectedChanelLayoutLine.setVisibility(View.GONE);
        }

        mDeviceChannelTv.setText(getRelayNames(entity));
    }

    // Joins the relay names with "/"
    private String getRelayNames(DeviceEntity entity) {
        if (entity == null) {
            return null;
        }
        if (ListUtils.isEmpty(entity.relayList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DeviceEntity.RelayListBean bean : entity.relayList) {
            sb.append(bean.relayName + "/");
        }
        // The loop leaves a trailing "/", which the substring drops: names "A" and "B" build
        // "A/B/" and return "A/B". The list is non-empty here, so the builder holds at least one
        // "/" and the end index is never negative.
        return sb.toString().substring(0, sb.length() - 1);
    }

    private void getDeviceInfo(String deviceId) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);

        // The callback is built with DeviceEntity.class and the key "deviceInfo", and onSuccess
        // casts its result to DeviceEntity. The result is stored before it is drawn, so the click
        // handlers read the same data the screen shows.
        HttpHelper.getInstance().post("/api/v1/device/info/get", params, new HttpRequestCallback(DeviceEntity.class, "deviceInfo") {
            @Override
            public void onSuccess(Object result) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                mDeviceEntity = (DeviceEntity) result;
                showDeviceInfo(mDeviceEntity);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });

    }

    /**
     * Every listed id routes here; master_or_slaver_tv has no case below and falls to default.
     */
    @OnClick({R.id.channel_layout, R.id.group_belongs_layout, R.id.indicator_layout, R.id.name_tv, R.id.limen_layout, R.id.master_or_slaver_layout, R.id.master_or_slaver_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_or_slaver_layout:
                // Needs the group id from the fetched entity, so the click does nothing before the
                // first fetch completes.
                if (mDeviceEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", mDeviceId);
                    bundle.putString("group_id", mDeviceEntity.groupId);
                    bundle.putBoolean("SELECT_MASTER_SLAVER_ONLY", true);
                    IntentUtil.startActivity(mContext, DeviceGroupMasterOrSlaveSelectingActivity.class, bundle);
                }
                break;
            case R.id.name_tv:
                if (mDeviceEntity != null) {
                    Intent intent = new Intent(mContext, SpecItemModificationActivity.class);
                    intent.putExtra("op_flag", SpecItemModEnum.DEVICE_NAME_SETTING);
                    intent.putExtra("device_id", mDeviceId);
                    intent.putExtra("device_name", mDeviceEntity.deviceName);
                    // Started for a result with DEVICE_NAME_SETTING_REQ; the name shown here is
                    // refetched by onResume when this screen comes back either way.
                    startActivityForResult(intent, DEVICE_NAME_SETTING_REQ);
                }
                break;
            case R.id.group_belongs_layout:
                // This case needs only mDeviceId, so it has no null check. showDeviceInfo disables
                // the row when the use type isn't "1", and a disabled view delivers no clicks. The
                // bundle declared here shares the switch's single scope, so later cases reuse the
                // variable but must assign a new Bundle, since it is not definitely assigned when
                // control jumps to their label.
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                bundle.putBoolean("SELECT_GROUP_ONLY", true);
                IntentUtil.startActivity(mContext, DeviceGroupListSelectingActivity.class, bundle);
                break;
            case R.id.indicator_layout:
                bundle = new Bundle();
                bundle.putSerializable("device_id", mDeviceId);
                IntentUtil.startActivity(mContext, LampSetttingActivity.class, bundle);
                break;
            case R.id.channel_layout:
                // Channels can be edited only when the device has exactly three relays. In every
                // other case, including before the first fetch, a toast says the channel cannot be
                // changed now and nothing opens.
                if (mDeviceEntity == null || ListUtils.isEmpty(mDeviceEntity.relayList) || mDeviceEntity.relayList.size() != 3) {
                    ToastUtils.showShortToast(mContext, "当前不允许修改通道");
                    return;
                }
                bundle = new Bundle();
                // The cast lets the list go into the bundle as a Serializable; it throws
                // ClassCastException if the runtime list class is not Serializable.
                bundle.putSerializable("CHANNEL_LIST", (Serializable) mDeviceEntity.relayList);
                IntentUtil.startActivity(mContext, ChannelSettingActivity.class, bundle);
                break;
            case R.id.limen_layout:
                bundle = new Bundle();
                bundle.putSerializable("device_id", mDeviceId);
                IntentUtil.startActivity(mContext, LimenSetttingActivity.class, bundle);

                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from any child screen, so changes made
        // there appear here; each call shows the progress dialog again.
        getDeviceInfo(mDeviceId);
    }
}
