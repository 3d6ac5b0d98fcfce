/*
 * A threshold item with type, unit, name, device phase and an upper limit. Only upValue is
 * numeric, stored as an int.
 */
package com.welvirio.welvirio4android.bean;

/**
 *
 * {"targetType":"HB00010",
 * "targetUnit":"温度",
 * "targetItemName":"温度1",
 * "targetDevicePhase":"",
 * "upValue":"60"}
 *
 **/
public class LimenSpecItem {
    public String targetType;
    public String targetUnit;
    public String targetItemName;
    public String targetDevicePhase;
    public int upValue;
}
