/*
 * One lamp with its id, name, circuit order number and an int on/off status.
 */
package com.welvirio.welvirio4android.bean;

public class LampListBean {
    public String lampId;
    public String lampName;
    //回路，路数
    public int orderNum;
    //0: 打开   1：关闭
    public int status;
}
