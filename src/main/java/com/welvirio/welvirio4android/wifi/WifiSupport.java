package com.welvirio.welvirio4android.wifi;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers over WifiManager for scanning, joining the device hotspot and rejoining the work
 * Wi-Fi. SSIDs are passed in without quotes; WifiManager's quoted forms are handled here.
 */
public class WifiSupport {

    /**
     * A device in pairing mode opens a hotspot whose SSID starts with this prefix.
     */
    private static final String DEVICE_AP_PREFIX = "HOP_";

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isOpenWifi(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    /**
     * Scan results need location on: true when the GPS or the network provider is enabled.
     */
    public static boolean isOpenLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The results arrive later with WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.
     */
    public static void startScan(Context context) {
        getWifiManager(context).startScan();
    }

    public static List<ScanResult> getWifiScanResult(Context context) {
        return getWifiManager(context).getScanResults();
    }

    /**
     * Drops results without an SSID and keeps only the first result of each SSID.
     */
    public static List<ScanResult> noSameName(List<ScanResult> list) {
        List<ScanResult> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        Set<String> names = new HashSet<>();
        for (ScanResult scanResult : list) {
            if (!TextUtils.isEmpty(scanResult.SSID) && names.add(scanResult.SSID)) {
                result.add(scanResult);
            }
        }
        return result;
    }

    public static WifiInfo getConnectedWifiInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /**
     * The SSID of the current connection without quotes, as ScanResult.SSID has it.
     */
    public static String getConnectWifiSSID(Context context) {
        WifiInfo info = getConnectedWifiInfo(context);
        return info == null ? null : removeifExistsQuote(info.getSSID());
    }

    /**
     * "\"abc\"" gives "abc"; a name without surrounding quotes is returned as is.
     */
    public static String removeifExistsQuote(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * A device hotspot is a network whose SSID, quoted or not, starts with "HOP_".
     */
    public static boolean isDeviceAp(String ssid) {
        String name = removeifExistsQuote(ssid);
        return name != null && name.startsWith(DEVICE_AP_PREFIX);
    }

    /**
     * The capabilities text of the scanned network with this SSID, or null when it is not in the
     * last scan.
     */
    public static String getCipherType(Context context, String ssid) {
        List<ScanResult> list = getWifiScanResult(context);
        if (list != null) {
            for (ScanResult scanResult : list) {
                if (scanResult.SSID.equals(ssid)) {
                    return scanResult.capabilities;
                }
            }
        }
        return null;
    }

    public static WifiCipherType getWifiCipher(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            return WifiCipherType.WIFICIPHER_NOPASS;
        } else if (capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else if (capabilities.contains("WPA") || capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    /**
     * The signal level 0 (weakest) to 4 (strongest), linear from -100 dBm to -55 dBm.
     */
    public static int getLevel(int rssi) {
        int minRssi = -100;
        int maxRssi = -55;
        if (rssi <= minRssi) {
            return 0;
        } else if (rssi >= maxRssi) {
            return 4;
        }
        return (rssi - minRssi) * 4 / (maxRssi - minRssi);
    }

    public static void disconnect(Context context) {
        getWifiManager(context).disconnect();
    }

    /**
     * The saved configuration of this SSID, or null.
     */
    public static WifiConfiguration isExsits(String ssid, Context context) {
        List<WifiConfiguration> configs = getWifiManager(context).getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String pwd, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /**
     * Adds the configuration (a saved one keeps its network id) and switches to it.
     */
    public static boolean addNetWork(WifiConfiguration config, Context context) {
        WifiManager wifiManager = getWifiManager(context);
        int netId = config.networkId != -1 ? config.networkId : wifiManager.addNetwork(config);
        if (netId == -1) {
            return false;
        }
        boolean enabled = wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        return enabled;
    }

    /**
     * Switches to the saved configuration of this SSID, or joins it as an open network when none
     * is saved.
     */
    public static boolean connectWifi(Context context, String ssid) {
        WifiConfiguration config = isExsits(ssid, context);
        if (config == null) {
            config = createWifiConfig(ssid, null, WifiCipherType.WIFICIPHER_NOPASS);
        }
        return addNetWork(config, context);
    }

    /**
     * Joins the network with a new configuration: open without a password, otherwise WEP when
     * the capabilities say so and WPA/WPA2-PSK else.
     */
    public static boolean connectWifi(WifiBean bean, String pwd, Context context) {
        WifiCipherType type;
        if (TextUtils.isEmpty(pwd)) {
            type = WifiCipherType.WIFICIPHER_NOPASS;
        } else if (getWifiCipher(bean.getCapabilities()) == WifiCipherType.WIFICIPHER_WEP) {
            type = WifiCipherType.WIFICIPHER_WEP;
        } else {
            type = WifiCipherType.WIFICIPHER_WPA;
        }
        return addNetWork(createWifiConfig(bean.getWifiName(), pwd, type), context);
    }
}
