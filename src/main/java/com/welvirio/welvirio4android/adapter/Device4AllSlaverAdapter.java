/*
 * Lays out sub devices four to a row, with DeviceHelper drawing each of a row's four cells from
 * the shared list at consecutive indices. setDeviceMonitorStateObj merges live status into the
 * held beans by device number and then refreshes the rows. getCount turns the item count into a
 * row count and returns one row even for an empty list.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceMonitorStateObj;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.utils.ListUtils;

public class Device4AllSlaverAdapter extends MyBaseAdapter<SubDeviceListBean> {
    /**
     * Cells per row, used by both getCount and getItemView. For example, the row at position 2
     * starts at list index 8.
     */
    public static final int mRowSize = 4;

    public Device4AllSlaverAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 设置设配的状态
     */
    public void setDeviceMonitorStateObj(DeviceMonitorStateObj state) {
        // With an empty list this does nothing, not even a refresh. Otherwise state, its
        // masterList and its subList must all be non-null. Each bean is checked against both
        // lists, so if a device number appears in both, wifiStatus ends up taken from the sub
        // list, which runs second.
        if(ListUtils.isNotEmpty(mList)) {
            for (SubDeviceListBean subDeviceListBean : mList) {
                for (DeviceMonitorStateObj.MasterListBean bean:state.masterList) {
                    // Every held bean's deviceNo must be non-null, since equals is called on it.
                    if (subDeviceListBean.deviceNo.equals(bean.deviceNo)) {
                        subDeviceListBean.wifiStatus = bean.wifiStatus;
                        subDeviceListBean.countAlert = bean.countAlert;
                        subDeviceListBean.countOnline = bean.countOnline;
                        subDeviceListBean.countTotal = bean.countTotal;
                    }
                }
                for (DeviceMonitorStateObj.SubListBean bean : state.subList) {
                    if (subDeviceListBean.deviceNo.equals(bean.deviceNo)) {
                        subDeviceListBean.wifiStatus = bean.wifiStatus;
                        subDeviceListBean.alertStatus = bean.alertStatus;
                    }
                }
            }
            // The view is refreshed once, after all beans are updated, not once per match.
            notifyDataSetChanged();
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_of_all_slaver_device, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the first list index of the row, e.g. position 1 covers indices 4 to 7. In a
        // partly filled last row, some of these indices are past the end of mList.
        int n = position * mRowSize ;

        DeviceHelper.getInstance().showItemCell(
                mContext,holder.mD1, mList, n,holder.line1);
        DeviceHelper.getInstance().showItemCell(
                mContext,holder.mD2, mList, n + 1,holder.line2);
        DeviceHelper.getInstance().showItemCell(
                mContext,holder.mD3, mList, n + 2,holder.line3);
        // The fourth cell is passed no divider, because the holder has only three dividers for its
        // four cells.
        DeviceHelper.getInstance().showItemCell(
                mContext,holder.mD4, mList, n + 3);

        return convertView;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            // Rows are the size divided by four, rounded up. For example, 9 items give 2 full rows
            // plus 1 for the leftover item, so 3. A null or empty list still yields 1 row, whose
            // cells get indices 0 to 3.
            int rowCount = mList.size() / mRowSize;
            if (mList.size() % mRowSize > 0) {
                rowCount++;
            }
            return rowCount;
        }
    }

    static class ViewHolder {
        @BindView(R.id.d1)
        LinearLayout mD1;
        @BindView(R.id.d2)
        LinearLayout mD2;
        @BindView(R.id.d3)
        LinearLayout mD3;
        @BindView(R.id.d4)
        LinearLayout mD4;
        @BindView(R.id.divider1)
        View line1;
        @BindView(R.id.divider2)
        View line2;
        @BindView(R.id.divider3)
        View line3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
