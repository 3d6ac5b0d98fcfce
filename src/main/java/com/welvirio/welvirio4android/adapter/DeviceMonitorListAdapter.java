/*
 * List adapter for main-device items in a realtime monitor. Each row shows an optional group
 * header, total, online and alert counts, a device image, a status overlay and up to six
 * sub-device cells or a "more" link. setDeviceMonitorStateObj copies a status snapshot into the
 * existing items in mList, matching them by deviceNo, then asks the list to redraw. getItemView
 * reads the same fields back. Rows are recycled, so every visibility decision in getItemView sets
 * both the shown and the hidden case. Click handlers read the bean at click time and so see later
 * status updates.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceMonitorDetailActivity;
import com.welvirio.welvirio4android.activity.DeviceOfAllSlaverListActivity;
import com.welvirio.welvirio4android.bean.DeviceMonitorObject;
import com.welvirio.welvirio4android.bean.DeviceMonitorStateObj;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * @Package: com.welvirio.welvirio4android.adapter
 * @ClassName: DeviceMonitorListAdapter
 */
public class DeviceMonitorListAdapter extends MyBaseAdapter<DeviceMonitorObject.GridModelBean> {

    /**
     * 根据设备监控状态更新列表数据
     *
     * @param obj 设备监控状态对象
     */
    public void setDeviceMonitorStateObj(DeviceMonitorStateObj obj) {
        // An empty or null list skips the merge and the refresh entirely.
        if (ListUtils.isNotEmpty(mList)) {
            for (DeviceMonitorObject.GridModelBean model : mList) {
                // The check sits inside the loop, so with a null snapshot or no master entries it
                // returns on the first item. Nothing is updated and notifyDataSetChanged is not
                // reached.
                if (obj == null || ListUtils.isEmpty(obj.masterList)) return;
                // 1.获取主设备
                for (DeviceMonitorStateObj.MasterListBean masterListBean : obj.masterList) {
                    // Every master entry is compared with this model's deviceNo, and snapshot
                    // entries need a non-null deviceNo. With duplicate matches, the last one's
                    // values win.
                    if (masterListBean.deviceNo.equals(model.deviceNo)) {

                        // The fields are written into the list element itself, so views and click
                        // handlers built from this bean see the new values.
                        model.alertStatus = masterListBean.alertStatus;
                        model.wifiStatus = masterListBean.wifiStatus;
                        model.countAlert = masterListBean.countAlert;
                        model.countOnline = masterListBean.countOnline;
                        model.countTotal = masterListBean.countTotal;
                    }

                }
                // 2.获取子设备
                for (DeviceMonitorStateObj.SubListBean subListBean : obj.subList) {
                    // Every snapshot sub entry is compared against every sub device of this model.
                    // Here obj.subList and model.subDeviceList must both be non-null.
                    for (SubDeviceListBean subDeviceListBean : model.subDeviceList) {
                        if (subListBean.deviceNo.equals(subDeviceListBean.deviceNo)) {
                            // Only the Wi-Fi and alert status are copied for sub devices; the
                            // counts are not.
                            subDeviceListBean.wifiStatus = subListBean.wifiStatus;
                            subDeviceListBean.alertStatus = subListBean.alertStatus;
                        }
                    }
                }

            }
            // Called once, after all models are merged, so the list redraws a single time.
            notifyDataSetChanged();

        }
    }

    public DeviceMonitorListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // The holder is created only for a fresh view and read back from the tag on reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_realtime_monitor_device, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the click lambdas below refer to this row's bean, not to a later
        // position.
        final DeviceMonitorObject.GridModelBean bean = mList.get(position);

        // 设置组名
        if (TextUtils.isEmpty(bean.groupName)) {
            // The divider and the group title are hidden together; a recycled row that had a group
            // must lose both.
            viewHolder.mGroupNameTv.setVisibility(View.GONE);
            viewHolder.mDividerGrayView.setVisibility(View.GONE);
        } else {
            viewHolder.mGroupNameTv.setVisibility(View.VISIBLE);
            viewHolder.mDividerGrayView.setVisibility(View.VISIBLE); //有组名的时候才显示分割线
            viewHolder.mGroupNameTv.setText(bean.groupName);
        }

