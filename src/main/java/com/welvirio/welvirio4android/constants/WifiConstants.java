/*
 * Three Chinese display labels for connection state: connected, connecting and not connected.
 */
package com.welvirio.welvirio4android.constants;

public class WifiConstants {

    public static final String WIFI_STATE_CONNECT = "已连接";
    public static final String WIFI_STATE_ON_CONNECTING = "正在连接";
    public static final String WIFI_STATE_UNCONNECT = "未连接";
}
