/*
 * Lays out devices shared with all users four to a row. Each of a row's four cell layouts goes to
 * DeviceHelper along with the whole list and that cell's index. getCount turns the item count into
 * rows and returns one row even for an empty list.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceList4AllUserSharedEntity;
import com.welvirio.welvirio4android.helper.DeviceHelper;

public class DeviceAllUserSharedListAdapter extends MyBaseAdapter<DeviceList4AllUserSharedEntity> {
    private static final int mRowSize = 4;

    public DeviceAllUserSharedListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent from the same four-cell layout that the sub
            // device rows use. Its dividers are not bound here.
            convertView = mLayoutInflater.inflate(R.layout.item_of_all_slaver_device, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the first list index of the row, e.g. position 2 covers indices 8 to 11. In the
        // last row, some of these can be past the end of the list.
        int n = position * mRowSize ;

        DeviceHelper.getInstance().showItemCell4DeviceAllUserShared(mContext,holder.mD1, mList, n);
        DeviceHelper.getInstance().showItemCell4DeviceAllUserShared(mContext,holder.mD2, mList, n + 1);
        DeviceHelper.getInstance().showItemCell4DeviceAllUserShared(mContext,holder.mD3, mList, n + 2);
        DeviceHelper.getInstance().showItemCell4DeviceAllUserShared(mContext,holder.mD4, mList, n + 3);

        return convertView;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            // Ceiling division by four. For example, 5 items give 1 full row plus 1 for the
            // leftover, so 2.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