        // 主设备相关信息展示
        viewHolder.mDeviceCountTv.setText(String.valueOf(bean.countTotal));
        // The counts are shown as plain numbers; nothing is computed from them here.
        viewHolder.mDeviceOnlineCountTv.setText(String.valueOf(bean.countOnline));
        viewHolder.mDeviceWarningCountTv.setText(String.valueOf(bean.countAlert));
        // 加载设备图像
        Glide.with(mContext)
                .load(bean.productImageUrl)
                .transform(new CenterCrop(), new RoundedCorners(20))
                .placeholder(R.drawable.device_monitor_place).
                into(viewHolder.mImgvMainDevice);

        // 初始化设备状态
        if(bean.wifiStatus == 1){
            // Overlay rule: wifiStatus 1 with alertStatus 0 shows no overlay, wifiStatus 1 with
            // alertStatus 1 shows the alert image, and any other wifiStatus shows the offline
            // image.
            viewHolder.mDeviceOffline.setVisibility(View.GONE);
            // 设备报警
            if(bean.alertStatus == 1){
                // The hide above is overridden here, so an online but alerting device still shows
                // an overlay.
                viewHolder.mDeviceOffline.setVisibility(View.VISIBLE);
                viewHolder.mDeviceOffline.setBackgroundResource(R.drawable.device_alert_imgv);
            }
        }else{
            viewHolder.mDeviceOffline.setVisibility(View.VISIBLE);
            viewHolder.mDeviceOffline.setBackgroundResource(R.drawable.device_offline_imgv);
        }

        // 跳转至设备详细页面
        viewHolder.mMainDeviceFramelayout.setOnClickListener(v -> {
            // This reads the current wifiStatus when tapped, so a device that went offline after
            // binding shows a toast instead of opening the detail page.
            if (bean.wifiStatus == 0) {
                ToastUtils.showShortToast(mContext, "设备已掉线!");
                return;
            }
            // The detail page receives the main device's id and name.
            DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(mContext, bean.deviceId, bean.deviceName);
        });

        // 主设备网络状态
        if (bean.wifiStatus == 0) { // 主设备离线
            // The network icon is chosen separately from the overlay. 0 gives main_device_net and
            // 1 gives main_device_net_on.
            viewHolder.mMainDeviceWifiStatusImgv.setImageResource(R.drawable.main_device_net);
        } else if (bean.wifiStatus == 1) { // 主设备在线
            viewHolder.mMainDeviceWifiStatusImgv.setImageResource(R.drawable.main_device_net_on);
        }
        // 设备名称
        viewHolder.mTvMainDeviceNo.setText(bean.deviceName);

