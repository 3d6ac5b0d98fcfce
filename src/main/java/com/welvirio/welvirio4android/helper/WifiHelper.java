/*
 * Remembers one password per Wi‑Fi network in the "wifi_sp" preferences file, using the network
 * name itself as the key; the helper is a lazily created singleton.
 */
package com.welvirio.welvirio4android.helper;

import com.welvirio.welvirio4android.MyApplication;
import com.welvirio.welvirio4android.utils.SPUtil;

public class WifiHelper {

    private final static String WIFI_SP = "wifi_sp";
    private final static String WIFI_KEY = "wifi_name_key";
    private static volatile WifiHelper instance;

    private WifiHelper() {
    }


	public static WifiHelper getInstance() {
        if (instance == null) {
            synchronized (WifiHelper.class) {
                if (instance == null) {
                    instance = new WifiHelper();
                }
            }
        }
        return instance;
    }

	/**
	 * 保存每次使用的wifi
     */
	public void saveWifi(String wifiName, String wifiPwd){
		// Saving again for the same network name overwrites its earlier password.
		new SPUtil(MyApplication.getContext(),WIFI_SP).putString(wifiName, wifiPwd).commit();
	}

	public String getWifiPwd(String wifiName){
		// Returns "" for a network that was never saved, whereas UserHelper.wifipwd returns null
		// when nothing is stored.
		return new SPUtil(MyApplication.getContext(),WIFI_SP).getString(wifiName, "");
	}



}
