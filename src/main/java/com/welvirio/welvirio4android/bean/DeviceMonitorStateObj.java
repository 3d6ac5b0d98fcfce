/*
 * Reports device states split into master and sub-device lists. Master entries add total, online
 * and alert counters to the deviceNo, Wi-Fi and alert flags that both entry types share.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 *  设备状态
 */
public class DeviceMonitorStateObj {
    public List<MasterListBean> masterList;
    //非主机  从机
    public List<SubListBean> subList;


    public static class MasterListBean {
        public String deviceNo;
        public int wifiStatus;
        public int alertStatus;
        public int countTotal;
        public int countOnline;
        public int countAlert;
    }

    public static class SubListBean {
        public String deviceNo;
        public int wifiStatus;
        public int alertStatus;
    }
}
