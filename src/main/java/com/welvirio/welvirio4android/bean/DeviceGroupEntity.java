/*
 * A Serializable group reference holding only a group id and a group name.
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;

/**
 * 所选群组设备
 **/
public class DeviceGroupEntity implements Serializable {
    private static final long serialVersionUID = -7875563038187583629L;
    public String groupId;
    public String groupName;
}
