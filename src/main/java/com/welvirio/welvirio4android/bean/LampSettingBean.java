/*
 * A lamp settings entry with id, name and order number, but no status.
 */
package com.welvirio.welvirio4android.bean;

public class LampSettingBean {
    public String lampId;
    public String lampName;
    public int orderNum;
}
