/*
 * Shows one device's details and the on/off and countdown state of its three relay channels, and
 * lets the user switch a channel, open the timer, countdown, monitor and query screens, and share,
 * configure or delete the device. onResume loads the detail once behind a loading dialog and then
 * starts a Timer that reloads it silently every few seconds until onPause stops it. Each
 * successful load replaces mDeviceMonitorDetailBean and repaints the screen. The click handlers
 * and the title-bar popup menu read that field, so they do nothing or show a toast until the first
 * load has succeeded. Each channel ImageView's tag holds the drawable id it shows, and a switch
 * request is built by reading that tag back.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;
import com.welvirio.welvirio4android.bean.RelayToggleBean;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.DeviceUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备监控详情
 */
public class DeviceMonitorDetailActivity extends BaseActivity {

    /**
     * Its right-side image opens the popup menu, and the menu drops down from it.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Taken from the "device_id" extra. Every request here sends it, and it is passed on to the
     * share, setting and timer screens.
     */
    String mDeviceId;
    private String mDeviceName;
    @BindView(R.id.version_tv)
    TextView mVersionTv;            //产品版本
    @BindView(R.id.manufacturer_tv)
    TextView mManufacturerTv;   //生产厂家

    @BindView(R.id.id_tv)
    TextView mIdTv;                 //设备号
    @BindView(R.id.model_num_tv)
    TextView mModelNumTv;        //型号
    @BindView(R.id.channel1_mame_tv)
    TextView mChannel1MameTv;   //频道一名字
    @BindView(R.id.channel2_mame_tv)
    TextView mChannel2MameTv;  //频道二名字
    @BindView(R.id.channel3_mame_tv)
    TextView mChannel3MameTv;  //频道三名字
    /**
     * Shows relay 1's countdown text. It is only written when the relay's countdownRelayStatus is
     * not null.
     */
    @BindView(R.id.c1_timer_countdown_desc)
    TextView mC1TimerCountDownTv;  //1#通道 状态
    @BindView(R.id.c2_timer_countdown_desc)
    TextView mC2TimerCountDownTv;  //2#通道 状态
    @BindView(R.id.c3_timer_countdown_desc)
    TextView mC3TimerCountDownTv;  //3#通道  状态


    @BindView(R.id.desc1)
    TextView mDesc1;                //1#描述
    @BindView(R.id.desc2)
    TextView mDesc2;                //2#描述
    @BindView(R.id.desc3)
    TextView mDesc3;                //3#描述


    /**
     * Channel image tags hold the drawable id set by showDeviceMonitorDetail or showToggleStatus.
     * toggle reads them to work out which state to request.
     */
    @BindView(R.id.channel1_imgv)
    ImageView mChannel1Imgv;
    @BindView(R.id.channel2_imgv)
    ImageView mChannel2Imgv;
    @BindView(R.id.channel3_imgv)
    ImageView mChannel3Imgv;

    @BindView(R.id.clock1_imgv)
    ImageView mClock1Imgv;
    @BindView(R.id.clock2_imgv)
    ImageView mClock2Imgv;
    @BindView(R.id.clock3_imgv)
    ImageView mClock3Imgv;
    @BindView(R.id.parent_layout)
    LinearLayout mParentLayout;

    @BindView(R.id.timer_tv)
    TextView mTimerTv;
    @BindView(R.id.countdown_tv)
    TextView mCountdownTv;
    @BindView(R.id.monitor_tv)
    TextView mMonitorTv;
    @BindView(R.id.query_tv)
    TextView mQueryTv;
    /**
     * Shown when the device reports wifiStatus 0, hidden for any other non-null value.
     */
    @BindView(R.id.device_status)
    View mDeviceStatus;

