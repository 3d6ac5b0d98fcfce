/*
 * A sub-device entry with id, number and name, Wi-Fi, share and alert flags, and total, online,
 * offline, timer, countdown and alert counters.
 */
package com.welvirio.welvirio4android.bean;

public class SubDeviceListBean {
    public String deviceId;
    public String deviceNo;
    public String deviceName;
    public int wifiStatus;
    public int shareStatus;
    public int alertStatus;
    public int countTotal;
    public int countOnline;
    public int countOffline;
    public int countTimer;
    public int countCountdown;
    public int countAlert;
}
