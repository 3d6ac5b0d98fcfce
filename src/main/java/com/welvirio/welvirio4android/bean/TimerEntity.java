package com.welvirio.welvirio4android.bean;

import java.io.Serializable;

/**
 * 回路定时设置
 **/
public class TimerEntity implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable. The desc fields hold display
     * text and the timer fields hold the settings.
     */
    private static final long serialVersionUID = -4273348918543142209L;
    /**
     * 支路ID
     **/
    public String relayId;
    /**
     * 支路名称
     **/
    public String relayName;

    public String timerId;
    /**
     * 开启时间前缀
     **/
    public String timerStartTimePrefix;
    /**
     * 开启日时
     **/
    public String timerStartHhmm;
    /**
     * 关闭时间前缀
     **/
    public String timerStopTimePrefix;
    /**
     * 关闭时时间
     **/
    public String timerStopHhmm;
    /**
     * 执行频率
     **/
    public String timerExecFreq;
    /**
     * 自定义天数
     **/
    public String timerCustomizeDays;
    /**
     * 定时状态
     **/
    public String timerStatus;

    /**
     *  类型描述 ：如 开、关 、 根本无动作
     *   时间描述 ： 20:20~21:30,
     **/
    public String descType;

    /**
     * Holds the time range text, such as 20:20~21:30.
     */
    public String descTime;

    /**
     * 每周描述 ：每周一  、 一直  等
     */
    public String descFreq;
    public String descOper;


    //以下为 描述字段数据

    /**
     * 逗号分隔 循环  根据时间前缀 进行判读
     **/
    public String descTimerStartHhmm;

    /**
     * Pairs with descTimerStartHhmm. Both are comma-separated and are read against the time
     * prefixes.
     */
    public String descTimerStopHhmm;
}
