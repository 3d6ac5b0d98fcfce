/*
 * Lists Wi-Fi networks as rows showing the name and a bracketed state. Rows are reused through a
 * tagged ViewHolder. Only the first row is highlighted when its state is connecting or connected.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.wifi.WifiBean;

public class WifiListAdapter extends MyBaseAdapter<WifiBean> {
    public WifiListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // convertView is null in this branch, so the inflater gets no parent.
            convertView = mLayoutInflater.inflate(R.layout.item_wifi_list, (ViewGroup) convertView, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WifiBean bean = mList.get(position);
        holder.mTvItemWifiName.setText(bean.getWifiName());
        // The state is shown in brackets, for example "已连接" becomes "(已连接)".
        holder.mTvItemWifiStatus.setText("(" + bean.getState() + ")");
        // Only position 0 can be highlighted. A connected network at row 1 stays gray.
        if (position == 0 && ("正在连接".equals(bean.getState()) || "已连接".equals(bean.getState()))) {
            holder.mTvItemWifiName.setTextColor(mContext.getResources().getColor(R.color.main_blue_text_color));
            holder.mTvItemWifiStatus.setTextColor(mContext.getResources().getColor(R.color.main_blue_text_color));
        } else {
            holder.mTvItemWifiName.setTextColor(mContext.getResources().getColor(R.color.b66));
            holder.mTvItemWifiStatus.setTextColor(mContext.getResources().getColor(R.color.b66));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_wifi_name)
        TextView mTvItemWifiName;
        @BindView(R.id.tv_item_wifi_status)
        TextView mTvItemWifiStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
