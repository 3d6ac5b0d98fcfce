package com.welvirio.welvirio4android.wifi;

import java.io.Serializable;

/**
 * One scanned Wi-Fi network as shown in the lists. level is the signal level from
 * WifiSupport.getLevel as text ("0" to "4"); the natural order puts the strongest first.
 */
public class WifiBean implements Serializable, Comparable<WifiBean> {
    private String wifiName;
    private String scanSsid;
    /**
     * "已连接", "未连接" or "正在连接".
     */
    private String state;
    private String capabilities;
    private String level;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setScanSsid(String scanSsid) {
        this.scanSsid = scanSsid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int compareTo(WifiBean other) {
        return Integer.parseInt(other.level) - Integer.parseInt(level);
    }
}
