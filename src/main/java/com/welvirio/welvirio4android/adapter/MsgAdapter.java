/*
 * Shows messages one per row: an image loaded by Glide, title, receive time, content, device id, a
 * coloured transfer state and an unread marker. The state's text and colour come from
 * transitionState and the marker from messageStatus.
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
import com.welvirio.welvirio4android.bean.MsgEntity;
import com.welvirio.welvirio4android.utils.DateUtil;

public class MsgAdapter extends MyBaseAdapter<MsgEntity> {
    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_msg, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MsgEntity msgEntity = mList.get(position);
        // The image is center-cropped and then given rounded corners of radius 20, with the
        // placeholder drawable shown while it loads.
        Glide.with(mContext).load(msgEntity.productImageUrl).transform(new CenterCrop(),new RoundedCorners(20)).placeholder(R.drawable.device_monitor_place).into(viewHolder.mImgv);
        viewHolder.mMsgTitleTv.setText(msgEntity.messageTitle);
        viewHolder.mDateTv.setText(DateUtil.formatDate2yyyy_mm_ddWithHHmmss(msgEntity.messageReceivTime));
        viewHolder.mMsgContentTv.setText(msgEntity.messageContent);
        // The label prefix reads "Device ID:".
        viewHolder.mDeviceIdTv.setText("设备ID:"+msgEntity.deviceId);
        // The four known states are accepted, rejected, awaiting confirmation and cancelled:
        // accepted is blue, awaiting confirmation orange, and rejected and cancelled both color
        // b66. Any other value leaves the view's visibility and colour as they were, which on a
        // recycled row is whatever its previous message set.
        if("已接受".equals(msgEntity.transitionState)){
            viewHolder.mMsgStateTv.setVisibility(View.VISIBLE);
            viewHolder.mMsgStateTv.setTextColor(mContext.getResources().getColor(R.color.main_blue_text_color));
        } else if("已拒绝".equals(msgEntity.transitionState)){
            viewHolder.mMsgStateTv.setVisibility(View.VISIBLE);
            viewHolder.mMsgStateTv.setTextColor(mContext.getResources().getColor(R.color.b66));
        }else if("待确认".equals(msgEntity.transitionState)){
            viewHolder.mMsgStateTv.setVisibility(View.VISIBLE);
            viewHolder.mMsgStateTv.setTextColor(mContext.getResources().getColor(R.color.orange));
        }else if("已取消".equals(msgEntity.transitionState)){
            viewHolder.mMsgStateTv.setVisibility(View.VISIBLE);
            viewHolder.mMsgStateTv.setTextColor(mContext.getResources().getColor(R.color.b66));
        }
        // A messageStatus of "0" shows the unread marker; any other value, null included, hides it
        // with GONE so it takes no space.
        if("0".equals(msgEntity.messageStatus)){
            viewHolder.mMsgUnreadImgv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mMsgUnreadImgv.setVisibility(View.GONE);

        }
        // The state text is set for every row after the colour choice, so an unknown state still
        // shows its raw text.
        viewHolder.mMsgStateTv.setText(msgEntity.transitionState);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.msg_title_tv)
        TextView mMsgTitleTv;
        @BindView(R.id.date_tv)
        TextView mDateTv;
        @BindView(R.id.imgv)
        ImageView mImgv;
        @BindView(R.id.msg_content_tv)
        TextView mMsgContentTv;
        @BindView(R.id.device_id_tv)
        TextView mDeviceIdTv;
        @BindView(R.id.msg_state_tv)
        TextView mMsgStateTv;
        @BindView(R.id.msg_unread_imgv)
        ImageView mMsgUnreadImgv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
