/*
 * Bundles a list of alarm category entries with a total count held as a BigDecimal.
 */
package com.welvirio.welvirio4android.bean;

import java.math.BigDecimal;
import java.util.List;

public class AlarmEntityObj {
    public List<AlarmEntity> dataList;
    public BigDecimal allNum;
}
