/*
 * Holds one page of DeviceSharedEntity records with the current page, totals, start row and page
 * size.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/*
* 共享设备数据
* */
public class DeviceSharedObj {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;

    public List<DeviceSharedEntity> gridModel;
}
