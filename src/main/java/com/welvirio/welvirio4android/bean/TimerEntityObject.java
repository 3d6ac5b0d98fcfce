package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * <p>
 * 获取回路定时设置所包含的实体对象
 * 对象的属性名称：
 * currentPage：当前页，
 * totalPage:总页数，
 * totalRow:总记录数，
 * startRow：开始记录数
 * pageRow:页面最大记录数，
 * gridModel:返回设备的集合
 * </p>
 */
public class TimerEntityObject {
    /**
     * Page numbers and counts are ints, so a missing value reads as 0.
     */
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

    public List<TimerEntity> gridModel;

}
