/*
 * Holds one page of share groups. Each group entry names the user shared to and the group, gives a
 * device count, and lists those devices as SubDeviceListBean entries.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class DeviceSharedListObject {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;
    public List<DeviceSharedGroupListObj> gridModel;

    public static class DeviceSharedGroupListObj {
        /**
         * 被共享人编号
         **/
        public String userId;
        /**
         * 共享群组名称
         **/
        public String groupName;
        /**
         * 共享设备数
         **/
        public int deviceNum;

        public List<SubDeviceListBean> subDeviceList;
    }
}
