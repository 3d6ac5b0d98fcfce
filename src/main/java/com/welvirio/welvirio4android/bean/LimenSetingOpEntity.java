/*
 * One threshold item with type, unit, name and phase, and lower and upper bounds kept as strings.
 */
package com.welvirio.welvirio4android.bean;

public class LimenSetingOpEntity {
    public String targetType;
    public String targetUnit;
    public String targetItemName;
    public String downValue;
    public String upValue;
    public String targetDevicePhase;
}
