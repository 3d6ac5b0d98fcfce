/*
 * Shows device share records, one row per DeviceSharedEntity, with the device name, product image,
 * share text and a status label. The status code string sets the label text, its color and whether
 * the cancel button shows. Tapping cancel runs cancel, which posts the record's share id while a
 * progress dialog is shown. On success it marks the entity cancelled and redraws the list.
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
import com.welvirio.welvirio4android.bean.DeviceSharedEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * 列表中状态
 * <p>
 * 待确认 0，共享成功 1，已拒绝 2，已取消 3
 * <p>
 *
 */
public class DeviceSharedAdapter extends MyBaseAdapter<DeviceSharedEntity> {

    public DeviceSharedAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the layout params declared
            // on the item layout's root.
            convertView = mLayoutInflater.inflate(R.layout.item_device_shared, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeviceSharedEntity entity = mList.get(position);

        holder.mMsgTitleTv.setText(entity.deviceName);

        // CenterCrop runs before RoundedCorners, so the image is first cropped to the view's shape
        // and the 20-pixel corners are then cut from the cropped result. The placeholder shows
        // until the load finishes.
        Glide.with(mContext).load(entity.productImageUrl)
                .transform(new CenterCrop(), new RoundedCorners(20))
                .placeholder(R.drawable.device_monitor_place)
                .into(holder.mImgv);

        holder.mShareContent.setText(entity.shareContent);

        // Codes "0" and "1" keep the cancel button and "2" and "3" hide it. A null shareStatus
        // throws NullPointerException, as any switch on a String does. A code outside "0" to "3"
        // matches no case and leaves the label text, its color and the cancel button unchanged.
        switch (entity.shareStatus) {
            case "0":
                holder.mShareStatus.setText("待确认");
                holder.mShareStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                holder.mCancelTv.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.mShareStatus.setText("共享成功");
                holder.mShareStatus.setTextColor(mContext.getResources().getColor(R.color.main_blue_text_color));
                holder.mCancelTv.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.mShareStatus.setText("已拒绝");
                holder.mShareStatus.setTextColor(mContext.getResources().getColor(R.color.b99));
                holder.mCancelTv.setVisibility(View.GONE);
                break;
            case "3":
                holder.mShareStatus.setText("已取消");
                holder.mShareStatus.setTextColor(mContext.getResources().getColor(R.color.b66));
                holder.mCancelTv.setVisibility(View.GONE);
                break;
        }

        holder.mSendWechatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Replaced on each bind so a recycled row cancels the entity it currently shows.
        holder.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(entity);
            }
        });


        return convertView;
    }

    /**
     * Shows a progress dialog, then posts the cancel request; once it succeeds the row shows the
     * share as cancelled.
     */
    private void cancel(final DeviceSharedEntity entity) {
        // Both callbacks close this dialog, so it stays up only while the request is in flight.
        LoadingHelper.getInstance().showProgressDialog(mContext, DeviceSharedAdapter.class.getSimpleName());

        // Only the entity's shareId is sent to identify the record.
        RequestParams params = new RequestParams4Hop();
        params.add("shareId", entity.shareId);

        HttpHelper.getInstance().post("/api/v1/share/cancel", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, "已取消");
                // The row redraws as cancelled, without its cancel button.
                entity.shareStatus = "3";
                // This redraws the visible rows, and getItemView then takes the "3" branch for
                // this entity.
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // The entity is left unchanged, so the row keeps its status and cancel button. The
                // server's message is shown as given.
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Holds one row's six views. They are bound once when the row is inflated and reused from the
     * view's tag.
     */
    static
    class ViewHolder {
        @BindView(R.id.msg_title_tv)
        TextView mMsgTitleTv;
        @BindView(R.id.share_status)
        TextView mShareStatus;
        @BindView(R.id.imgv)
        ImageView mImgv;
        @BindView(R.id.share_content)
        TextView mShareContent;
        @BindView(R.id.send_wechat_tv)
        TextView mSendWechatTv;
        @BindView(R.id.cancel_tv)
        TextView mCancelTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
