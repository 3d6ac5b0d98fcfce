/*
 * Holds a single license code string.
 */
package com.welvirio.welvirio4android.bean;

/**
 * 授权码
 **/
public class LicenseCodeEntity {
    public String licenseCode;
}
