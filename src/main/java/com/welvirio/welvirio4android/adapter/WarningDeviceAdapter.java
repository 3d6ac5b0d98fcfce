/*
 * Shows device warning messages as list rows with an image, device name, fault name, message text,
 * received time and an unread marker. getItemView reuses a row's tagged ViewHolder or inflates and
 * binds a new row, then reads the WarningBean at that position from the inherited mList. The
 * product image loads through Glide, and the unread marker depends only on messageStatus.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.WarningListObject;
import com.welvirio.welvirio4android.utils.DateUtil;

public class WarningDeviceAdapter extends MyBaseAdapter<WarningListObject.WarningBean> {
    public WarningDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row's root gets no layout params from the
            // list, unlike the timer list, which passes its parent.
            convertView = mLayoutInflater.inflate(R.layout.device_warning_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WarningListObject.WarningBean warningBean = mList.get(position);

        // Glide center-crops the image, then rounds its corners with a radius of 20 pixels. The
        // placeholder shows while the image loads. A new load into a recycled ImageView replaces
        // that view's earlier request.
        Glide.with(mContext).load(warningBean.productImageUrl)
                .transform(new CenterCrop(), new RoundedCorners(20) )
                .placeholder(R.drawable.device_monitor_place)
                .into(holder.mImgv);
        holder.mDeviceNameTv.setText(warningBean.deviceName);
        holder.mFaultTypeTv.setText(warningBean.messageFaultName);
        holder.mWarning2Tv.setText(warningBean.messageContent);
        // The received time goes through DateUtil for display as a date with hours, minutes and
        // seconds.
        holder.mDateTtv.setText(DateUtil.formatDate2yyyy_mm_ddWithHHmmss(warningBean.messageReceivTime));
        // Only a status of "0" shows the unread marker. Calling equals on the literal means a null
        // status hides the marker instead of throwing.
        if("0".equals(warningBean.messageStatus))
        {
            holder.mMsgUnreadImgv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mMsgUnreadImgv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.device_name_tv)
        TextView mDeviceNameTv;
        @BindView(R.id.date_ttv)
        TextView mDateTtv;
        @BindView(R.id.imgv)
        ImageView mImgv;
        @BindView(R.id.fault_type_tv)
        TextView mFaultTypeTv;
        @BindView(R.id.warning2_tv)
        TextView mWarning2Tv;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.msg_unread_imgv)
        ImageView mMsgUnreadImgv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
