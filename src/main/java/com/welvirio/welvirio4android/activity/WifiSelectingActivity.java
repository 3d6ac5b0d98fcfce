/*
 * Lets the user choose a working Wi-Fi network and its password, then joins the network passed in
 * the WIFI_BEAN extra and, once the phone reports being on it, opens DeviceAddingProcessActivity
 * with the name, password, that bean, the device model and the chosen network bean. onCreate
 * prefills the fields from the phone's current connection and any password WifiHelper has stored,
 * and registers a receiver for Wi-Fi state, network state and scan-result broadcasts. Scan results
 * fill the static realWifiList, which a dropdown popup shows through WifiListAdapter; picking a
 * row fills the name and password fields. The flags mHasSelectedWifi and mHasPwd set the Next
 * button's look and gate its click, while isClickNextStep tells the CONNECTED broadcast that a
 * join started from Next and may lead to the next screen.
 */
package com.welvirio.welvirio4android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.WifiListAdapter;
import com.welvirio.welvirio4android.bean.DeviceModelEntity;
import com.welvirio.welvirio4android.helper.WifiHelper;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.CollectionUtils;
import com.welvirio.welvirio4android.utils.DeviceUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.wifi.WifiBean;
import com.welvirio.welvirio4android.wifi.WifiSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A screen holding the shared Wi-Fi list, the pending join task and the permission flag; every
 * callback here runs on the main thread, so these fields need no locking.
 */
