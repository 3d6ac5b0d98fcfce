/*
 * One sharing record linking a share id to a device, its image, share content and a status string.
 */
package com.welvirio.welvirio4android.bean;

/**
 * 设备共享详情
 */
public class DeviceSharedEntity {

    /**
     * 共享群组编号
     **/
    public String shareId;
    public String deviceId;
    public String deviceName;
    public String productImageUrl;
    public String shareContent;
    /**
     * 共享状态（0：取消共享，1：共享）
     **/
    public String shareStatus;

}
