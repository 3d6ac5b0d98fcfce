/*
 * An empty class that declares no fields or methods of its own.
 */
package com.welvirio.welvirio4android.bean;

public class DeviceMonitorEntity {
}
