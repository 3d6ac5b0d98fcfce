/*
 * Walks the user through adding a device: it binds a socket service to reach the device, sends it
 * the work Wi-Fi name and password, takes the device number the device replies with, moves the
 * phone back onto the work Wi-Fi, registers the device with the server and polls the server until
 * the device reports in. The socket service answers through EventBus events, and onMessageArrived
 * turns each event into the next step, mostly through delayed Handler posts. The server's router
 * value picks the end screen. The progress text in sb, the binding flag and the poll counter are
 * shared across these steps, and onDestroy stops the timer, leaves EventBus and unbinds.
 */
package com.welvirio.welvirio4android.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceModelEntity;
import com.welvirio.welvirio4android.bean.DeviceRegisterResp;
import com.welvirio.welvirio4android.bean.DeviceStatus;
import com.welvirio.welvirio4android.bean.MessageEvent;
import com.welvirio.welvirio4android.helper.AppHelper;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.helper.WifiHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.service.SocketService;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.wifi.WifiBean;
import com.welvirio.welvirio4android.wifi.WifiSupport;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceAddingProcessActivity extends BaseActivity {

    @BindView(R.id.imgv)
    ImageView mImgv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.imgv_temp)
    ImageView mImgvTemp;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.loop_tv)
    TextView mLoopTv;

    /**
     * Product shown at the top of the screen and passed on to the warning screen when registration
     * is refused.
     */
    private DeviceModelEntity entity;
    /**
     * Name and password of the work Wi-Fi; they are both sent to the device over the socket and
     * sent to the server on registration.
     */
    private String wifi;
    private String pwd;
    private LoadingDialog mLoadingDialog;

    /**
     * Device number taken from the last socket message; registration cannot start before it is
     * set.
     */
    private String mDeviceNo;
    private String mIp;
    private String mPort;
    private WifiBean workWifiBean;
    /**
     * Set from the registration reply and used as the key for every status poll and for the next
     * screen.
     */
    private String mDeviceId;
    private Timer mTimer;
    /**
     * Number of status polls already sent; compared against the loop limit from DeviceHelper
     * before each poll.
     */
    private int times;
    /**
     * Router value from the registration reply: "warn" ends at once, while "complete" or "config"
     * choose the screen opened after polling.
     */
    private String mRouter;
    /**
     * Last device state returned by the server; it starts at "-3", so if no poll ever succeeds the
     * timeout path reports failure.
     */
    private String deviceStatusMain = "-3";
    private WifiBean deviceWifiBean;
    /**
     * Running progress log; each step appends a line and the whole text is copied into
     * mProgressTv.
     */
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_adding_process);
        ButterKnife.bind(this);
        sb = new StringBuilder();

        EventBus.getDefault().register(this);

        // All of these extras come from the screen that started this one; none is checked here
        // except entity in showDeviceModel.
        wifi = getIntent().getStringExtra("wifi");
        pwd = getIntent().getStringExtra("pwd");
        entity = (DeviceModelEntity) getIntent().getSerializableExtra("device_model");
        workWifiBean = (WifiBean) getIntent().getSerializableExtra("workwifi_model");
        deviceWifiBean = (WifiBean) getIntent().getSerializableExtra("WIFI_BEAN");

        mIp = AppHelper.getInstance().getDefaultSocketIp();
        // The port is fixed, while the address comes from AppHelper.
        mPort = "8586";

        // The first bind waits 3 s after creation before it connects to the device.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left within the 3 s binds nothing, as nothing would unbind it.
                if (isDestroyed()) return;
                System.out.println("开始连接设备SOCKET....");
                bindSocketService(mIp, mPort);
            }
        }, 3000);

        // The dialog stays up through the whole process and is dismissed only on an end state:
        // refusal, warning, timeout, success or Wi-Fi failure.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();

        showDeviceModel(entity);
    }

    //注册设备
    private void registerDevice() {
        // Registration sends the work Wi-Fi credentials together with the device number received
        // over the socket.
        RequestParams params = new RequestParams4Hop();
        params.add("deviceWorkWiFiName", wifi);
        params.add("deviceWorkWiFiPwd", pwd);
        params.add("deviceNo", mDeviceNo);
        params.add("productId", "0001");
        System.out.println("deviceWorkWiFiName:" + wifi);

        HttpHelper.getInstance().post("/api/v1/device/basic/register", params, new HttpRequestCallback(DeviceRegisterResp.class) {
            @Override
            public void onSuccess(Object object) {
                DeviceRegisterResp resp = (DeviceRegisterResp) object;
                mRouter = resp.router;
                // A "warn" router closes this screen and hands the product and the returned user
                // to the warning screen; any other value starts status polling with the returned
                // device id.
                if (mRouter.equals("warn")) {
                    mLoadingDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_model", entity);
                    bundle.putSerializable("register_warn_user", resp.user);
                    IntentUtil.startActivity(mContext, DeviceAddingWarnedActivity.class, bundle);
                    finish();
                } else {
                    mDeviceId = resp.device.deviceId;
                    loop();
                }

            }

            @Override
            public void onFail(int code, String message) {
                // A negative code is treated as a network-level failure, so Wi-Fi is dropped and
                // the same registration is tried again after 5 s, with no limit on retries.
                if (code < 0) {
                    WifiSupport.disconnect(mContext);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerDevice();
                        }
                    }, 5 * 1000);

                } else {
                    // A refusal by the server ends the registration here.
                    mLoadingDialog.dismiss();
                    ToastUtils.showShortToast(mContext, message);
                }
            }
        });


    }

    //轮询设备上报状态
    private void loop() {
        // The poll runs on the Timer's own thread, starting 50 ms after this call and repeating
        // every 3 s until it is cancelled.
        mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getDeviceStatus();
            }
        }, 50, 3 * 1000);
    }

    //获取设备状态
    private void getDeviceStatus() {
        // With a loop limit of 20, polls go out while times is 0 through 20, which is 21 requests;
        // the 22nd tick, about 63 s after loop() starts, finds 21 > 20 and stops the timer.
        if (times > DeviceHelper.getInstance().getDeviceStautusLoopTimes()) {
            //循环次数结束，说明设备可能发生问题
            mLoadingDialog.dismiss();
            mTimer.purge();
            mTimer.cancel();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any state other than "-3" reached before the timeout still leads on to the
                    // next screen after 1.5 s; only a state still at "-3" is reported as a failed
                    // registration.
                    if (!"-3".equals(deviceStatusMain)) {
                        mProgressTv.setText(sb.toString());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("device_id", mDeviceId);
                                switch (mRouter) {
                                    case "complete":
                                        IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
                                        break;
                                    case "config":
                                        IntentUtil.startActivity(mContext, DeviceNameSetttingActivity.class, bundle);
                                        break;
                                }
                            }
                        }, 1500);
                    } else {
                        sb.append("\n设备注册失败!");
                        mProgressTv.setText(sb.toString());
                    }
                }
            });
            return;
        }
        // The counter is raised before the request, so a poll that fails still counts toward the
        // limit.
        times++;

        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", mDeviceId);

        HttpHelper.getInstance().post("/api/v1/device/state", params, new HttpRequestCallback(DeviceStatus.class) {
            @Override
            public void onSuccess(Object object) {
                DeviceStatus deviceStatus = (DeviceStatus) object;
                deviceStatusMain = deviceStatus.deviceState;
                System.out.println("==服务器返回状态==:" + deviceStatus.deviceState);
                // The first state other than "-3" ends polling at once: the timer is cancelled so
                // no further requests go out, and after 2 s the router picks the next screen.
                if (!"-3".equals(deviceStatus.deviceState)) {
                    mLoadingDialog.dismiss();
                    mTimer.purge();
                    mTimer.cancel();
                    sb.append("\n设备注册成功");
                    mProgressTv.setText(sb.toString());
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("device_id", mDeviceId);
                            // A router other than "complete" or "config" opens nothing, and the
                            // screen stays as it is.
                            switch (mRouter) {
                                case "complete":
                                    IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
                                    break;
                                case "config":
                                    IntentUtil.startActivity(mContext, DeviceNameSetttingActivity.class, bundle);
                                    break;
                            }
                        }
                    }, 2000);
                }
            }

            // A failed poll is ignored; the next timer tick simply asks again.
            @Override
            public void onFail(int code, String message) {

            }
        });


    }


    @Override
    protected void initViewAndDate() {

    }

    /**
     * A missing product leaves the header views empty.
     */
    private void showDeviceModel(DeviceModelEntity entity) {
        if (entity == null) {
            return;
        }

        mTitleTv.setText(entity.productName);
        mContentTv.setText(entity.productDesc);

        // The image is cropped to fill the view and its corners rounded with a 20 px radius, with
        // a placeholder shown while it loads.
        Glide.with(this).load(entity.productImageUrl)
                .transform(new CenterCrop(), new RoundedCorners(20))
                .placeholder(R.drawable.device_monitor_place).into(mImgv);
    }


    public SocketService socketService;
    private boolean isBinded;
    private ServiceConnection sc;


    /**
     * Starts SocketService with the device address and port as extras; the service opens the
     * socket and answers through EventBus, which onMessageArrived handles.
     */
    private void bindSocketService(String ip, String port) {
        //启动一个服务，在服务里进行socket通信，通过EventBus向activity发送信息
        // An earlier binding is dropped first, so its connection is not leaked.
        closeSocket();
        // A new connection object is made on each bind, so closeSocket always unbinds the one that
        // was last bound.
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(SocketService.class.getSimpleName(), "onServiceConnected");
                SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                socketService = binder.getService();//拿到service的对象
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(SocketService.class.getSimpleName(), "onServiceDisconnected");
                // Losing the service also releases its socket and dismisses the dialog, since the
                // process cannot go on without it.
                socketService.releaseSocket(false);

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }

        };

        Intent intent = new Intent(this, SocketService.class);
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        // The flag records whether the bind was accepted, and closeSocket uses it to decide
        // whether to unbind.
        isBinded = bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds a comma-separated command; for example, a Wi-Fi "Home" with password "abc" gives
     * "wifiname,Home,pwd,abc,".
     */
    private void sendWifiAndPwd() {
        String msg = "wifiname,%s,pwd,%s,";
        String orderString = String.format(msg, wifi, pwd);
        socketService.sendOrder(orderString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrived(MessageEvent messageEvent) {
        // Type 1 means the socket is connected; the credentials are sent 500 ms later.
        if (messageEvent.getType() == 1) {
            //连接成功
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sb.append("连接设备成功");
                    mProgressTv.setText(sb.toString());
                    sendWifiAndPwd();
                    sb.append("\n发送配网信息成功");
                    mProgressTv.setText(sb.toString());
                }
            }, 500);
        } else if (messageEvent.getType() == 2) {
            //服务器端IP连接成功，需要重新绑定socket对象
            sb.append("连接设备成功");
            // Type 2 means the device address answered, so the service is bound again 2 s later to
            // get a fresh socket object.
            mProgressTv.setText(sb.toString());
            Log.i("HOP_XING", "ip has connected and start bindservice()");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindSocketService(mIp, mPort);
                }
            }, 2 * 1000);

        } else if (messageEvent.getType() == 3) {
            //连接设备超时，请检查
            mLoadingDialog.dismiss();
            // Type 3 is a connection timeout and ends the process with a toast.
            ToastUtils.showShortToast(mContext, "连接设备超时，请检查");
            sb.append("\n连接设备超时，请检查");
        } else {
            // Any other type carries the device number; after it the socket is closed, and the
            // phone switches back to the work Wi-Fi before registering.
            mDeviceNo = messageEvent.getMessage();
            Log.i("HOP_XING", mDeviceNo);
            sb.append("\n收到设备编号: " + mDeviceNo);
            mProgressTv.setText(sb.toString());

            closeSocket();
            Handler handler = new Handler();
            // The 5 s delay gives the socket time to close before the Wi-Fi is changed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WifiSupport.disconnect(mContext);
                    WifiConfiguration wifiConfiguration = WifiSupport.isExsits(workWifiBean.getWifiName(), mContext);
                    boolean success;
                    System.out.println("wifiConfiguration======:" + wifiConfiguration);
                    // An open network or one the phone already knows is joined by name and counted
                    // as joined without checking the result; the credentials are saved only when
                    // the network was already configured.
                    if (TextUtils.isEmpty(pwd) || wifiConfiguration != null) {//如果是开放的或是有配置信息的
                        WifiSupport.connectWifi(mContext, wifi);
                        success = true;
                        if (wifiConfiguration != null) {
                            WifiHelper.getInstance().saveWifi(workWifiBean.getWifiName(), pwd);
                        }
                    } else {
                        // Otherwise the network is joined with its password, and the credentials
                        // are saved only if that call succeeds.
                        success = WifiSupport.connectWifi(workWifiBean, pwd, mContext);
                        if (success) {
                            System.out.println("workWifiBean.getWifiName()=:" + workWifiBean.getWifiName());
                            WifiHelper.getInstance().saveWifi(workWifiBean.getWifiName(), pwd);
                        }
                    }
                    // Registration waits 10 s after joining, to give the work Wi-Fi time to come
                    // up before the server is called.
                    if (success) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sb.append("\n设备注册......");
                                mProgressTv.setText(sb.toString());
                                registerDevice();
                            }
                        }, 10 * 1000);
                    } else {
                        sb.append("\n工作WIFI连接失败，请检查密码是否正确。");
                        mProgressTv.setText(sb.toString());
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * Logs only when a broadcast's network info is in the connecting state; broadcasts without
     * network info are skipped.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo netWorkInfo = intent.getParcelableExtra("networkInfo");
            if (netWorkInfo == null) {
                return;
            }
            if (NetworkInfo.State.CONNECTING == netWorkInfo.getState()) {
                Log.d(TAG, "wifi正在连接");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after registration has succeeded, hence the null check.
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
        }

        EventBus.getDefault().unregister(this);
        // The socket is closed last, so any binding still open is released with the screen.
        closeSocket();

    }

    @OnClick(R.id.imgv_temp)
    public void onViewClicked() {
        ToastUtils.showShortToast(mContext, "test");
        // Lets a tap on the image start the socket connection again by hand.
        bindSocketService(mIp, mPort);
    }

    /**
     * Unbinds the service and releases its socket; it is safe to call repeatedly, since the flag
     * is cleared and later calls do nothing until the next bind.
     */
    private void closeSocket() {
        if (isBinded) {
            if (sc != null) {
                unbindService(sc);
                if (socketService != null) {
                    socketService.releaseSocket(false);
                }
            }
            isBinded = false;
        }
    }

}
