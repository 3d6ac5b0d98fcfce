/*
 * A Serializable search hit with device, group and parent names. No serialVersionUID is declared,
 * so Java derives one from the class structure.
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;

/**
 * {"groupName":"","deviceId":"","deviceName":"","parentDeviceName":"","deviceNo":""},
 **/
public class ElecSearchDeviceEntry implements Serializable {
    public String groupName;
    public String deviceId;
    public String deviceName;
    public String parentDeviceName;
    public String deviceNo;
}
