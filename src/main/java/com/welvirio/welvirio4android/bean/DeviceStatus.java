package com.welvirio.welvirio4android.bean;

/**
 * deviceState is a String, so its coded values are compared as text, not as numbers.
 */
public class DeviceStatus {
    /** deviceState: 设备状态 (0：未链接 0x00：命令接受中  0xfd:设备确认接受指令等待mqtt获取指令  fe:命令已执行并等待mqtt获取最终结果)*/
    public String deviceState;
}
