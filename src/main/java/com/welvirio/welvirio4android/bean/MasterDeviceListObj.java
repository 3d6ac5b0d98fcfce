/*
 * Lists groups, each with its id, name and the MasterDevice entries under it.
 */
package com.welvirio.welvirio4android.bean;

import java.util.List;

//【添加设备】选择主机弹框数据
public class MasterDeviceListObj {
    public List<GroupMasterListBean> groupMasterList;

    public static class GroupMasterListBean {


        public String groupId;
        public String groupName;
        public List<MasterDevice> masterList;
    }
}
