/*
 * A pushed message record with device identity and type, message id, title, content, time and
 * phase. Extra params are held as a map of string keys to string values.
 */
package com.welvirio.welvirio4android.bean;

import java.util.Map;

/**
 * MQTT推送消息
 **/
public class MqttMsgEntity{
    public String deviceId;
    //消息id
    public String msgId;
    //消息参数
    public Map<String,String> params;
    //消息日期
    public String time;
    //设备名称
    public String deviceName;
    public String deviceType;
    /**
     * 设备编号
     **/
    public String deviceNo;
    public String msgTitle;
    //消息内容
    public String msgContent;

    public String phase;
}
