/*
 * Holds one page of DeviceMonitorSpecBean records for a device, type and branch. The paging data
 * gives totals, the current page, page size, and the top, previous, next and bottom page numbers.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class DeviceMonitorSpecListObj {
    /**
     * 设备编号
     **/
    public String deviceNo;
    /**
     * 设备类型
     **/
    public String dtype;
    /**
     * 时间
     **/
    public String time;

    /**
     * 总页数
     **/
    public int totalPages;
    public int bottomPage;
    public int previousPage;
    public int topPage;
    public int nextPage;
    /**
     * 总记录数
     **/
    public int totalRecords;
    /**
     * 当前页数
     **/
    public int pageNo;
    /**
     * 支路
     **/
    public String dsub;
    /**
     * 每页记录数
     **/
    public int pageSize;
    public List<DeviceMonitorSpecBean> list;
}
