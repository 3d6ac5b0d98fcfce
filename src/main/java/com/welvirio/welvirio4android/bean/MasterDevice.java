/*
 * Names a master device by its parent device id and display name.
 */
package com.welvirio.welvirio4android.bean;

/**
 * 主机信息
 */
public class MasterDevice {
    public String parentDeviceId;
    public String deviceName;
}
