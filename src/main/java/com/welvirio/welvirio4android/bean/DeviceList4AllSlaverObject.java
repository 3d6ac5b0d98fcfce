/*
 * Holds one page of sub-device entries, plus the current page, page count, total rows, start row
 * and page size.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class DeviceList4AllSlaverObject {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;
    public List<SubDeviceListBean> gridModel;
}
