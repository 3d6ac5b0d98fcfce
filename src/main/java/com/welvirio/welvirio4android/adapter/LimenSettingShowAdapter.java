/*
 * Lists LimenSettingBean items one per row, writing each item's target name into the row. Each row
 * is inflated once and its holder kept in the view tag for reuse.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.LimenSettingBean;

public class LimenSettingShowAdapter extends MyBaseAdapter<LimenSettingBean> {
    public LimenSettingShowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle; MyBaseAdapter.getView
        // passes null for a recycled empty view, which has no holder tag, so the cast below only
        // sees holder-tagged rows.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_limen_setting, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LimenSettingBean limenSettingBean = mList.get(position);
        viewHolder.mNameTv.setText(limenSettingBean.targetName);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.value_tv)
        TextView mValueTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
