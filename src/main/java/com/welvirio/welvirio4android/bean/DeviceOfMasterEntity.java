/*
 * A device entry under a master: identity, image, alert, Wi-Fi and share flags, group name, and
 * countdown, online, total, offline, alert and timer counters.
 */
package com.welvirio.welvirio4android.bean;

/**
 * Master下  设备信息
 */
public class DeviceOfMasterEntity {
    public String deviceId;
    public String deviceNo;
    public String deviceName;
    public String productImageUrl;
    public int alertStatus;
    public int wifiStatus;
    public int shareStatus;
    public String groupName;
    public int countCountdown;
    public int countOnline;
    public int countTotal;
    public int countOffline;
    public int countAlert;
    public int countTimer;
}
