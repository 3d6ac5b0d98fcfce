/*
 * Wraps a list of LampSettingBean entries in the field lampList.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class LampSetttingObj {
    public List<LampSettingBean> lampList;
}
