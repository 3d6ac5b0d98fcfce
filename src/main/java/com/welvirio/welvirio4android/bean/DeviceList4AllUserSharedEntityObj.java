/*
 * Wraps a list of device entries in the field groupDeviceList.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class DeviceList4AllUserSharedEntityObj {
    public List<DeviceList4AllUserSharedEntity> groupDeviceList;
}
