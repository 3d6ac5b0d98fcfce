/*
 * Holds one page of DeviceUnsetBean entries; the paging fields give the current page, total pages
 * and rows, start row and page size.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * 未关联设备列表
 */
public class DeviceUnsetObject {
    public int currentPage;
    /**
     * 总页数
     **/
    public int totalPage;
    /**
     * 总记录数
     **/
    public int totalRow;
    /**
     * 起始记录
     **/
    public int startRow;
    /**
     * 每页记录数
     **/
    public int pageRow;
    public List<DeviceUnsetBean> gridModel;


}