public class WifiSelectingActivity extends BaseActivity {
    @BindView(R.id.device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.wifi_name_et)
    TextView mWifiNameEt;
    @BindView(R.id.wifi_name_pwd)
    EditText mWifiNamePwd;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.wifi_selelct_arrow)
    ImageView mWifiSelelctArrow;
    /**
     * True once a network name is in the name field, either prefilled from the current connection
     * or picked from the list; cleared again just before go2Next runs.
     */
    private boolean mHasSelectedWifi;
    /**
     * Mirrors whether the password field has text; the TextWatcher keeps it in sync, because
     * setText on the field also fires afterTextChanged.
     */
    private boolean mHasPwd;
    /**
     * Network read from the WIFI_BEAN extra; its name is shown as the device name, it is the
     * network joined on Next, and it is compared with the connected SSID to decide when to move
     * on.
     */
    private WifiBean mDeiviceWifiBean;
    /**
     * Static, so the scan results outlive this screen and are shared by every instance; the
     * receiver, the popup and the permission callback all rewrite it in place.
     */
    public static List<WifiBean> realWifiList = new ArrayList<>();
    /**
     * Static, so onCreate resets it; it is set when Next starts a join and cleared by the first
     * CONNECTED broadcast that follows.
     */
    private static boolean isClickNextStep = false;
    private PopupWindow popupWindow;
    private ListView mWifiListView;
    private WifiListAdapter mWifiListAdapter;
    private View mRefreshView;
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Both request codes end in the same onRequestPermissionsResult, which does not tell them
     * apart.
     */
    private static final int PERMISSION_REQUEST_CODE_ACCESS_COARSE_LOCATION = 101;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE
    };
    /**
     * A single join task, created on first use and reposted on later Next clicks;
     * jumpAfterConnected and onDestroy remove it by this reference.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    /**
     * Set by checkPermission only when nothing is missing, and by onRequestPermissionsResult when
     * results arrive.
     */
    private boolean mHasPermission;
    /**
     * The network the user picked or the phone was on, passed on as workwifi_model.
     */
    private WifiBean workWifiBean;
    private DeviceModelEntity entity;


    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wifi_selecting);
        ButterKnife.bind(this);
        mHasSelectedWifi = false;
        mHasPwd = false;
        // The static flag may still hold a value left by an earlier instance of this screen.
        isClickNextStep = false;

        //注册WifiReceiver广播接收者
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered before the extras are read so no early broadcast is missed; onDestroy
        // unregisters it.
        registerReceiver(wifiReceiver, intentFilter);


        Bundle extras = getIntent().getExtras();
        // Without extras, mDeiviceWifiBean and entity stay null and the fields start empty.
        if (extras != null) {
            mDeiviceWifiBean = (WifiBean) extras.getSerializable("WIFI_BEAN");
            mDeviceNameTv.setText(mDeiviceWifiBean.getWifiName());
            entity = (DeviceModelEntity) getIntent().getSerializableExtra("device_model");

            WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(WifiSelectingActivity.this);
            if (connectedWifiInfo != null) {
                // WifiInfo returns the SSID wrapped in double quotes, so they are removed before
                // any comparison with plain names.
                String ssid = WifiSupport.removeifExistsQuote(connectedWifiInfo.getSSID());
                System.out.println("ssid:" + ssid);
                // The device's own access points and the two literal names checked here are not
                // offered as the working network.
                if (!WifiSupport.isDeviceAp(connectedWifiInfo.getSSID())
                   && !"0x".equals(ssid)&&!"<unknown ssid>".equals(ssid)){

                    WifiBean bean = new WifiBean();
                    // Capabilities are looked up by name so the bean passed on carries the cipher
                    // type of this network.
                    String capabilities = WifiSupport.getCipherType(this, ssid);
                    bean.setWifiName(ssid);
                    bean.setCapabilities(capabilities);
                    workWifiBean = bean;

                    mWifiNameEt.setText(ssid);
                    mHasSelectedWifi = true;
                    // A password stored earlier for this SSID is filled in, which also sets
                    // mHasPwd through the TextWatcher.
                    String wifiPwd = WifiHelper.getInstance().getWifiPwd(ssid);
                    if (!TextUtils.isEmpty(wifiPwd)) {
                        mWifiNamePwd.setText(wifiPwd);
                        mHasPwd = true;
                    }
                }else{
                    mWifiNameEt.setText("");
                    mHasSelectedWifi = false;
                    mWifiNamePwd.setText("");
                    mHasPwd = false;
                }
                showNextBtnStatus();
            }
        }

        mWifiNamePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both an empty and a cleared field land here, so setText("") elsewhere also turns
                // the button gray.
                if (!TextUtils.isEmpty(s)) {
                    mHasPwd = true;
                }else{
                    mHasPwd = false;
                }
                showNextBtnStatus();
            }
        });

    }

    private void requestPermission() {
        //向系统发出权限请求
        ActivityCompat.requestPermissions(WifiSelectingActivity.this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }


    private void checkPermission() {

        // Only permissions not yet granted are collected, so a second pass asks for fewer or none.
        List<String> permissionsList = new ArrayList<>();
        for (int i = 0; i < NEEDED_PERMISSIONS.length; i++) {
            System.out.println("NEEDED_PERMISSIONS===:" + NEEDED_PERMISSIONS[i]);
            if (ActivityCompat.checkSelfPermission(mContext, NEEDED_PERMISSIONS[i])
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(NEEDED_PERMISSIONS[i]);
                System.out.println("NEEDED_PERMISSIONS:" + NEEDED_PERMISSIONS[i]);
            }
        }

        // mHasPermission is set to true here when all are granted. When some permission is missing,
        // the request answers later in onRequestPermissionsResult, so the caller's check fails on
        // this pass.
        if (permissionsList.isEmpty()) {//未授予的权限为空，表示都授予了
            mHasPermission = true;
        } else {//请求权限方法
            // Only the missing permissions are requested, with the request code separate from
            // PERMISSION_REQUEST_CODE.
            String[] permissionsArr = permissionsList.toArray(new String[permissionsList.size()]);
            for (int j = 0; j < permissionsArr.length; j++) {
                System.out.println("permissionsArr:" + permissionsArr[j]);
            }
            ActivityCompat.requestPermissions(this, permissionsArr, PERMISSION_REQUEST_CODE_ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Runs a scan only when permissions, Wi-Fi and location are all on; showToast is true only for
     * the popup's refresh button, while the silent call comes from an empty list in showWifiList.
     */
    private void checkPermissionAndGetWifi(boolean showToast) {
        checkPermission();
        if (mHasPermission) {
            //0 判断是否开启wifi
            boolean openWifi = WifiSupport.isOpenWifi(mContext);
            //0 判断是否开启位置信息权限
            boolean openLocation = WifiSupport.isOpenLocation(mContext);
            if (openWifi && openLocation) {
                if (showToast) {
                    Toast.makeText(mContext, "正在扫描附近可用工作WIFI", Toast.LENGTH_SHORT).show();
                }
                //开始搜索wifi
                WifiSupport.startScan(mContext);
            } else {
                if (showToast) {
                    if (!openWifi && !openLocation) {
                        Toast.makeText(mContext, "请打手机WiFi和位置信息权限", Toast.LENGTH_SHORT).show();
                    } else if (!openWifi) {
                        Toast.makeText(mContext, "手机WIFI权限关闭，请开启", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "手机位置信息权限关闭，请开启", Toast.LENGTH_SHORT).show();
                    }
                }
                // With Wi-Fi or location off, old results are dropped so the popup does not show
                // stale networks.
                realWifiList.clear();
                if (mWifiListAdapter != null) {
                    mWifiListAdapter.loadData(realWifiList);
                }
            }
        }
    }


    /**
     * Waits one second before moving on, so the loading dialog stays up briefly after the
     * connection is confirmed.
     */
    private void jumpAfterConnected() {

        // A join task still waiting would otherwise run after the phone is already on the target
        // network and could finish this screen.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        // The Handler is created on the main thread, so the delayed task runs there and may touch
        // views and the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("jumpAfterConnected:" + System.currentTimeMillis());
                if (mLoadingDialog != null && !isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                // Clearing the flag before go2Next makes a second trigger, from the click path and
                // the CONNECTED broadcast, a no-op, so the next screen starts once. After
                // returning, the user must pick a Wi-Fi again. A screen left meanwhile starts none.
                if (mHasSelectedWifi && !isFinishing()) {
                    mHasSelectedWifi = false;
                    go2Next();
                }
            }
        }, 1000);
    }

    /**
     * Values are trimmed, so a password with leading or trailing spaces is passed on without them.
     */
    private void go2Next() {
        String wifi = mWifiNameEt.getText().toString().trim();
        String pwd = mWifiNamePwd.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("wifi", wifi);
        bundle.putString("pwd", pwd);
        bundle.putSerializable("WIFI_BEAN", mDeiviceWifiBean);
        bundle.putSerializable("device_model", entity);
        bundle.putSerializable("workwifi_model",workWifiBean);
        IntentUtil.startActivity(mContext, DeviceAddingProcessActivity.class, bundle);
    }

    /**
     * Only ever set to 2, by the CONNECTING branch of the receiver.
     */
    private int connectType = 0;

    /**
     * 该方法仅用于更新wifi列表的显示和wifi连接状态监听
     */
    private void updateWifiStatus(int type) {
        //获取当前连接的wifi信息并更新列表显示
        WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(mContext);
        wifiListSet(connectedWifiInfo.getSSID(), type);
    }

    /**
     * Marks every row not connected, sorts, then moves the first row whose quoted name equals
     * connectWifi to the top with a connected or connecting state; for example a row named Home
     * matches an SSID of "Home" with quotes. The only caller passes 2, which is not TYPE_WIFI (1),
     * so that row is marked connecting.
     */
    public void wifiListSet(String connectWifi, int connectType) {

        WifiBean workingWifiBean = new WifiBean();
        // With no scan results there is nothing to mark.
        if (CollectionUtils.isNullOrEmpty(realWifiList)) {
            return;
        }
        //将所有wifi的状态都设置"未连接"，再把当前连接上的wifi进行修改，工作Wifi置顶，其余wifi排序保持原状
        for (int i = 0; i < realWifiList.size(); i++) {
            realWifiList.get(i).setState("未连接");
        }
        Collections.sort(realWifiList);
        int index = -1;
        for (int i = 0; i < realWifiList.size(); i++) {
            WifiBean wifiBean = realWifiList.get(i);
            if (index == -1 && ("\"" + wifiBean.getWifiName() + "\"").equals(connectWifi)) {
                // A new bean is built rather than editing the matched one, so only name, level,
                // capabilities and state are carried to the top row.
                workingWifiBean.setLevel(realWifiList.get(i).getLevel());
                workingWifiBean.setWifiName(realWifiList.get(i).getWifiName());
                workingWifiBean.setCapabilities(realWifiList.get(i).getCapabilities());
                if (connectType == ConnectivityManager.TYPE_WIFI) {
                    workingWifiBean.setState("已连接");
                } else {
                    workingWifiBean.setState("正在连接");
                }
                // The index == -1 test keeps the first match, even if a name repeats in the list.
                index = i;
            }
        }
        // Without a match the list is still re-sorted and marked not connected, but the adapter is
        // not reloaded.
        if (index != -1) {
            realWifiList.remove(index);
            realWifiList.add(0, workingWifiBean);
            if (mWifiListAdapter != null) {
                mWifiListAdapter.clearData();
                mWifiListAdapter.loadData(realWifiList);
            }
        }
    }

    /**
     * Changes only the button's look; onViewClicked checks the same two flags again before acting.
     */
    private void showNextBtnStatus() {
        //如果密码框和wifi状态中有一个没有选择好，
        if (!mHasPwd || !mHasSelectedWifi) {
            mNextTv.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
            mNextTv.setTextColor(getResources().getColor(R.color.gray_next));
        } else {
            mNextTv.setBackgroundResource(R.drawable.blue_bt_rectangle_bg);
            mNextTv.setTextColor(getResources().getColor(R.color.main_white));
        }
    }

    /**
     * The caller has already set mHasSelectedWifi, so only the password state is worked out here.
     */
    private void showSelectedWifiInfo(WifiBean wifiBean) {
        if(wifiBean==null){
            return;
        }
        mWifiNameEt.setText(wifiBean.getWifiName());

        String wifiPwd = WifiHelper.getInstance().getWifiPwd(wifiBean.getWifiName());

        // The picked bean becomes the working network passed to the next screen, whatever the name
        // field later shows.
        workWifiBean =wifiBean;
        if (!TextUtils.isEmpty(wifiPwd)) {
            mWifiNamePwd.setText(wifiPwd);
            mHasPwd = true;
            showNextBtnStatus();
        } else {
            mWifiNamePwd.setText("");
            mHasPwd = false;
        }
    }


    @OnClick({R.id.next_tv, R.id.wifi_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifi_name_layout:
                // The popup is sized to the name field's width.
                int width = mWifiNameEt.getWidth();
                // A view is inflated on every click, but once popupWindow exists only the first
                // inflated view is shown.
                View tipView = LayoutInflater.from(mContext).inflate(R.layout.pop_wifi_select, null);
                if (popupWindow == null) {
                    // The last argument makes the popup focusable so it takes touches away from
                    // the screen behind it.
                    popupWindow = new PopupWindow(tipView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mWifiListView = tipView.findViewById(R.id.lv);
                    mRefreshView = tipView.findViewById(R.id.refresh_tv);
                    mRefreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPermissionAndGetWifi(true);
                        }
                    });
                }
                // Either loads the cached results or, with none, starts a silent scan whose
                // results refill this list if the popup is still showing.
                showWifiList(mWifiListView);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                // Drops the popup five density-independent pixels below the name field, converted
                // to pixels for the screen.
                popupWindow.showAsDropDown(mWifiNameEt, 0, DeviceUtil.dip2px(mContext, 5));
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.next_tv:
                // The gray button still receives clicks, so this guard is what stops a click
                // without a network and password.
                if (!mHasSelectedWifi || !mHasPwd) {
                    return;
                }
                // The dialog is created once and reused by later clicks.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(this);
                }

                mLoadingDialog.show();
                // Set before any join starts, so the CONNECTED broadcast that follows is taken as
                // the answer to this click.
                isClickNextStep = true;
                WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(this);
                if (connectedWifiInfo != null) {
                    if (mDeiviceWifiBean != null) {
                        // Already on the target network: move on without joining.
                        if (mDeiviceWifiBean.getWifiName().equals(WifiSupport.removeifExistsQuote(connectedWifiInfo.getSSID()))) {
                            jumpAfterConnected();
                        } else {
                            // Otherwise the join starts after a delay, and moving on waits for the
                            // CONNECTED broadcast.
                            connectWifi(mDeiviceWifiBean);
                            isClickNextStep = true;
                        }
                    }
                } else {
                    connectWifi(mDeiviceWifiBean);
                    isClickNextStep = true;
                }

                break;
        }
    }

    private void connectWifi(WifiBean wifiBean) {
        // The task is built once and keeps the bean from the first call; later calls only post it
        // again.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Joins with a fixed password literal rather than the text in the password
                    // field.
                    boolean sucess = connectWifi(wifiBean, "123456789");
                    System.out.println("sucess----:" + sucess);
                    // On failure the screen closes; on success nothing happens here, and the
                    // CONNECTED broadcast drives the next step.
                    if (!sucess) {
                        if (mLoadingDialog != null && !isFinishing()) {
                            mLoadingDialog.dismiss();
                        }
                        ToastUtils.showShortToast(mContext, "设备连接失败，请检查设备状态");
                        finish();
                    }
                }
            };
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        // Five seconds pass before the join; jumpAfterConnected or onDestroy can cancel it in that
        // time.
        mHandler.postDelayed(mRunnable, 5000);
    }


    /**
     * Open networks reuse a saved configuration or get a new one without a password; secured ones
     * reuse a saved configuration only when pwd is empty, else a new one with pwd. The sole caller
     * passes a non-empty literal, so secured networks always get a new configuration.
     */
    private boolean connectWifi(WifiBean bean, String pwd) {
        String capabilities = bean.getCapabilities();
        if (WifiSupport.getWifiCipher(capabilities) == WifiSupport.WifiCipherType.WIFICIPHER_NOPASS) {
            WifiConfiguration configuration = WifiSupport.isExsits(bean.getWifiName(), mContext);
            if (configuration == null) {
                WifiConfiguration tempConfig = WifiSupport.createWifiConfig(bean.getWifiName(), null, WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
                return WifiSupport.addNetWork(tempConfig, mContext);
            } else {
                return WifiSupport.addNetWork(configuration, mContext);
            }

        } else {
            WifiConfiguration configuration = WifiSupport.isExsits(bean.getWifiName(), mContext);
            if (configuration != null && TextUtils.isEmpty(pwd)) {
                return WifiSupport.addNetWork(configuration, mContext);
            } else {
                WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(bean.getWifiName(), pwd, WifiSupport.getWifiCipher(capabilities));
                return WifiSupport.addNetWork(wifiConfiguration, mContext);
            }
        }
    }

    private void showWifiList(ListView view) {
        // An empty list triggers a silent scan instead of showing an empty popup; sortScaResult
        // fills it later.
        if (ListUtils.isEmpty(realWifiList)) {
            checkPermissionAndGetWifi(false);
            return;
        }
        // Adapter and click listener are set once; later calls only reload the data.
        if (mWifiListAdapter == null) {
            mWifiListAdapter = new WifiListAdapter(WifiSelectingActivity.this);
            view.setAdapter(mWifiListAdapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Set before showSelectedWifiInfo, so the button can turn blue there when a
                    // stored password is found.
                    mHasSelectedWifi = true;
                    showNextBtnStatus();
                    WifiBean item = (WifiBean) parent.getItemAtPosition(position);
                    showSelectedWifiInfo(item);
                    // Closing the popup after a pick ends this choice; a new choice needs another
                    // click on the name row.
                    popupWindow.dismiss();
                }
            });
        }

        mWifiListAdapter.clearData();
        mWifiListAdapter.loadData(realWifiList);
    }


    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to 0, the value of WIFI_STATE_DISABLING, so it is
                // logged as that case.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.d(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        Log.d(TAG, "已经关闭");
                        Toast.makeText(mContext, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.d(TAG, "正在打开");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Log.d(TAG, "已经打开");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.d(TAG, "未知状态");
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Read on every network state change; the three branches below react to
                // DISCONNECTED, CONNECTED and CONNECTING, and other states are ignored.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    //wifi连接断开,重新置wifi列表为未连接状态，然后自动刷新列表
                    for (int i = 0; i < realWifiList.size(); i++) {
                        realWifiList.get(i).setState("未连接");
                    }
                    //更新wifi列表状态，自动刷新
                    if (mWifiListAdapter != null) {
                        mWifiListAdapter.clearData();
                        mWifiListAdapter.loadData(realWifiList);
                    }

                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    //已连接到网络
                    System.out.println("WIfi State.CONNECTED:" + System.currentTimeMillis());
                    // CONNECTED events not caused by a Next click are ignored, and clearing the
                    // flag at once lets only the first one act.
                    if (isClickNextStep) {
                        //已连接到网络
                        isClickNextStep = false;
                        WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(WifiSelectingActivity.this);
                        if (connectedWifiInfo != null) {
                            String ssid = WifiSupport.removeifExistsQuote(connectedWifiInfo.getSSID());

                            System.out.println("工作wifi名称:" + mDeiviceWifiBean.getWifiName());
                            System.out.println("手机当前连接wifi:" + ssid);

                            // On the target network the screen moves on only if the name and
                            // password are still both set.
                            if (ssid.equals(mDeiviceWifiBean.getWifiName())) {
                                //如果密码框和wifi状态中有一个下一步按钮不成立
                                if (mHasSelectedWifi && mHasPwd) {
                                    //如果密码框和wifi状态中有一个没有选择好，则有一个不成立，那么跳转下一步UI也不成立
                                    System.out.println("进入下一步界面:" + (mHasSelectedWifi && mHasPwd ? true : false));
                                    jumpAfterConnected();
                                }

                            } else {
                                // Connected to some other network: a device access point clears
                                // the fields, any other network is prefilled as in onCreate.
                                if (WifiSupport.isDeviceAp(connectedWifiInfo.getSSID())) {
                                    mWifiNameEt.setText("");
                                    mHasSelectedWifi = false;
                                    mWifiNamePwd.setText("");
                                    mHasPwd = false;
                                } else {
                                    WifiBean bean = new WifiBean();
                                    bean.setWifiName(ssid);
                                    bean.setCapabilities(WifiSupport.getCipherType(WifiSelectingActivity.this, ssid));
                                    workWifiBean = bean;
                                    mWifiNameEt.setText(ssid);
                                    mHasSelectedWifi = true;
                                    String wifiPwd = WifiHelper.getInstance().getWifiPwd(ssid);
                                    // With no stored password, mHasPwd and the field keep their
                                    // current values.
                                    if (!TextUtils.isEmpty(wifiPwd)) {
                                        mWifiNamePwd.setText(wifiPwd);
                                        mHasPwd = true;
                                    }
                                }
                            }
                        }
                    }
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    // Marks the network being joined as connecting at the top of the list.
                    connectType = 2;
                    updateWifiStatus(connectType);
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                //收到扫描结果
                sortScaResult();
            }
        }

    }

    private WifiBroadcastReceiver wifiReceiver;


    public void sortScaResult() {
        // Duplicate names are merged first, then the shared list is rebuilt from scratch.
        List<ScanResult> wifiList = WifiSupport.noSameName(WifiSupport.getWifiScanResult(mContext));
        realWifiList.clear();
        String connectWifiSSID = WifiSupport.getConnectWifiSSID(mContext);
        // With no results the list stays empty and an open popup is not refreshed.
        if (!CollectionUtils.isNullOrEmpty(wifiList)) {

            for (int i = 0; i < wifiList.size(); i++) {
                WifiBean bean = new WifiBean();
                bean.setWifiName(wifiList.get(i).SSID);
                // Device access points are left out, so the user cannot pick one as the working
                // network.
                if(WifiSupport.isDeviceAp(wifiList.get(i).SSID)){
                    continue;
                }

                // Raw scan SSIDs have no quotes and are compared with getConnectWifiSSID as
                // returned.
                if (wifiList.get(i).SSID.equals(connectWifiSSID)) {
                    bean.setState("已连接");
                } else {
                    bean.setState("未连接");
                }
                bean.setCapabilities(wifiList.get(i).capabilities);
                // The raw signal value is turned into a level by WifiSupport.getLevel and stored
                // as text.
                bean.setLevel(WifiSupport.getLevel(wifiList.get(i).level) + "");
                realWifiList.add(bean);
            }

            // Ordering comes from WifiBean's own comparison.
            Collections.sort(realWifiList);
            // Only an open popup is refreshed; otherwise the list waits for the next click on the
            // name row.
            if (popupWindow != null && popupWindow.isShowing() && mWifiListView != null) {
                showWifiList(mWifiListView);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("requestCode:" + requestCode);
        System.out.println("grantResults:" + grantResults.length);

        // requestCode is not checked, so both request codes end here. mHasPermission is set when
        // results came back. The first denial that has a rationale clears it and stops the loop;
        // denials without one clear it and keep looping, and each shows a toast.
        mHasPermission = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            System.out.println("grantResults:" + grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                System.out.println("showRequestPermission:" + showRequestPermission);
                if (showRequestPermission) {//一次拒绝，采用弹窗告诉用户为什么要授权
                    mHasPermission = false;
                    Toast.makeText(mContext, "没有位置服务权限，请打开位置服务权限", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mHasPermission = false;
                    Toast.makeText(mContext, "没有位置服务权限，请在手机设置中打开位置服务权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The cached scan results are read only when every permission was granted.
        if (mHasPermission) {
            // Unlike checkPermissionAndGetWifi, only Wi-Fi is checked here, and the cached results
            // are read without starting a new scan.
            boolean openWifi = WifiSupport.isOpenWifi(mContext);
            if (openWifi) {
                sortScaResult();
            } else {
                Toast.makeText(mContext, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A hotspot join still pending from Next is dropped with the screen.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(wifiReceiver);
    }
}
