/*
 * Holds one page of MsgEntity messages; the paging fields report the current page, totals, start
 * row and page size.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class MsgObject {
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

    public List<MsgEntity> gridModel;


}