        // 设置从设备图像和状态
        if(!ListUtils.isEmpty(bean.subDeviceList)){
            // 可能会有重用的问题 隐藏视图和显示视图
            viewHolder.mSubDeviceItemSpace.setVisibility(View.GONE);
            // The content is shown and the spacer hidden, the reverse of the else branch below.
            viewHolder.mSubDeviceItemContent.setVisibility(View.VISIBLE);
            // 重用的时候要控制进行
            if(bean.subDeviceList.size() > 2){
                // Divider k is shown when the list has more than k+1 entries. With 3 sub devices
                // only divider1 shows; with 6 or more, all four show.
                viewHolder.mLine1.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mLine1.setVisibility(View.GONE);
            }
            if(bean.subDeviceList.size() > 3){
                viewHolder.mLine2.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mLine2.setVisibility(View.GONE);
            }
            if(bean.subDeviceList.size() > 4){
                viewHolder.mLine3.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mLine3.setVisibility(View.GONE);
            }
            if(bean.subDeviceList.size() > 5){
                viewHolder.mLine4.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mLine4.setVisibility(View.GONE);
            }

            // 前5个展现在主设备之下
            DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD1, bean.subDeviceList, 0);
            // Cells d1 to d5 take list indexes 0 to 4, in order, through DeviceHelper.
            DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD2, bean.subDeviceList, 1);
            DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD3, bean.subDeviceList, 2);
            DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD4, bean.subDeviceList, 3);
            DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD5, bean.subDeviceList, 4);
            // 第6个特殊处理
            if (bean.countTotal == 7) {
                // The sixth slot is chosen by countTotal, not by the list size. For example,
                // countTotal 7 fills d6 from index 5 and hides "more".
                viewHolder.mD6.setVisibility(View.VISIBLE);
                viewHolder.mMoreLayout.setVisibility(View.GONE);
                DeviceHelper.getInstance().showItemCell(mContext, viewHolder.mD6, bean.subDeviceList, 5);
            } else if (bean.countTotal > 7) {
                // When countTotal is above 7, d6 is replaced by the "more" link.
                viewHolder.mD6.setVisibility(View.GONE);
                viewHolder.mMoreLayout.setVisibility(View.VISIBLE);
            } else { // bean.countTotal < 7
                // When countTotal is below 7, both are hidden, so a recycled row cannot keep a
                // stale d6 or "more" link.
                viewHolder.mD6.setVisibility(View.GONE);
                viewHolder.mMoreLayout.setVisibility(View.GONE);
            }
            // The listener is set on every bind so that it captures this row's bean. It opens the
            // list of all slave devices for this main device.
            viewHolder.mMoreLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", bean.deviceId); // 主设备ID
                bundle.putString("device_name", bean.deviceName); // 主设备名称
                // DeviceWatchType is passed as a Serializable under op_flag, alongside the id and
                // the name.
                bundle.putSerializable("op_flag", DeviceOfAllSlaverListActivity.DeviceWatchType.DEVICE_ALL_SLAVER); // 全部子设备
                IntentUtil.startActivity(mContext, DeviceOfAllSlaverListActivity.class, bundle); // 跳入全部从设备页面
            });
        }else{
            // 隐藏视图和显示视图
            viewHolder.mSubDeviceItemSpace.setVisibility(View.VISIBLE);
            // An empty or null sub-device list shows the blank spacer instead of the cell area.
            viewHolder.mSubDeviceItemContent.setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * Holds the row's views so that recycled rows skip the id lookups. The fields are filled by
     * ButterKnife through the _ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.device_count_tv)
        TextView mDeviceCountTv;
        @BindView(R.id.device_warning_count_tv)
        TextView mDeviceWarningCountTv;
        @BindView(R.id.group_name_tv)
        TextView mGroupNameTv; //组(区域)名称
        @BindView(R.id.device_online_count_tv)
        TextView mDeviceOnlineCountTv;
        @BindView(R.id.divider_gray_view)
        View mDividerGrayView;
        @BindView(R.id.r1_layout)
        LinearLayout mR1Layout;
        @BindView(R.id.r2_layout)
        LinearLayout mR2Layout;

        /**
         * Cells d1 to d6 are passed as plain Views to DeviceHelper.showItemCell.
         */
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
        @BindView(R.id.imgv_main_device)
        ImageView mImgvMainDevice; // 主设备图片
        @BindView(R.id.main_device_wifi_status_imgv)
        ImageView mMainDeviceWifiStatusImgv; // 主设备网络开关状态
        /**
         * The four dividers separate the sub-device cells; their visibility depends on the list
         * size.
         */
        @BindView(R.id.divider1)
        View mLine1;
        @BindView(R.id.divider2)
        View mLine2;
        @BindView(R.id.divider3)
        View mLine3;
        @BindView(R.id.divider4)
        View mLine4;
        @BindView(R.id.layout_more)
        LinearLayout mMoreLayout;
        @BindView(R.id.tv_main_device_no)
        TextView mTvMainDeviceNo; // 主设备名称
        @BindView(R.id.main_device_framelayout)
        FrameLayout mMainDeviceFramelayout; // 点击图像，可跳转
        @BindView(R.id.device_offline)
        View mDeviceOffline; // 主设备离线
        @BindView(R.id.sub_device_item_content)
        LinearLayout mSubDeviceItemContent; // 子设备展现主容器
        @BindView(R.id.sub_device_item_space)
        LinearLayout mSubDeviceItemSpace; // 若无子设备则显示该留白视图

        ViewHolder(View view) {
            // This fails when the row layout lacks any of the 25 bound ids.
            ButterKnife.bind(this, view);
        }
    }
}
