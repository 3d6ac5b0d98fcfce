/*
 * Describes one device: its group, identity, type, Wi-Fi credentials, version and parent device
 * name, with its relays as nested RelayListBean entries. RelayListBean is Serializable too, which
 * serializing a device with a non-null relay list requires.
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceEntity implements Serializable {
    /**
     * A fixed value keeps serialized forms readable after this class is recompiled.
     */
    private static final long serialVersionUID = 7914519151248843245L;
    //设备所属群组
    public String groupId;
    //设备所属群组名称
    public String groupName;
    public String produceManufacturer;
    public String deviceId;
    public String deviceType;
    public String deviceNo;
    public String deviceName;
    public String deviceWorkWifiName;
    public String deviceWorkWifiPwd;
    public String deviceUseType;
    public String productVersion;
    /**
     * 上级设备名称
     **/
    public String parentDeviceName;
    public List<RelayListBean> relayList;
    //三相模式-An.........；单相模式-总
    public String phase;

    public static class RelayListBean implements Serializable {
        private static final long serialVersionUID = -8329544649732144111L;
        public String relayId;
        public int relayNum;
        public String relayName;
        public int relayStatus;
    }
}
