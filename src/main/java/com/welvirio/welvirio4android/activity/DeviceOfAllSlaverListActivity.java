/*
 * Shows one master device with its slave devices, or a list of devices shared by an owner, chosen
 * by the "op_flag" extra read in onCreate. In slave mode two requests run: the slave list fills
 * the adapter through showSlaverDeviceList, and the master detail is stored in
 * mDeviceOfMasterEntity and drawn by showMasterDeviceInfo. In shared mode only the list is loaded.
 * While the screen is resumed a Timer polls device states every five seconds by posting the
 * comma-joined device numbers. The answer is pushed into the adapter and into the stored master
 * entity, which is then redrawn; onPause stops the polling and onResume starts it again.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.Device4AllSlaverAdapter;
import com.welvirio.welvirio4android.bean.DeviceList4AllSlaverObject;
import com.welvirio.welvirio4android.bean.DeviceMonitorStateObj;
import com.welvirio.welvirio4android.bean.DeviceOfMasterEntity;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主设备及其所有从设备列表的界面, 也可显示共享设备列表
 */
public class DeviceOfAllSlaverListActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind in onCreate and stay null until then, so
     * nothing that touches them can run before binding.
     */
    @BindView(R.id.group_name_tv)
    TextView mGroupNameTv;
    @BindView(R.id.imgv_main_device)
    ImageView mImgvMainDevice;
    @BindView(R.id.tv_main_device_no)
    TextView mTvMainDeviceNo;
    @BindView(R.id.imgv_net)
    ImageView mImgvNet;
    @BindView(R.id.imgv_clock1)
    ImageView mImgvClock1;
    @BindView(R.id.imgv_clock2)
    ImageView mImgvClock2;
    @BindView(R.id.warning_count_tv)
    TextView mWarningCountTv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.lv)
    ListView mLv;

    /**
     * mDeviceName is the intent title, reused as the group name in the header. mMasterDeviceId is
     * set only when master details are shown, and the click handler needs it to be non-empty.
     */
    private String mDeviceName, mMasterDeviceId;
    private DeviceWatchType mDeviceWatchType;
    /**
     * Created lazily on the first list response; while it is null the polling sends nothing.
     */
    private Device4AllSlaverAdapter mDevice4AllSlaverAdapter;


    @BindView(R.id.main_device_wifi_status_imgv)
    ImageView mMainDeviceWifiStatusImgv;
    @BindView(R.id.connected_count_tv)
    TextView mConnectedCountTv;
    @BindView(R.id.connected_subdevice_count_tv)
    TextView mConnectedSubdeviceCountTv;
    @BindView(R.id.device_offline)
    View mDeviceOffline;
    @BindView(R.id.main_device_framelayout)
    FrameLayout mMainDeviceFramelayout;

    /**
     * Holds the master details from the detail request. The polling callback updates its fields in
     * place and redraws it. It stays null in shared mode.
     */
    private DeviceOfMasterEntity mDeviceOfMasterEntity;

    /**
     * Both are replaced on every onResume, since a cancelled Timer cannot take new tasks and a
     * TimerTask cannot be scheduled twice.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * 查看类型, 二选一, 可以看所有从设备 或者所有共享设备
     */
    public enum DeviceWatchType {
        /**
         * Slave mode loads the slave list and the master detail; shared mode loads only the shared
         * list, keyed by an owner id.
         */
        DEVICE_ALL_SLAVER,
        DEVICE_ALL_SHARED
    }

    /**
     * Opens the slaves of one master: "device_id" and "device_name", with "op_flag"
     * DEVICE_ALL_SLAVER.
     */
    public static void startActivity(Context context, String deviceId, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_name", deviceName);
        // Stored as a Serializable so onCreate can cast it back to the enum. No OWNER_ID is put,
        // so this launcher only opens slave mode.
        bundle.putSerializable("op_flag", DeviceWatchType.DEVICE_ALL_SLAVER);
        IntentUtil.startActivity(context, DeviceOfAllSlaverListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_device_monitor_all_list);
        // Binding must come before the title call below, which uses mTitleBar.
        ButterKnife.bind(this);
        /*设置标题*/
        mDeviceName = getIntent().getStringExtra("device_name");
        mTitleBar.setTitleText(mDeviceName);
        /*设置是 所有从设备类型还是 所有共享设备*/
        mDeviceWatchType = (DeviceWatchType) getIntent().getSerializableExtra("op_flag");
        if (mDeviceWatchType == DeviceWatchType.DEVICE_ALL_SHARED) {
            String ownUserId = getIntent().getStringExtra("OWNER_ID");
            getAllSharedDevice(ownUserId);
        } else if (mDeviceWatchType == DeviceWatchType.DEVICE_ALL_SLAVER) {
            String deviceId = getIntent().getStringExtra("device_id");
            // The list request and the detail request are independent and may finish in either
            // order; each callback draws only its own part of the screen.
            getSlaverDeviceList(deviceId);
            getDeviceOfMasterInfo(deviceId);
        }
    }

    /**
     * Builds the deviceNos parameter: each slave number, then the master number, comma-separated.
     * For example, slaves "A" and "B" with master "M" give "A,B,M". Returns null when the adapter
     * is missing or empty, so the master alone is never polled.
     */
    private String getDeviceNOs() {
        if (mDevice4AllSlaverAdapter == null)
            return null;
        List<SubDeviceListBean> listBeans = mDevice4AllSlaverAdapter.getData();
        if (ListUtils.isEmpty(listBeans))
            return null;
        StringBuilder sb = new StringBuilder();
        for (SubDeviceListBean bean : listBeans) {
            sb.append(bean.deviceNo + ",");
        }
        if (null != mDeviceOfMasterEntity) {
            sb.append(mDeviceOfMasterEntity.deviceNo + ",");
        }
        // Drops the trailing comma left by the loop; the builder is never empty here because the
        // list had at least one entry.
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    protected void initViewAndDate() {

    }

    /**
     * 定时请求设备状态, 刷新从设备列表和主设备信息
     */
    private void refreshAtSpecificInterval() {
        // A null or empty result skips this tick only; the timer keeps running and tries again
        // five seconds later.
        String deviceNos = getDeviceNOs();
        if (TextUtils.isEmpty(deviceNos)) {
            return;
        }
        RequestParams params = new RequestParams4Hop();
        params.add("deviceNos", deviceNos);
        HttpHelper.getInstance().post("/api/v1/monitor/device/state", params, new HttpRequestCallback(DeviceMonitorStateObj.class) {
            @Override
            public void onSuccess(Object data) {
                DeviceMonitorStateObj obj = (DeviceMonitorStateObj) data;
                // Slave states go to the adapter, which keeps the object; master states are merged
                // into the stored entity below.
                if (mDevice4AllSlaverAdapter != null)
                    mDevice4AllSlaverAdapter.setDeviceMonitorStateObj(obj);
                //更新主设备的信息吧
                if (ListUtils.isNotEmpty(obj.masterList)) {
                    for (DeviceMonitorStateObj.MasterListBean masterListBean : obj.masterList) {
                        // Only the entry whose deviceNo matches the stored master is copied. With
                        // no master entity, as in shared mode, the loop changes nothing.
                        if (mDeviceOfMasterEntity != null && mDeviceOfMasterEntity.deviceNo.equals(masterListBean.deviceNo)) {
                            mDeviceOfMasterEntity.countAlert = masterListBean.countAlert;
                            mDeviceOfMasterEntity.wifiStatus = masterListBean.wifiStatus;
                            mDeviceOfMasterEntity.countAlert = masterListBean.countAlert;
                            mDeviceOfMasterEntity.countOnline = masterListBean.countOnline;
                            mDeviceOfMasterEntity.countAlert = masterListBean.countAlert;
                            mDeviceOfMasterEntity.alertStatus = masterListBean.alertStatus;
                            // Redraws from the same updated object, so the click listener captured
                            // earlier also sees the new wifiStatus.
                            showMasterDeviceInfo(mDeviceOfMasterEntity);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed tick shows a toast, so while the failure lasts the message repeats
                // every five seconds.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * 获取所有共享设备列表吧
     *
     * @param ownUserId : 用户id(设备拥有者)
     */
    private void getAllSharedDevice(String ownUserId) {
        // The callback gets the result class and the key "groupDeviceList", where the slave
        // request uses "deviceList"; both responses supply a gridModel list.
        RequestParams params = new RequestParams4Hop();
        params.add("ownUserId", ownUserId);
        HttpHelper.getInstance().post("/api/v1/monitor/share/device/group/list",
                params, new HttpRequestCallback(DeviceList4AllSlaverObject.class, "groupDeviceList") {
                    @Override
                    public void onSuccess(Object data) {
                        DeviceList4AllSlaverObject deviceList4AllSlaverObject = (DeviceList4AllSlaverObject) data;
                        /*这里只显示设备列表, 不获取主设备的相关信息*/
                        showSlaverDeviceList(deviceList4AllSlaverObject.gridModel);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                });
    }

    /**
     * Fetches one master's details, stores them for the polling to update, and draws them.
     */
    private void getDeviceOfMasterInfo(final String masterDeviceId) {
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", masterDeviceId);
        HttpHelper.getInstance().post("/api/v1/device/master/detail", params,
                new HttpRequestCallback(DeviceOfMasterEntity.class, "deviceInfo") {
                    @Override
                    public void onSuccess(Object data) {
                        // Setting the field also makes getDeviceNOs add the master number from the
                        // next tick on.
                        mDeviceOfMasterEntity = (DeviceOfMasterEntity) data;
                        showMasterDeviceInfo(mDeviceOfMasterEntity);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                });
    }

    /**
     * 获取从设备列表
     */
    private void getSlaverDeviceList(String deviceId) {
        // Posts the master id and hands the returned gridModel list to showSlaverDeviceList.
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        HttpHelper.getInstance().post("/api/v1/device/master/list", params, new HttpRequestCallback
                (DeviceList4AllSlaverObject.class, "deviceList") {

            @Override
            public void onSuccess(Object data) {
                DeviceList4AllSlaverObject deviceList4AllSlaverObject = (DeviceList4AllSlaverObject) data;
                showSlaverDeviceList(deviceList4AllSlaverObject.gridModel);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * 显示主设备的信息
     */
    private void showMasterDeviceInfo(DeviceOfMasterEntity deviceOfMasterEntity) {
        // Null input leaves the header as it was.
        if (null == deviceOfMasterEntity)
            return;
        // mMasterDeviceId is set only here, so the click handler below opens nothing before
        // details have arrived.
        mMasterDeviceId = deviceOfMasterEntity.deviceId;
        mGroupNameTv.setText(mDeviceName);
        mTvMainDeviceNo.setText(deviceOfMasterEntity.deviceNo);
        mConnectedCountTv.setText(String.valueOf(deviceOfMasterEntity.countTotal));
        mConnectedSubdeviceCountTv.setText(String.valueOf(deviceOfMasterEntity.countOnline));
        mWarningCountTv.setText(String.valueOf(deviceOfMasterEntity.countAlert));
        //显示离线或报警状态
        if (deviceOfMasterEntity.wifiStatus == 0) {
            mMainDeviceWifiStatusImgv.setImageResource(R.drawable.main_device_net);
            mDeviceOffline.setVisibility(View.VISIBLE);
            mDeviceOffline.setBackgroundResource(R.drawable.device_offline_imgv);
        } else if (deviceOfMasterEntity.wifiStatus == 1) {
            if (deviceOfMasterEntity.alertStatus == 1) {
                mDeviceOffline.setVisibility(View.VISIBLE);
                mDeviceOffline.setBackgroundResource(R.drawable.device_alert_imgv);
            } else {
                mDeviceOffline.setVisibility(View.GONE);
            }
            mMainDeviceWifiStatusImgv.setImageResource(R.drawable.main_device_net_on);
        }
        /*图片显示吧*/
        Glide.with(mContext).load(deviceOfMasterEntity.productImageUrl).
                transform(new CenterCrop(), new RoundedCorners(20)).
                placeholder(R.drawable.device_monitor_place).into(mImgvMainDevice);

        // The listener is replaced on every redraw. It reads wifiStatus from the captured entity,
        // so an offline master shows a toast instead of opening the detail screen.
        mMainDeviceFramelayout.setOnClickListener(v -> {
            if (deviceOfMasterEntity.wifiStatus == 0) {
                ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
            } else if (!TextUtils.isEmpty(mMasterDeviceId)) {
                DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(mContext,
                        mMasterDeviceId, deviceOfMasterEntity.deviceName);
            }
        });

    }

    /**
     * 显示所有从设备列表, 这里没有显示主设备的任何信息
     */
    private void showSlaverDeviceList(List<SubDeviceListBean> gridModel) {
        // The adapter is created and attached to the ListView once; later responses only reload
        // its data.
        if (mDevice4AllSlaverAdapter == null) {
            mDevice4AllSlaverAdapter = new Device4AllSlaverAdapter(mContext);
            mLv.setAdapter(mDevice4AllSlaverAdapter);
        }
        mDevice4AllSlaverAdapter.loadData(gridModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier timer is cancelled before a new one is made, so at most one polling Timer is
        // live per screen.
        if (null == mTimer) {
            mTimer = new Timer();
        } else {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            mTimer = new Timer();
        }
        // A fresh TimerTask is built in both branches because a task that was scheduled once
        // cannot be scheduled again.
        if (null == mTimerTask) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshAtSpecificInterval();
                }
            };
        } else {
            mTimerTask = null;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshAtSpecificInterval();
                }
            };
        }
        // The first poll runs after 5000 ms, then every 5000 ms, on the Timer's own thread.
        mTimer.schedule(mTimerTask, 5000, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops further polls while the screen is not in front; mTimerTask is left as
        // is and replaced on the next onResume.
        if (null != mTimer) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }
}
