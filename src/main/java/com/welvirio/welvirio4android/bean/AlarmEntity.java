/*
 * Holds one alarm category with its count and percentage share; the sample's counts 4 and 1 give
 * 80 and 20.
 */
package com.welvirio.welvirio4android.bean;

/**
 {"countNum":4,"tagStr":"空开漏电","percentNum":80},
 {"countNum":1,"tagStr":"进线过载","percentNum":20}
 **/
public class AlarmEntity {
    public String countNum;
    public String tagStr;
    public float percentNum;
}
