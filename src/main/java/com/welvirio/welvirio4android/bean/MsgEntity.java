package com.welvirio.welvirio4android.bean;

public class MsgEntity {
    /**
     * All fields are Strings, so statuses and transitionState are compared as text.
     */
    public String messageId;
    public String messageType;
    public String messageStatus;
    /**
     * Holds the HB000xx codes listed in WarningListObject.WarningBean.
     */
    public String messageFaultType;
    //设备名称
    public String deviceName;
    //设备类型
    public String deviceType;
    /**
     * 设备编号
     **/
    public String deviceNo;
    //设备id
    public String deviceId;
    //设备图片
    public String productImageUrl;
    //消息标题
    public String messageTitle;
    //消息内容
    public String messageContent;
    /**
     * A相 收到的长链接为 -00
     **/
    public String phase;
    //转换动作状态  0 关    1 开
    public String transitionState;
    /**
     * 消息接收时间
     **/
    public String messageReceivTime;

}
