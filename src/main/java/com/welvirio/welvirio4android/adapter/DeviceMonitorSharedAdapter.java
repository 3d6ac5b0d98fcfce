/*
 * Lists groups of shared devices for remote monitoring, one row per group, each with a group name,
 * up to eight device cells and a link to a full list. The groups live in the base adapter's list.
 * setDeviceMonitorStateObj copies live status from a monitor state object into the sub devices of
 * those groups and then redraws. getItemView reuses or inflates a row and binds it through the
 * ViewHolder. It hands each cell to DeviceHelper.showItemCell with the group's whole device list
 * and an index, and wires the link to open DeviceAllUserSharedListActivity for that group's owner.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceAllUserSharedListActivity;
import com.welvirio.welvirio4android.bean.DeviceMonitorStateObj;
import com.welvirio.welvirio4android.bean.DeviceSharedListObject;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;

/**
 * 远程共享 共享用户显示
 */
public class DeviceMonitorSharedAdapter extends MyBaseAdapter<DeviceSharedListObject.DeviceSharedGroupListObj> {

    public DeviceMonitorSharedAdapter(Context context) {
        super(context);
    }

    /**
     * Matches each sub device of each group against the state lists by deviceNo and overwrites its
     * status fields in place. When the list holds groups, deviceMonitorStateObj, its masterList
     * and subList, each group's subDeviceList and each deviceNo must be non-null, because all of
     * them are used without checks. When several entries share a deviceNo, the last one wins. If
     * ListUtils.isNotEmpty rejects the list, nothing is touched and no redraw is requested.
     */
    public void setDeviceMonitorStateObj(DeviceMonitorStateObj deviceMonitorStateObj) {
        if (ListUtils.isNotEmpty(mList)) {
            for (DeviceSharedListObject.DeviceSharedGroupListObj groupListObj : mList) {
                for (SubDeviceListBean subDeviceListBean : groupListObj.subDeviceList) {
                    for (DeviceMonitorStateObj.MasterListBean masterListBean : deviceMonitorStateObj.masterList) {
                        if (subDeviceListBean.deviceNo.equals(masterListBean.deviceNo)) {
                            subDeviceListBean.wifiStatus = masterListBean.wifiStatus;
                            subDeviceListBean.countAlert = masterListBean.countAlert;
                            subDeviceListBean.countOnline = masterListBean.countOnline;
                            subDeviceListBean.countTotal = masterListBean.countTotal;
                        }
                    }

                    // This pass runs after the masterList pass, so for a deviceNo present in both
                    // lists its wifiStatus replaces the master value. The counts copied from the
                    // master entry are kept.
                    for (DeviceMonitorStateObj.SubListBean subListBean : deviceMonitorStateObj.subList) {
                        if (subDeviceListBean.deviceNo.equals(subListBean.deviceNo)) {
                            subDeviceListBean.wifiStatus = subListBean.wifiStatus;
                            subDeviceListBean.alertStatus = subListBean.alertStatus;
                        }
                    }
                }

            }
            // Requests one redraw after every group is updated, not one per match.
            notifyDataSetChanged();
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse. The holder is stored in the
        // view's tag, so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_shared_monitor_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click listener below captures this value and is replaced on every bind, so a
        // recycled row always opens the group it currently shows.
        final DeviceSharedListObject.DeviceSharedGroupListObj groupListObj = mList.get(position);

        if (groupListObj != null) {
            // TextUtils.isEmpty is true for null or "", so groups without a userId show neither
            // the name header nor the divider.
            if (TextUtils.isEmpty(groupListObj.userId)){
                holder.mGroupNameTv.setVisibility(View.GONE);
                holder.mDividerGrayView.setVisibility(View.GONE);
            }else {
                holder.mGroupNameTv.setVisibility(View.VISIBLE);
                holder.mDividerGrayView.setVisibility(View.VISIBLE);
                holder.mGroupNameTv.setText(groupListObj.groupName);
            }

            // A group shows at most eight cells, in two rows of four. Indices 0 to 3 are always
            // passed, even for groups with fewer devices. showItemCell receives the whole list
            // plus the index. An empty list hides the cells, second row and link of a recycled row.
            if (groupListObj.subDeviceList != null) {
                DeviceHelper.getInstance().showItemCell(mContext, holder.mD1, groupListObj.subDeviceList, 0);
                DeviceHelper.getInstance().showItemCell(mContext, holder.mD2, groupListObj.subDeviceList, 1);
                DeviceHelper.getInstance().showItemCell(mContext, holder.mD3, groupListObj.subDeviceList, 2);
                DeviceHelper.getInstance().showItemCell(mContext, holder.mD4, groupListObj.subDeviceList, 3);
                // Example: with 6 devices, cells 0 to 3 are filled, the second row is shown and
                // indices 4 to 7 are passed, of which 6 and 7 lie past the list end. With exactly
                // 4 devices the second row is hidden.
                if (groupListObj.subDeviceList.size() > 4) {
                    holder.mRow2Layout.setVisibility(View.VISIBLE);
                    DeviceHelper.getInstance().showItemCell(mContext, holder.mD5, groupListObj.subDeviceList, 4);
                    DeviceHelper.getInstance().showItemCell(mContext, holder.mD6, groupListObj.subDeviceList, 5);
                    DeviceHelper.getInstance().showItemCell(mContext, holder.mD7, groupListObj.subDeviceList, 6);
                    DeviceHelper.getInstance().showItemCell(mContext, holder.mD8, groupListObj.subDeviceList, 7);
                } else {
                    holder.mRow2Layout.setVisibility(View.GONE);
                }

                // The link appears only when there are more devices than the eight cells can hold.
                // For example, 9 devices fill all eight cells and show the link, while 8 devices
                // hide it.
                if (groupListObj.subDeviceList.size() > 8) {
                    holder.mLayoutMore.setVisibility(View.VISIBLE);
                } else {
                    holder.mLayoutMore.setVisibility(View.GONE);
                }

            }

        }

        // The listener is set on every bind, even while the link is hidden. It passes the group's
        // userId and groupName to the activity.
        holder.mLayoutMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("OWNER_ID", groupListObj.userId);
            bundle.putString("device_name", groupListObj.groupName);
            IntentUtil.startActivity(mContext, DeviceAllUserSharedListActivity.class, bundle);
        });

        return convertView;
    }


    /**
     * Holds one row's views so getItemView can take them from the tag instead of searching the
     * layout on each bind.
     */
    static
    class ViewHolder {
        @BindView(R.id.group_name_tv)
        TextView mGroupNameTv;
        @BindView(R.id.device_imgv_status)
        ImageView mDeviceImgvStatus;
        @BindView(R.id.wifi_status_imgv)
        ImageView mWifiStatusImgv;
        @BindView(R.id.divider_gray_view)
        View mDividerGrayView;

        @BindView(R.id.more_tv)
        TextView mLayoutMore;
        @BindView(R.id.row1_layout)
        LinearLayout mRow1Layout;
        @BindView(R.id.row2_layout)
        LinearLayout mRow2Layout;
        @BindView(R.id.d1)
        View mD1;
        @BindView(R.id.d2)
        View mD2;
        @BindView(R.id.d3)
        View mD3;
        @BindView(R.id.d4)
        View mD4;
        @BindView(R.id.d5)
        View mD5;
        @BindView(R.id.d6)
        View mD6;
        @BindView(R.id.d7)
        View mD7;
        @BindView(R.id.d8)
        View mD8;

        /**
         * Runs once per row, when the row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
