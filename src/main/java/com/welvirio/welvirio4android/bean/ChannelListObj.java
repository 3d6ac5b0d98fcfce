/*
 * Wraps a list of relay entries, reusing the relay type nested in DeviceEntity.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class ChannelListObj {
    public List<DeviceEntity.RelayListBean> relayList;
}
