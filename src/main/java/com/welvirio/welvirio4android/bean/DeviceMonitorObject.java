/*
 * Holds one page of device monitor rows as paging fields plus GridModelBean entries. Each row
 * carries group, device identity, image, status flags and counters, and nests its sub-devices as
 * SubDeviceListBean entries.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class DeviceMonitorObject {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;
    public List<GridModelBean> gridModel;

    public static class GridModelBean {
        /**
         * 群组
         **/
        public String groupId;
        public String groupName;
        /**
         * 设备基本信息
         **/
        public String deviceId;
        public String deviceNo;
        public String deviceName;
        public String productImageUrl;
        public int wifiStatus;
        public int shareStatus;
        public int alertStatus;
        public int countOnline;
        public int countTotal;
        public int countOffline;
        public int countAlert;
        public int countTimer;
        public int countCountdown;
        /**
         * Held apart from subDeviceList; nothing here forces it to equal that list's size.
         */
        public int subDeviceCount;

        /**
         * 从机信息
         **/
        public List<SubDeviceListBean> subDeviceList;
    }
}
