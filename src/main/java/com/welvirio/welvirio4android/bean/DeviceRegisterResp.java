/*
 * Bundles a user record, a device record and a router version string.
 */
package com.welvirio.welvirio4android.bean;

public class DeviceRegisterResp {
    /**
     * User对象，用户信息
     **/
    public DeviceRegisterWarningUserInfo user;
    /**
     * Device对象，设备信息
     **/
    public DeviceEntity device;
    /**
     * 路由器版本信息
     **/
    public String router;
}
