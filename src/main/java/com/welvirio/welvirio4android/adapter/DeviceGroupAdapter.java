/*
 * Lists device groups as rows showing each group's name, reusing a recycled row and its tagged
 * holder when one is passed in.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;

public class DeviceGroupAdapter extends MyBaseAdapter<DeviceGroupEntity> {
    public DeviceGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated against parent without attaching it, so its layout parameters
            // suit the list. The holder is stored as the tag for later reuse.
            convertView = mLayoutInflater.inflate(R.layout.item_device_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        DeviceGroupEntity group = mList.get(position);
        // The name is set on every call, so a recycled row shows this group and not the one it
        // last held.
        holder.mNameTv.setText(group.groupName);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
