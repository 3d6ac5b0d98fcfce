/*
 * Adapter for DeviceMonitorEntity rows. It relies on mLayoutInflater from MyBaseAdapter.
 * getItemView inflates the detail row only when no recycled view is passed in. It then stores a
 * ViewHolder as the view's tag, so later calls with that view reuse the four bound TextViews
 * instead of looking them up again.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceMonitorEntity;

/**
 * @Package: com.welvirio.welvirio4android.adapter
 * @ClassName: DeviceMonitorDetailListAdapter
 */
public class DeviceMonitorDetailListAdapter extends MyBaseAdapter<DeviceMonitorEntity>{


	public DeviceMonitorDetailListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null){
			// With a null parent, the inflater does not apply the layout params that the root of
			// item_realtime_monitor_device_detail declares.
			convertView = mLayoutInflater.inflate(R.layout.item_realtime_monitor_device_detail, null);
			viewHolder = new ViewHolder(convertView);
			// The tag is what the else branch casts back. Any convertView passed in must therefore
			// have been built here.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.name1_tv)
		TextView mName1Tv;
		@BindView(R.id.name2_tv)
		TextView mName2Tv;
		@BindView(R.id.name3_tv)
		TextView mName3Tv;
		@BindView(R.id.name4_tv)
		TextView mName4Tv;

		ViewHolder(View view) {
			// ButterKnife fills the four fields through the matching _ViewBinding class, and fails
			// if any id is absent from the row.
			ButterKnife.bind(this, view);
		}
	}

}
