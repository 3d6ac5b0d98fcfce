/*
 * Lays out master devices two per row, shades rows alternately, and reports a tapped device to the
 * listener given through setOnDeviceSelectedListener. getCount turns the device count into a row
 * count, and getItemView maps row position n back to list indices 2n and 2n+1.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupMasterOrSlaveSelectingActivity;
import com.welvirio.welvirio4android.bean.MasterDevice;

public class MasterDeviceListAdapter extends MyBaseAdapter<MasterDevice> {
    public MasterDeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_device_master, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Even rows get the gray background and odd rows the brighter gray, so neighbouring rows
        // stand apart.
        if (position % 2 == 0) {
            viewHolder.mTv1.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
            viewHolder.mTv2.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
        } else {
            viewHolder.mTv1.setBackgroundResource(R.drawable.gray_bright_bt_rectangle_bg);
            viewHolder.mTv2.setBackgroundResource(R.drawable.gray_bright_bt_rectangle_bg);
        }
        // Row n shows devices 2n and 2n+1; in a five-device list, row 2 shows index 4 alone.
        final MasterDevice masterDevice1 = mList.get(2 * position);
        viewHolder.mTv1.setText(masterDevice1.deviceName);
        // With no second device the right cell is made INVISIBLE, not GONE, so it keeps its space
        // in the row.
        if (mList.size() > 2 * position + 1) {
            viewHolder.mTv2.setVisibility(View.VISIBLE);
            final MasterDevice masterDevice2 = mList.get(2 * position + 1);
            viewHolder.mTv2.setText(masterDevice2.deviceName);
            viewHolder.mTv2.setTag(masterDevice2);
        } else {
            viewHolder.mTv2.setVisibility(View.INVISIBLE);
        }
        viewHolder.mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeviceSelectedListener != null) {
                    mOnDeviceSelectedListener.onMasterDeivceSelected(masterDevice1);
                }
            }
        });
        // Listeners are set again on each bind, replacing those from the view's previous row; the
        // right cell reads its device from the view tag at click time, while the left one uses the
        // device captured here.
        viewHolder.mTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeviceSelectedListener != null && viewHolder.mTv2.getTag() != null) {
                    MasterDevice masterDevice2 = (MasterDevice) viewHolder.mTv2.getTag();
                    mOnDeviceSelectedListener.onMasterDeivceSelected(masterDevice2);
                }
            }
        });
        return convertView;
    }

    private DeviceGroupMasterOrSlaveSelectingActivity.OnDeviceSelectedListener mOnDeviceSelectedListener;

    public void setOnDeviceSelectedListener(DeviceGroupMasterOrSlaveSelectingActivity.OnDeviceSelectedListener onDeviceSelectedListener) {
        mOnDeviceSelectedListener = onDeviceSelectedListener;
    }

    /**
     * Rows hold two devices each, rounded up: 5 devices give 5/2 + 5%2 = 2 + 1 = 3 rows. An empty
     * list counts one row, which MyBaseAdapter.getView turns into its empty view when that is
     * enabled.
     */
    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            int oneMoreRow = mList.size() % 2;
            return mList.size() / 2 + oneMoreRow;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv1)
        @Nullable
        TextView mTv1;
        @BindView(R.id.tv2)
        @Nullable
        TextView mTv2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
