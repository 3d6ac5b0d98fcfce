/*
 * Holds one page of DeviceGroupEntity groups with the current page, totals, start row and page
 * size.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class GroupListObject {
    public int currentPage;
    public int totalPage;
    public int totalRow;
    public int startRow;
    public int pageRow;

    public List<DeviceGroupEntity> gridModel;
}
