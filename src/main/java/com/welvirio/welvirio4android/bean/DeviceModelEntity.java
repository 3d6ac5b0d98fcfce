/*
 * A Serializable product model record with id, name, description and image URL, all kept as
 * strings.
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;

/**
 * modelList的入参bean
 **/
public class DeviceModelEntity implements Serializable {
    private static final long serialVersionUID = 6112243975834962100L;
    public String productId;
    public String productName;
    public String productDesc;
    public String productImageUrl;
}
