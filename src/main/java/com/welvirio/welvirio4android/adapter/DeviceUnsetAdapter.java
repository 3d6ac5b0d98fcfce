/*
 * Lays out the DeviceUnsetBean list as a grid of four cells per list row. getCount turns the item
 * count into a row count. getItemView maps a row position to the index of its first item and hands
 * each of the four cells to DeviceHelper.showItemCell4DeviceUnset together with the whole list.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceUnsetBean;
import com.welvirio.welvirio4android.helper.DeviceHelper;

/**
 * 未添加列表
 * <p>
 */
public class DeviceUnsetAdapter extends MyBaseAdapter<DeviceUnsetBean> {

    // 每行几个
    private static final int mRowSize = 4;

    public DeviceUnsetAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_of_all_slaver_device, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: row 2 starts at item 8 and asks for items 8 to 11. Indices past the list end
        // are still passed to the helper.
        int actualPos = (position) * mRowSize;

        DeviceHelper.getInstance().showItemCell4DeviceUnset(mContext, holder.mD1, mList, actualPos);
        DeviceHelper.getInstance().showItemCell4DeviceUnset(mContext, holder.mD2, mList, actualPos + 1);
        DeviceHelper.getInstance().showItemCell4DeviceUnset(mContext, holder.mD3, mList, actualPos + 2);
        DeviceHelper.getInstance().showItemCell4DeviceUnset(mContext, holder.mD4, mList, actualPos + 3);

        return convertView;
    }


    @Override
    public int getCount() {

        // A null or empty list still yields one row, so getItemView runs once with indices 0 to 3
        // against that list.
        if (mList == null || mList.size() == 0) {
            return 1;
        }

        // Rounds up. Example: 10 items give 10 / 4 = 2 with remainder 2, so 3 rows, while 8 items
        // give exactly 2 rows.
        int rsize = (mList.size()) / mRowSize;
        rsize = ((mList.size()) % mRowSize > 0 ? rsize + 1 : rsize);

        return rsize;
    }



    static
    class ViewHolder {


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
