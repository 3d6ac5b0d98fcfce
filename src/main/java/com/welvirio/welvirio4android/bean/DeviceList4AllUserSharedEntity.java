/*
 * Holds one device's identity with Wi-Fi, share and alert flags, plus int counters for total,
 * online, offline, timer, countdown and alert. Nothing here keeps the counters consistent with one
 * another.
 */
package com.welvirio.welvirio4android.bean;

/**
 * pop 的组信息和对应设备信息
 **/
public class DeviceList4AllUserSharedEntity {
    public String deviceId;
    public String deviceNo;
    public String deviceName;
    /**
     * wifi在线状态（0：表示离线，1：表示在线）
     */
    public int wifiStatus;
    /**
     * 1:共享设备，如果是 -1 表示是自己的设备
     **/
    public int shareStatus;
    /**
     * 告警状态（0：表示正常，1：表示告警 ）
     **/
    public int alertStatus;
    public int countTotal;
    public int countOnline;
    public int countOffline;
    public int countTimer;
    public int countCountdown;
    public int countAlert;


}
