package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * 监测数据
 */
public class DeviceMonitorSpecBean {

    /**
     * 设备编号
     **/
    public String pno;

    /**
     * Names use snake_case such as line_temp, unlike the camelCase of
     * DeviceMonitorSpecBeanNot4Query, so the two beans are not interchangeable.
     */
    public String deviceNo;
    /**
     * 支路数
     **/
    public String dsub;
    /**
     * 设备类型
     **/
    public String dtype;
    /**
     * 用户id
     **/
    public String uid;
    /**
     * 时间
     **/
    public String time;

    public String temperature;
    public String humidity;
    public String frequency;
    /**
     * 电压  按位置组成List字符串  unit：V 有功功率： 按位置组成List字符串  unit：W
     */
    public String voltage;
    /**
     * voltage, current and the power fields are list strings, not numbers, and must be parsed
     * before use.
     */
    public String active_power_val;
    /**
     * 电流组成List字符串 相关漏电流组成List字符串  unit:mA 线温组成List字符串   unit:°C 空开状态
     */
    public String current;
    public String leakage;
    public String line_temp;
    public String alarmtype;
    /**
     * 功率因素组成List字符串  无单位
     */
    public String power_factor;

    /**
     * 各相电能值  有功功率求和
     */
    public String power_val;

    /*拟合电压有功总
    */
    public String active_power_total;

    /*拟合电压总无功1
    */
    public String reactive_power_total;

    /**
     * 拟合电压各相无功用电量
     **/
    public String reactive_power_val;


    /**
     * Shares LampListBean, where status 0 means open and 1 means closed.
     */
    public List<LampListBean> lampList;
}
