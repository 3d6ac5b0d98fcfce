/*
 * Holds one device's measurement snapshot: identity, branch count, time, Wi-Fi status, environment
 * readings, electrical values and lamp states. Unlike DeviceMonitorSpecBean, its multi-word fields
 * use camelCase names such as activePowerVal and lineTemp. It also adds deviceId, wifiStatus and
 * deviceName, and drops pno, dtype, uid and alarmtype.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * MQTT推送设备状态 单独设备
 */
public class DeviceMonitorSpecBeanNot4Query {

    /**
     * 设备编号
     **/
    public String deviceNo;
    /**
     * 设备id
     **/
    public String deviceId;

    /**
     * 支路数
     **/
    public String dsub;
    /**
     * 时间
     **/
    public String time;


    /**
     * wifi在线状态 0 离线  1在线
     **/
    public String wifiStatus;


    public String temperature;
    public String humidity;
    public String frequency;

    public String voltage;
    //三相功率求和
    public String activePowerVal;
    //拟合电压有功总
    public String activePowerTotal;
    /**
     * 电流
     **/
    public String current;
    public String leakage;
    public String lineTemp;

    /**
     * 功率因素组成List字符串  无单位
     */
    public String powerFactor;


    /**
     * 各相电能值  有功功率求和
     */
    public String powerVal;
    /**
     * 拟合电压各相无功用电量
     **/
    public String reactivePowerVal;
    public String reactivePowerTotal;

    /**
     * Reuses LampListBean, the same lamp type DeviceMonitorSpecBean holds.
     */
    public List<LampListBean> lampList;


    public String deviceName;
}
