/*
 * Shows a device model fetched from the server and a list of nearby Wi-Fi access points that
 * WifiSupport.isDeviceAp accepts. Tapping an entry opens WifiSelectingActivity with that entry and
 * the model. onCreate registers a receiver for Wi-Fi state, network and scan-result broadcasts,
 * requests the model, checks location permission and starts a scan, then attaches the list
 * adapter. Broadcasts and the permission callback both call sortScaResult, which rebuilds the
 * static realWifiList from the latest scan and re-creates the adapter. Location permission and the
 * Wi-Fi and location switches all gate scanning, and mHasPermission carries the permission state
 * between checkPermission and onRequestPermissionsResult.
 */
package com.welvirio.welvirio4android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeivceWifiListAdapter;
import com.welvirio.welvirio4android.bean.DeviceModelEntity;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.CollectionUtils;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.LogUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.wifi.WifiBean;
import com.welvirio.welvirio4android.wifi.WifiSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

	/**
	 * Log tag used by the broadcast receiver.
	 */
	private static final String TAG = "DeviceListActivity";
	private boolean isHasWifi = false;
	private boolean isrefreshing = false;
	private DeivceWifiListAdapter mWifiListAdapter;
	/**
	 * Static, so every instance of this activity shares one list. It is cleared and refilled in
	 * place, and each new adapter is built from this same list.
	 */
	public static List<WifiBean> realWifiList = new ArrayList<>();
	private WifiBroadcastReceiver wifiReceiver;

	@BindView(R.id.content_tv)
	TextView mContentTv;
	@BindView(R.id.imgv)
	ImageView mImgv;
	@BindView(R.id.refresh_tv)
	TextView mRefreshTv;
	@BindView(R.id.title_tv)
	TextView mTitleTv;
	@BindView(R.id.wifi_lv)
	ListView mWifiLv;
	private Unbinder mUnbinder;
	private String mDevicePhotoUrl;
	/**
	 * Null until the model request succeeds; a list tap before then passes a null device_model to
	 * the next screen.
	 */
	private DeviceModelEntity entity;
	private boolean hasSelectedWifi;

	/**
	 * Sent with the permission request; onRequestPermissionsResult does not check it.
	 */
	private static final int PERMISSION_REQUEST_CODE_ACCESS_COARSE_LOCATION = 101;
	/**
	 * Location permission is needed before Android returns Wi-Fi scan results, so both coarse and
	 * fine location are requested.
	 */
	private static final String[] NEEDED_PERMISSIONS = new String[] {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Set to true only by checkPermission when nothing is missing, and set again from the grant
	 * results in onRequestPermissionsResult.
	 */
	private boolean mHasPermission;
	@BindView(R.id.text_tip)
	TextView text_tip;
	private int connectType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list);
		ButterKnife.bind(this);
		wifiReceiver = new WifiBroadcastReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		// Registered before the scan starts below, so the scan-results broadcast from that scan
		// can reach sortScaResult.
		registerReceiver(wifiReceiver, filter);

		getDeviceModel();
		// Runs before initWifiList, so mWifiListAdapter is still null during this first check and
		// only the shared list can be cleared.
		checkPermissionAndGetWifi(true);
		initWifiList();
	}

	/**
	 * Collects every needed permission not yet granted; if none is missing it marks permission as
	 * held, and otherwise it asks the user for just the missing ones.
	 */
	private void checkPermission() {
		List<String> deniedPermissions = new ArrayList<>();
		for (int i = 0; i < NEEDED_PERMISSIONS.length; i++) {
			System.out.println("NEEDED_PERMISSIONS===:" + NEEDED_PERMISSIONS[i]);
			if (ActivityCompat.checkSelfPermission(mContext,
					NEEDED_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(NEEDED_PERMISSIONS[i]);
				System.out.println("NEEDED_PERMISSIONS:" + NEEDED_PERMISSIONS[i]);
			}
		}
		// On denial mHasPermission keeps its earlier value, false on first launch, so the caller
		// does not scan until the result callback runs.
		if (deniedPermissions.isEmpty()) {
			mHasPermission = true;
		} else {
			String[] permissionsArr = deniedPermissions
					.toArray(new String[deniedPermissions.size()]);
			for (int i = 0; i < permissionsArr.length; i++) {
				System.out.println("permissionsArr:" + permissionsArr[i]);
			}

			// The request is asynchronous: the answer arrives later in onRequestPermissionsResult,
			// not on return from this call.
			ActivityCompat.requestPermissions(DeviceListActivity.this,
					permissionsArr,
					PERMISSION_REQUEST_CODE_ACCESS_COARSE_LOCATION);
		}

	}

	/**
	 * isScanAll only decides whether toasts are shown; the scan and the clearing of the list
	 * happen either way.
	 */
	private void checkPermissionAndGetWifi(boolean isScanAll) {
		checkPermission();
		if (mHasPermission) {
			boolean openWifi = WifiSupport.isOpenWifi(mContext);
			boolean openLocation = WifiSupport.isOpenLocation(mContext);
			if (openWifi && openLocation) {
				if (isScanAll) {
					Toast.makeText(mContext, "正在扫描附近可用设备", Toast.LENGTH_SHORT)
							.show();
				}
				// The scan's results are handled by the receiver's scan-results branch, which
				// calls sortScaResult.
				WifiSupport.startScan(mContext);
			} else {
				if (isScanAll) {
					if (!openWifi && !openLocation) {
						Toast.makeText(mContext, "请打手机WiFi和位置信息权限",
								Toast.LENGTH_SHORT).show();
					} else if (!openWifi) {
						Toast.makeText(mContext, "手机WIFI权限关闭，请开启",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "手机位置信息权限关闭，请开启",
								Toast.LENGTH_SHORT).show();
					}
				}
				// With Wi-Fi or location switched off the list is emptied; the adapter is reloaded
				// only if it already exists, so it is skipped on the first call from onCreate.
				realWifiList.clear();
				if (mWifiListAdapter != null)
					mWifiListAdapter.loadData(realWifiList);
			}
		}
	}

	private void initWifiList() {
		// A fresh adapter over the shared list is built on each call, including each call from
		// sortScaResult.
		mWifiListAdapter = new DeivceWifiListAdapter(mContext, realWifiList);
		mWifiLv.setAdapter(mWifiListAdapter);
		// text_tip is shown whenever the adapter has no rows.
		mWifiLv.setEmptyView(text_tip);
		mWifiLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int pos, long id) {
				// pos indexes realWifiList directly, so the adapter rows must stay in the same
				// order as this list.
				if (realWifiList != null && realWifiList.size() > 0) {
					WifiBean wifiBean = realWifiList.get(pos);
					Bundle arg = new Bundle();
					arg.putSerializable("WIFI_BEAN", wifiBean);
					arg.putSerializable("device_model", entity);
					IntentUtil.startActivity(mContext,
							WifiSelectingActivity.class, arg);
				}
			}
		});

	}

	/**
	 * Rebuilds realWifiList from the latest scan results: duplicates are filtered by noSameName,
	 * only SSIDs accepted by isDeviceAp are kept, each is marked connected or not against the
	 * current SSID, and the list is then sorted and the adapter rebuilt.
	 */
	public void sortScaResult() {
		List<ScanResult> list = WifiSupport.getWifiScanResult(mContext);
		list =WifiSupport.noSameName(list);
		if (!ListUtils.isEmpty(list)) {
			LogUtil.outLog("WIFI-NUM:" + list.size());
		}
		// The list is cleared even when the scan returned nothing, but the adapter is rebuilt only
		// when there were results.
		realWifiList.clear();
		String connectSSID = WifiSupport.getConnectWifiSSID(mContext);
		if(!CollectionUtils.isNullOrEmpty(list)){
			for (int i = 0; i < list.size(); i++) {
				String wifiSsid = list.get(i).SSID;
				if(WifiSupport.isDeviceAp(wifiSsid)){
					WifiBean bean = new WifiBean();
					System.out.println("wifiSsid-DEVICE:" + wifiSsid);
					bean.setWifiName(wifiSsid);
					bean.setScanSsid(wifiSsid);
					if(list.get(i).SSID.equals(connectSSID))
					{bean.setState("已连接");}
					else {bean.setState("未连接");}
					bean.setCapabilities(list.get(i).capabilities);
					// The raw signal level is mapped by WifiSupport.getLevel and stored as a
					// string.
					bean.setLevel( WifiSupport.getLevel(list.get(i).level)+"");
					realWifiList.add(bean);
				}
			}
			// Sorting uses WifiBean's own natural ordering.
			Collections.sort(realWifiList);
			initWifiList();
		}

	}

	@OnClick({ R.id.refresh_tv })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.refresh_tv:
				// The list is emptied at once, so stale entries are gone even if the new check
				// finds Wi-Fi or location off or permission missing.
				if(!isrefreshing){
					realWifiList.clear();
					checkPermissionAndGetWifi(true);
				}
				break;
			default:
				break;
		}
	}

	private void getDeviceModel() {
		RequestParams4Hop params = new RequestParams4Hop();
		// The request sends an empty parameter set; the callback is given DeviceModelEntity.class
		// and "deviceProduct" to build its result.
		HttpHelper.getInstance().post("/api/v1/device/model/get", params,
				new HttpRequestCallback(DeviceModelEntity.class,
						"deviceProduct") {

					@Override
					public void onSuccess(Object obj) {
						// Glide refuses a destroyed activity: a screen left before the answer is skipped.
						if (isDestroyed()) return;
						entity = (DeviceModelEntity) obj;
						mDevicePhotoUrl = entity.productImageUrl;
						showDeviceModel(entity);
					}

					@Override
					public void onFail(int errorCode, String errorMsg) {
						// On failure the model fields stay unset and only the server's message is
						// shown.
						ToastUtils.showShortToast(mContext, errorMsg);
					}
				});
	}

	private void showDeviceModel(DeviceModelEntity entity) {
		mTitleTv.setText(entity.productName);
		mContentTv.setText(entity.productDesc);
		// The image is centre-cropped, then given rounded corners of radius 20, with a placeholder
		// shown while it loads.
		Glide.with(this).load(entity.productImageUrl)
				.transform(new CenterCrop(), new RoundedCorners(20))
				.placeholder(R.drawable.device_monitor_place).into(mImgv);
	}

	/**
	 * mHasPermission is set when results came back, and a denial clears it. When a rationale can
	 * be shown, the loop stops at the first denial; otherwise it checks every result. Scan results
	 * are read only if mHasPermission is still true and Wi-Fi is on.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("requestCode:" + requestCode);
		System.out.println("grantResults:" + grantResults.length);
		// An empty result array, as when the request is cancelled, leaves permission unheld and
		// skips the scan.
		mHasPermission = grantResults.length > 0;
		for (int i = 0; i < grantResults.length; i++) {
			System.out.println("grantResults:" + grantResults[i]);
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				boolean showRequestPermission = ActivityCompat
						.shouldShowRequestPermissionRationale(DeviceListActivity.this,
								permissions[i]);
				System.out.println("showRequestPermission:" + showRequestPermission);
				if (showRequestPermission) {
					mHasPermission = false;
					Toast.makeText(mContext, "没有位置服务权限，请打开位置服务权限",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					// No rationale after a denial usually means the user chose not to be asked
					// again, so the toast points to the system settings instead.
					mHasPermission = false;
					Toast.makeText(mContext, "没有位置服务权限，请在手机设置中打开位置服务权限",
							Toast.LENGTH_SHORT).show();
				}
			}

		}
		// This reads the scan results the system already holds rather than starting a new scan.
		if (mHasPermission) {
			if (WifiSupport.isOpenWifi(mContext)) {
				sortScaResult();
			} else {
				Toast.makeText(mContext, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Routes Wi-Fi broadcasts to the list: Wi-Fi being enabled and new scan results both rebuild
	 * it through sortScaResult.
	 */
	public class WifiBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
				// A missing extra defaults to 0, which matches neither case, so nothing happens.
				switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
					case WifiManager.WIFI_STATE_DISABLED:
						// WIFI_STATE_DISABLED wifi网卡不可用
						Log.d(TAG, "已经关闭");
						break;
					case WifiManager.WIFI_STATE_ENABLED:
						sortScaResult();
						break;
				}
			} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
					.getAction())) {
				NetworkInfo info = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

				if (NetworkInfo.State.DISCONNECTED == info.getState()) {
					for (int i = 0; i < realWifiList.size(); i++) {
					}

				} else if (NetworkInfo.State.CONNECTED == info.getState()) {
				} else if (NetworkInfo.State.CONNECTING == info.getState()) {
				}
			} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent
					.getAction())) {
				// 获取周围Wifi热点的一个扫描的结果
				sortScaResult();

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; without it the destroyed activity's
		// receiver stays registered and leaks.
		unregisterReceiver(wifiReceiver);
	}

	@Override
	public void onPause() {
		Log.d("onPause:", "onPause");
		super.onPause();
		isHasWifi = false;
	}

	@Override
	public void onResume() {
		Log.d("onResume", "onResume");
		super.onResume();
	}

	@Override
	protected void initViewAndDate() {

	}

}
