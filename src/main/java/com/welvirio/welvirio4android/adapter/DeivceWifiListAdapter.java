/*
 * Shows device Wi-Fi networks as rows of names on alternating gray and white backgrounds, building
 * on the list handling in BaseWifiListAdapter. If the list is empty, the row is replaced by an
 * error page view with the given tip text and no image. That page is returned without a holder
 * tag, so it is never reused as a Wi-Fi row.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.wifi.WifiBean;

import java.util.List;

public class DeivceWifiListAdapter extends BaseWifiListAdapter {

    private String mDevicePhoto;

    public DeivceWifiListAdapter(Context context, List<WifiBean> deviceWifi) {
        super(context, deviceWifi);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled error page carries no holder, so a row is inflated in its place.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_device_wifi_list, null);
            holder = new ViewHolder(convertView);
            // These direct lookups assign the same two ids that ButterKnife bound in the holder
            // constructor, so both must name views in this layout.
            holder.mDeviceImgv = (ImageView) convertView.findViewById(
                    R.id.device_imgv);
            holder.mWifiNameTv= (TextView) convertView.findViewById(
                    R.id.wifi_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView
                    .getTag();
        }

        // When the list is empty, no WifiBean is read and the returned view is a freshly inflated
        // error page rather than the row built above.
        if(deviceWifiList.size()>0){
            WifiBean wifiBean = deviceWifiList.get(position);
            if (holder != null) {
                holder.mWifiNameTv.setText(wifiBean.getWifiName());
                // Even positions get gray and odd ones white. The background is set on every call
                // because a recycled row keeps its last one.
                if(position % 2 == 0){
                    convertView.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
                }else{
                    convertView.setBackgroundResource(R.drawable.white_round_rectangle_bg);
                }
            }
        }else{
            convertView = getEmptyView("",parent);
        }

        return convertView;
    }

    public final class ViewHolder {
        @BindView(R.id.wifi_name_tv)
        TextView mWifiNameTv;
        @BindView(R.id.device_imgv)
        ImageView mDeviceImgv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates the error page against parent without attaching it, clears its image by passing
     * resource id 0, and shows tips as the text.
     */
    public View getEmptyView(String tips, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_error_page,parent,false);
        TextView tvError = (TextView) view.findViewById(R.id.tv_error_page);
        ImageView ivError = (ImageView) view.findViewById(R.id.iv_error_image);
        ivError.setImageResource(0);
        tvError.setText(tips);
        return view;
    }

    public void setDevicePhoto(String devicePhoto) {
        mDevicePhoto = devicePhoto;
    }
}
