/*
 * Pairs a list of threshold items with one warning name string.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

/**
 * 上下限设置项及告警类名
 */
public class LimenSpecItemOpObj {
    public List<LimenSetingOpEntity> targetList;
    public String targetWarning;
}