    /**
     * mTimer and mTimerTask are created in onResume and cancelled and nulled in onPause, so a
     * fresh pair exists for each resumed period.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Latest detail from the server. It stays null until the first successful load and is replaced
     * on every later load.
     */
    private DeviceMonitorDetailBean mDeviceMonitorDetailBean;

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static void startActivityWithDeviceIdAndName(Context context,String deviceId,String deviceName){
        Intent intent = new Intent(context,DeviceMonitorDetailActivity.class);
        intent.putExtra("device_id",deviceId);
        intent.putExtra("device_name",deviceName);
        context.startActivity(intent);
    }
    /**
     * Setup happens in onCreate instead, so this override is left empty.
     */
    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_monitor_detail);
        // Binding must run after setContentView so the @BindView fields and @OnClick targets can
        // be found in the inflated layout.
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        // Without the "device_id" extra, mDeviceId stays null, the title is not set, and requests
        // still go out with a null deviceId.
        if (b != null && b.containsKey("device_id")) {
            mDeviceId = b.getString("device_id");
            mDeviceName = b.getString("device_name");
            mTitleBar.setTitleText(mDeviceName);
        }
        mTitleBar.setOnRightImgvListener(new TitleBar.OnRightImgvListener() {
            @Override
            public void onRightClicked() {
                showPopMenu();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load shows the loading dialog. The timer's later loads pass false and refresh
        // silently.
        getDeviceDetail(mDeviceId, true);
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer = null;
            mTimer = new Timer();
        }
        // A TimerTask can be scheduled only once. onPause nulls it, so each resume builds a new
        // one before scheduling.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshAtSpecificInterval();
                }
            };
        }
        // First silent refresh after 5000 ms, then one every 3000 ms. The task runs on the Timer's
        // own thread, not the UI thread.
        mTimer.schedule(mTimerTask, 5 * 1000, 3 * 1000);

    }

    /**
     * 间隔一定时间刷新界面
     */
    private void refreshAtSpecificInterval() {
        // Uses the same request as the first load, but without the loading dialog.
        getDeviceDetail(mDeviceId, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            // Cancelling the timer stops the periodic refreshes while the screen is not in front.
            // onResume starts them again.
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * Sends the device id as "shareId" and shows a toast with either the confirmation or the
     * server's message.
     */
    private void cancelShare() {
        RequestParams params = new RequestParams4Hop();
        params.add("shareId", mDeviceId);
        HttpHelper.getInstance().post("/api/v1/share/cancel", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showShortToast(mContext, "已取消");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Built on first use by showPopMenu and reused across openings.
     */
    private PopupWindow popupWindow;
    /**
     * True while the cached popup was built before any detail arrived. That lets showPopMenu tell
     * when to build it again.
     */
    private boolean mPopupWithoutDetail;

    /**
     * The showAsDropDown overload with a gravity argument used below needs API 19, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopMenu() {

        // Makes the title-bar button a toggle: a second tap closes an open menu instead of showing
        // it again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        // The menu is built once the detail has loaded and then reused. The share-state colours,
        // the click listeners and the unread-message icon reflect the data as it stood at that
        // build. Later refreshes of mDeviceMonitorDetailBean do not change them. A menu built
        // before the detail arrived is built again once it has.
        if (popupWindow == null || mPopupWithoutDetail && mDeviceMonitorDetailBean != null) {
            // Once a menu is built from loaded detail this becomes false, so later openings reuse
            // that menu unchanged.
            mPopupWithoutDetail = mDeviceMonitorDetailBean == null;

            View content = LayoutInflater.from(mContext).inflate(R.layout.pop_device_op, null);
            // Width is 275 pixels, not dp. The final true makes the window focusable so it takes
            // touches and the back key.
            popupWindow = new PopupWindow(content, 275, WindowManager.LayoutParams.WRAP_CONTENT, true);
            TextView message = (TextView) content.findViewById(R.id.msg_tv);
            // Starts an asynchronous request. The message icon is filled in when the response
            // arrives, possibly after the menu is already showing.
            setUnreadMessage(message);//查看是否收到推送信息
            TextView share = (TextView) content.findViewById(R.id.share_tv);
            TextView set = (TextView) content.findViewById(R.id.setting_tv);
            TextView delete = (TextView) content.findViewById(R.id.delete_tv);
            // When the detail has not loaded yet, share, setting and delete get no listener and no
            // colour, until the next opening after the detail has arrived.
            if (mDeviceMonitorDetailBean != null) {
                // "0" is treated as the user's own device, which gets working share, setting and
                // delete entries. Any other value greys them out and leaves them without click
                // handlers.
                if (mDeviceMonitorDetailBean.isShareDevice.equals("0")) {
                    share.setText("共享");
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("device_id", mDeviceId);
                            IntentUtil.startActivity(mContext, DeviceShareActivity.class, bundle);
                        }
                    });
                    share.setTextColor(mContext.getResources().getColor(R.color.main_white));
                    set.setTextColor(mContext.getResources().getColor(R.color.main_white));
                    delete.setTextColor(mContext.getResources().getColor(R.color.main_white));
                    set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Bundle bundle = new Bundle();
                            // Stored with putSerializable, but it is the same String id that the
                            // share entry stores with putString.
                            bundle.putSerializable("device_id", mDeviceId);
                            IntentUtil.startActivity(mContext, DeviceSettingActivity.class, bundle);
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // Deletion only happens after the user confirms. Cancelling just
                            // closes the dialog.
                            new AlertDialog.Builder(mContext).setTitle("提示")
                                    .setMessage("删除设备将删除设备数据，是否删除？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(mDeviceId);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });

                } else {
                    // Shared devices get grey text and no listeners, so tapping these entries does
                    // nothing.
                    share.setTextColor(mContext.getResources().getColor(R.color.b99));
                    set.setTextColor(mContext.getResources().getColor(R.color.b99));
                    delete.setTextColor(mContext.getResources().getColor(R.color.b99));
                }
            }

            // The message entry is wired on every build, whether or not the detail has loaded.
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startActivity(mContext, MessageListActivity.class);

                    popupWindow.dismiss();
                }
            });

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        }

        // Anchored below the title bar, aligned to its right edge, and moved 12 dp left and 12 dp
        // down. dip2px converts those values for the screen's density.
        popupWindow.showAsDropDown(mTitleBar, -DeviceUtil.dip2px(mContext, 12), DeviceUtil.dip2px(mContext, 12), Gravity.RIGHT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the loading dialog while the request runs. On success it leaves for HomeActivity. On
     * failure it closes the dialog and shows the server's message.
     */
    final void delete(String deviceId) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        HttpHelper.getInstance().post("/api/v1/device/delete", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                HomeActivity.startActivity4Current0(mContext);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * The callback is given DeviceMonitorDetailBean.class and the key "deviceDetail", and
     * onSuccess casts the response to that type. The dialog is closed on both outcomes, even for
     * silent refreshes that never opened it.
     */
    private void getDeviceDetail(String deviceId, boolean isOpenDialog) {

        if (isOpenDialog) {
            LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        }
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        HttpHelper.getInstance().post("/api/v1/device/detail", params, new HttpRequestCallback(DeviceMonitorDetailBean.class, "deviceDetail") {
            @Override
            public void onSuccess(Object response) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // Stored before rendering, so click handlers and the next popup build see the same
                // data that is on screen.
                mDeviceMonitorDetailBean = (DeviceMonitorDetailBean) response;
                showDeviceMonitorDetail(mDeviceMonitorDetailBean);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                LoadingHelper.getInstance().closeDialogManually(mContext);
            }
        });
    }

    /**
     * 是否支持开关电
     */
    private boolean isHasTogglePower() {
        /**
         * 0 不支持开关电
         * 1 支持开关电
         */
        return mDeviceMonitorDetailBean != null && "1".equals(mDeviceMonitorDetailBean.relayPower);
    }

    /**
     * Channel taps need switch permission (relayPower "1") and an online device (wifiStatus 1).
     * Timer and countdown need a non-shared device (isShareDevice "0") and an online device.
     * Monitor and query each need their own power flag to be "1".
     */
    @OnClick({R.id.channel1_imgv, R.id.channel2_imgv, R.id.channel3_imgv, R.id.countdown_tv, R.id.monitor_tv, R.id.query_tv, R.id.timer_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channel1_imgv:
                // Example: relayPower "1" with wifiStatus 0 shows the offline toast. relayPower
                // "0" shows the no-permission toast whatever the wifi state.
                if (isHasTogglePower()) {
                    if (mDeviceMonitorDetailBean.wifiStatus == 1) {
                        toggle(R.id.channel1_imgv);
                    } else {
                        ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "没有权限");
                }
                break;
            case R.id.channel2_imgv:
                if (isHasTogglePower()) {//支持开关按钮
                    if (mDeviceMonitorDetailBean.wifiStatus == 1) {//在线
                        toggle(R.id.channel2_imgv);
                    } else {
                        ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "没有权限");
                }

                break;
            case R.id.channel3_imgv:
                if (isHasTogglePower()) {
                    if (mDeviceMonitorDetailBean.wifiStatus == 1) {
                        toggle(R.id.channel3_imgv);
                    } else {
                        ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "没有权限");
                }

                break;
            case R.id.countdown_tv:
                // When the bean is null or the device is shared, this does nothing at all, with no
                // toast. The greyed text set in showDeviceMonitorDetail is the only hint.
                if (mDeviceMonitorDetailBean != null && mDeviceMonitorDetailBean.isShareDevice.equals("0")) {//共享后不可以操作
                    if (mDeviceMonitorDetailBean.wifiStatus == 1) {//在线
                        Bundle bundle = new Bundle();
                        // The whole detail bean is passed, so the countdown screen starts from
                        // this screen's last loaded data.
                        bundle.putSerializable("DEVICE_MONITOR_BEAN", mDeviceMonitorDetailBean);
                        IntentUtil.startActivity(mContext, TimerCoutDownActivity.class, bundle);
                    } else {
                        ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
                    }
                }
                break;
            case R.id.monitor_tv:
                // Only the exact string "1" opens the screen. A "0" value shows grey text and does
                // nothing on tap.
                if (mDeviceMonitorDetailBean != null && mDeviceMonitorDetailBean.monitorPower.equals("1")) {//1为显示
                    MonitorSpecInfoActivity.start4Spec(mContext, mDeviceMonitorDetailBean);
                }
                break;
            case R.id.query_tv:
                if (mDeviceMonitorDetailBean != null && mDeviceMonitorDetailBean.queryPower.equals("1")) {//1为显示
                    MonitorSpecInfoActivity.start4SpecQuery(mContext, mDeviceMonitorDetailBean);
                }
                break;
            case R.id.timer_tv:
                if (mDeviceMonitorDetailBean != null && mDeviceMonitorDetailBean.isShareDevice.equals("0"))//共享设备不可以定时
                {
                    if (mDeviceMonitorDetailBean.wifiStatus == 1) {//在线
                        Bundle bundle = new Bundle();
                        bundle.putString("device_id", mDeviceId);
                        IntentUtil.startActivity(mContext, TimerListActivity.class, bundle);
                    } else {
                        ToastUtils.showShortToast(mContext, R.string.device_offline_forbidden);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Expects relayList to have at least three entries, read by index 0, 1 and 2, and each
     * relayStatus to be non-null. It runs for the first load and for every timer refresh.
     */
    private void showDeviceMonitorDetail(DeviceMonitorDetailBean deviceMonitorDetailBean) {

        // A null wifiStatus leaves the offline banner as it was from the previous refresh.
        if (deviceMonitorDetailBean.wifiStatus != null) {
            if (deviceMonitorDetailBean.wifiStatus == 0) {//0离线
                mDeviceStatus.setVisibility(View.VISIBLE);
            } else {
                mDeviceStatus.setVisibility(View.GONE);
            }
        }

        mManufacturerTv.setText(deviceMonitorDetailBean.produceManufacturer);//生产厂家
        mIdTv.setText(deviceMonitorDetailBean.deviceNo);//设备号
        mVersionTv.setText(deviceMonitorDetailBean.productVersion);//产品版本
        mModelNumTv.setText(DeviceHelper.getInstance().getDevicePhase(deviceMonitorDetailBean.deviceType));//型号
        // Grey (b99) marks the timer and countdown entries as unavailable on shared devices.
        // Otherwise they get the darker b33.
        if ("1".equals(deviceMonitorDetailBean.isShareDevice)) {
            mTimerTv.setTextColor(mContext.getResources().getColor(R.color.b99));       //定时
            mCountdownTv.setTextColor(mContext.getResources().getColor(R.color.b99));   //倒计时
        } else {
            mTimerTv.setTextColor(mContext.getResources().getColor(R.color.b33));       //定时
            mCountdownTv.setTextColor(mContext.getResources().getColor(R.color.b33));   //倒计时
        }

        if ("0".equals(deviceMonitorDetailBean.queryPower)) {
            mQueryTv.setTextColor(mContext.getResources().getColor(R.color.b99));      //查询
        } else {
            mQueryTv.setTextColor(mContext.getResources().getColor(R.color.b33));
        }
        if ("0".equals(deviceMonitorDetailBean.monitorPower)) {//未开查看
            mMonitorTv.setTextColor(mContext.getResources().getColor(R.color.b99));
        } else {
            mMonitorTv.setTextColor(mContext.getResources().getColor(R.color.b33));
        }

        DeviceMonitorDetailBean.RelayListBean relay1 = deviceMonitorDetailBean.relayList.get(0);

        // The tag is set together with the image so getToggleOppositeStaus later reads the state
        // that is actually shown.
        if (relay1.relayStatus.equals("1")) {//通道\开关  1开0关
            mChannel1Imgv.setImageResource(R.drawable.channel_toggle_on);
            mChannel1Imgv.setTag(R.drawable.channel_toggle_on);

        } else {
            mChannel1Imgv.setImageResource(R.drawable.channel_toggle);
            mChannel1Imgv.setTag(R.drawable.channel_toggle);
        }

        //名字修改
        mChannel1MameTv.setText(relay1.relayName);

        // A null countdownRelayStatus skips the whole block, including the countdown text. A value
        // outside 0 to 2 leaves the clock and description as they were but still updates the
        // countdown text.
        if (relay1.countdownRelayStatus != null) {
            if (relay1.countdownRelayStatus == 0) {
                mClock1Imgv.setImageResource(R.drawable.clock_2_open);
                mDesc1.setText("后关闭");
                mDesc1.setTextColor(mContext.getResources().getColor(R.color.green1));
            } else if (relay1.countdownRelayStatus == 1) {
                mClock1Imgv.setImageResource(R.drawable.clock_2_shutdown);
                mDesc1.setText("后开启");
                mDesc1.setTextColor(mContext.getResources().getColor(R.color.b66));
            } else if (relay1.countdownRelayStatus == 2) {
                mClock1Imgv.setImageResource(R.drawable.clock_none);
                mDesc1.setText("无倒计时");
                mDesc1.setTextColor(mContext.getResources().getColor(R.color.b99));
            }
            mC1TimerCountDownTv.setText(relay1.countdown);
        }

        // Channels 2 and 3 repeat channel 1's mapping with their own views.
        DeviceMonitorDetailBean.RelayListBean relay2 = deviceMonitorDetailBean.relayList.get(1);
        if (relay2.relayStatus.equals("1")) {
            mChannel2Imgv.setImageResource(R.drawable.channel_toggle_on);

            mChannel2Imgv.setTag(R.drawable.channel_toggle_on);
        } else {
            mChannel2Imgv.setImageResource(R.drawable.channel_toggle);
            mChannel2Imgv.setTag(R.drawable.channel_toggle);
        }
        mChannel2MameTv.setText(relay2.relayName);
        if (relay2.countdownRelayStatus != null) {
            if (relay2.countdownRelayStatus == 0) {//0  表示合闸
                mClock2Imgv.setImageResource(R.drawable.clock_2_open);
                mDesc2.setText("后关闭");
                mDesc2.setTextColor(mContext.getResources().getColor(R.color.green1));
            } else if (relay2.countdownRelayStatus == 1) {  //1  表示分闸
                mClock2Imgv.setImageResource(R.drawable.clock_2_shutdown);
                mDesc2.setText("后开启");
                mDesc2.setTextColor(mContext.getResources().getColor(R.color.b66));
            } else if (relay2.countdownRelayStatus == 2) {  //2  表示无倒计时
                mClock2Imgv.setImageResource(R.drawable.clock_none);
                mDesc2.setText("无倒计时");
                mDesc2.setTextColor(mContext.getResources().getColor(R.color.b99));
            }
            mC2TimerCountDownTv.setText(relay2.countdown);
        }

        DeviceMonitorDetailBean.RelayListBean relay3 = deviceMonitorDetailBean.relayList.get(2);
        if (relay3.relayStatus.equals("1")) {
            mChannel3Imgv.setImageResource(R.drawable.channel_toggle_on);
            mChannel3Imgv.setTag(R.drawable.channel_toggle_on);
        } else {
            mChannel3Imgv.setImageResource(R.drawable.channel_toggle);
            mChannel3Imgv.setTag(R.drawable.channel_toggle);
        }
        mChannel3MameTv.setText(relay3.relayName);
        if (relay3.countdownRelayStatus != null) {
            if (relay3.countdownRelayStatus == 0) {//0  表示合闸
                mClock3Imgv.setImageResource(R.drawable.clock_2_open);
                mDesc3.setText("后关闭");
                mDesc3.setTextColor(mContext.getResources().getColor(R.color.green1));
            } else if (relay3.countdownRelayStatus == 1) {  //1  表示分闸
                mClock3Imgv.setImageResource(R.drawable.clock_2_shutdown);
                mDesc3.setText("后开启");
                mDesc3.setTextColor(mContext.getResources().getColor(R.color.b66));
            } else if (relay3.countdownRelayStatus == 2) {  //2  表示无倒计时
                mClock3Imgv.setImageResource(R.drawable.clock_none);
                mDesc3.setText("无倒计时");
                mDesc3.setTextColor(mContext.getResources().getColor(R.color.b99));
            }

            mC3TimerCountDownTv.setText(relay3.countdown);
        }

    }

    /**
     * Gives the state to request, opposite to the one the tag shows. Example: channel 2 showing
     * channel_toggle_on returns "0", and channel_toggle returns "1". It returns "-1" when no tag
     * has been set yet, meaning no detail or switch response has been rendered.
     */
    private String getToggleOppositeStaus(ImageView toggleImage) {

        Integer resId = (Integer) toggleImage.getTag();//开关状态
        if (resId != null) {
            if (resId == R.drawable.channel_toggle_on) {//当前开启状态
                return "0";
            } else {
                return "1";
            }
        }
        return "-1";
    }

    /**
     * Returns "1" only when the tag equals toggle_on, "0" for any other tag, and "-1" when there
     * is no tag.
     */
    private String getToggleStatus(ImageView toggleImage) {
        Integer resId = (Integer) toggleImage.getTag();
        if (resId != null) {
            if (resId == R.drawable.toggle_on) {
                return "1";
            } else {
                return "0";
            }
        }
        return "-1";
    }

    /**
     * Only the tapped channel's field goes into the request, for example relayStatus2 = "1" to
     * turn channel 2 on. The other channels are left out. The default branch adds no relay field
     * and only sets the locals that are printed below.
     */
    private void toggle(int viewId) {

        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", mDeviceId);
        String relayStatus1 = null;
        String relayStatus2 = null;
        String relayStatus3 = null;
        switch (viewId) {
            case R.id.channel1_imgv: {
                relayStatus1 = getToggleOppositeStaus(mChannel1Imgv);
                params.add("relayStatus1", relayStatus1);
            }
            break;
            case R.id.channel2_imgv: {
                relayStatus2 = getToggleOppositeStaus(mChannel2Imgv);//当前开关取反状态
                params.add("relayStatus2", relayStatus2);
            }
            break;
            case R.id.channel3_imgv: {
                relayStatus3 = getToggleOppositeStaus(mChannel3Imgv);
                params.add("relayStatus3", relayStatus3);
            }
            break;
            default: {
                relayStatus1 = "-1";
                relayStatus2 = "-1";
                relayStatus3 = "-1";
            }
        }
        System.out.println("relayId1:" + relayStatus1);
        System.out.println("relayId2:" + relayStatus2);
        System.out.println("relayId3:" + relayStatus3);
        // The callback is given RelayToggleBean.class and the key "relay", and onSuccess casts the
        // response to that type. The response carries all three relay states, so showToggleStatus
        // repaints every channel, not just the tapped one.
        HttpHelper.getInstance().post("/api/v1/device/relay/switch", params, new HttpRequestCallback(RelayToggleBean.class, "relay") {
            @Override
            public void onSuccess(Object response) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                RelayToggleBean relayToggleBean = (RelayToggleBean) response;
                showToggleStatus(relayToggleBean);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Each field must be non-null. "1" shows the on image and any other value the off image. Tags
     * are updated too, so the next tap asks for the opposite of this new state. The next timer
     * refresh repaints all channels again from the full detail.
     */
    private void showToggleStatus(RelayToggleBean relayToggleBean) {
        if (relayToggleBean != null) {
            if (relayToggleBean.relayStatus1.equals("1")) {
                mChannel1Imgv.setImageResource(R.drawable.channel_toggle_on);
                mChannel1Imgv.setTag(R.drawable.channel_toggle_on);
            } else {
                mChannel1Imgv.setImageResource(R.drawable.channel_toggle);
                mChannel1Imgv.setTag(R.drawable.channel_toggle);
            }

            if (relayToggleBean.relayStatus2.equals("1")) {
                mChannel2Imgv.setImageResource(R.drawable.channel_toggle_on);
                mChannel2Imgv.setTag(R.drawable.channel_toggle_on);
            } else {
                mChannel2Imgv.setImageResource(R.drawable.channel_toggle);
                mChannel2Imgv.setTag(R.drawable.channel_toggle);
            }

            if (relayToggleBean.relayStatus3.equals("1")) {
                mChannel3Imgv.setImageResource(R.drawable.channel_toggle_on);
                mChannel3Imgv.setTag(R.drawable.channel_toggle_on);
            } else {
                mChannel3Imgv.setImageResource(R.drawable.channel_toggle);
                mChannel3Imgv.setTag(R.drawable.channel_toggle);
            }
        }

    }

    /**
     * Requests the unread count with no parameters and sets the view's left icon: the red icon
     * when the count is above 0, the plain icon for 0 or below. A null count or a failed request
     * leaves the icon unchanged.
     */
    public void setUnreadMessage(final TextView textview) {

        RequestParams4Hop params = new RequestParams4Hop();

        HttpHelper.getInstance().post("/api/v1/message/unread", params, new HttpRequestCallback(Integer.class, "count") {
            @Override
            public void onSuccess(Object response) {
                Integer unreadCount = (Integer) response;
                if (unreadCount != null) {
                    if (unreadCount > 0) {
                        Drawable drawable = getResources().getDrawable(R.drawable.msgiconred3);
                        // setCompoundDrawables draws a drawable within its own bounds, so they are
                        // set to the intrinsic size first. Without that the icon would have empty
                        // bounds and not appear.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        textview.setCompoundDrawables(drawable, null, null, null);

                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.msg_pop);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        textview.setCompoundDrawables(drawable, null, null, null);
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
