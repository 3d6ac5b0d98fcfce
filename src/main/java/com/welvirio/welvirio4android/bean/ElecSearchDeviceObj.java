/*
 * Holds one page of ElecSearchDeviceEntry hits with the usual paging counters.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class ElecSearchDeviceObj {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;
    public List<ElecSearchDeviceEntry> gridModel;
}
