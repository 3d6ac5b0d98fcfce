/*
 * Describes a device and its relays for a detail view: identity, Wi-Fi settings and status,
 * sharing info, phase and three power totals kept as strings. The nested RelayListBean adds a
 * status string and countdown fields for each relay.
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备通道信息
 */
public class DeviceMonitorDetailBean implements Serializable {
    private static final long serialVersionUID = -3953276314831038342L;

    public String produceManufacturer;
    public String deviceId;
    public String deviceNo;
    public String deviceName;
    public String deviceType;
    public String deviceWorkWifiName;
    public String deviceWorkWifiPwd;
    public String productVersion;
    public String deviceUseType;
    public List<RelayListBean> relayList;
    /**
     * Integer rather than int, so it can hold null; check for null before unboxing.
     */
    public Integer wifiStatus;
    /**
     * 共享群组用户名称
     **/
    public String sharePeople;
    //是否是共享设备
    public String isShareDevice;
    /**
     * 隔离检测   手动复位
     */
    public String phase;

    /**
     * 监测总功率
     **/
    public String monitorPower;

    /**
     * 查询总功率
     **/
    public String queryPower;
    /**
     * 回路总功率
     **/
    public String relayPower;


    /**
     * Unlike DeviceEntity.RelayListBean, relayStatus here is a String, so compare it as text.
     */
    public static class RelayListBean implements Serializable {
        private static final long serialVersionUID = -2247633358700138043L;
        public String relayId;
        public int relayNum;
        public String relayName;
        //0：关；有这个时候为:已完成:停止
        //1：开；已打完；运行
        public String relayStatus;

        //以下为倒计时参数
        public String countdown;
        //开、关以及没有动作
        public Integer countdownRelayStatus;
    }
}
