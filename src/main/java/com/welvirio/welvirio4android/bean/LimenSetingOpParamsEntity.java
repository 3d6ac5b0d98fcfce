/*
 * Holds a phase with lower and upper bound strings, a subset of LimenSetingOpEntity.
 */
package com.welvirio.welvirio4android.bean;

public class LimenSetingOpParamsEntity {
    public String phase;
    public String downValue;
    public String upValue;
}
