/*
 * Lazily created singleton that supplies the default Wi‑Fi name and password, chosen by
 * CommonConstants.ENV, and the default socket IP, which the "device.ip" system property can
 * override.
 */
package com.welvirio.welvirio4android.helper;

import com.welvirio.welvirio4android.constants.CommonConstants;

public class AppHelper {

    private static volatile AppHelper instance;

    private AppHelper() {
    }


    /**
     * Double-checked locking on a volatile field: the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceHelper.class) {
                if (instance == null) {
                    instance = new AppHelper();
                }
            }
        }
        return instance;
    }


    /**
     * ENV is "RELEASE", not "XING", so the else value is always returned. The same holds for
     * getDefaultWifiPwd.
     */
    public String getDefaultWifi() {
        if (CommonConstants.ENV.equals("XING")) {
            return "xingxingWifi";
        } else {
            return "ipgogo";
        }

    }
    public String getDefaultWifiPwd() {
        if (CommonConstants.ENV.equals("XING")) {
            return "<ALT_WIFI_PASSWORD>";
        } else {
            return "<DEFAULT_WIFI_PASSWORD>";
        }

    }

    /**
     * Returns the "device.ip" system property when it is set, otherwise
     * CommonConstants.SOCKET_IP_RELEASE.
     */
    public String getDefaultSocketIp() {
        return System.getProperty("device.ip", CommonConstants.SOCKET_IP_RELEASE);
    }


}
