/*
 * Holds one page of warning messages as paging fields plus WarningBean entries. Each entry gives
 * the message id, read state, fault type code and name, and the device it concerns. It also
 * carries the title, content, phase and receive time, all as strings.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * 告警消息
 */
public class WarningListObject {
    public int currentPage;
    /**
     * 总页数
     **/
    public int totalPage;
    /**
     * 总记录数
     **/
    public int totalRow;
    /**
     * 起始记录
     **/
    public int startRow;
    /**
     * 每页记录数
     **/
    public int pageRow;


    public List<WarningBean> gridModel;


    /**
     * Compared with MsgEntity, this entry adds messageFaultName and drops messageType and
     * transitionState. Its status and fault codes are strings, so compare them as text rather than
     * as numbers.
     */
    public static class WarningBean {
        /**
         * 消息编号
         **/
        public String messageId;
        /**
         * 消息状态（0：未读，1：已读）
         **/
        public String messageStatus;
        /**
         * 消息故障类型（目前主要是告警设备的故障类型：HB00001： 过流告警，HB00002：空开跳闸，HB00003：漏电告警,HB00004: 线温告警，HB00005: 设备过温,HB00006:断相,HB00007:超压告警）
         **/
        public String messageFaultType;
        /**
         * 消息故障类型名称
         **/
        public String messageFaultName;
        /**
         * 设备名称
         **/
        public String deviceName;
        /**
         * 设备类型
         **/
        public String deviceType;
        /**
         * 设备编号
         **/
        public String deviceNo;
        /**
         * 设备id
         **/
        public String deviceId;
        /**
         * 设备图片
         **/
        public String productImageUrl;
        /**
         * 消息标题
         **/
        public String messageTitle;
        /**
         * 消息内容
         **/
        public String messageContent;
        /**
         * A相 收到的长链接为 -00
         **/
        public String phase;
        /**
         * 消息接收时间
         **/
        public String messageReceivTime;

    }
}
