/*
 * A minimal device entry: id, number, name, image URL and int Wi-Fi status.
 */
package com.welvirio.welvirio4android.bean;

public class DeviceUnsetBean {
    public String deviceId;
    public String deviceNo;
    public String deviceName;
    public String productImageUrl;
    public int wifiStatus;
}
