/*
 * Wraps a list of LimenSettingBean items, each a category and name pair.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

public class LimenSetttingObj {
    public List<LimenSettingBean> itemList;
}
