/*
 * Lists demo entries as rows showing each item's name and description. Row views are recycled
 * through a holder kept in each view's tag.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DemoItem;

public class DemoAdapter extends MyBaseAdapter<DemoItem> {
    public DemoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated without a parent. A recycled view is assumed to have been made
        // here and to carry the holder tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_demo_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, so a recycled row never shows the previous item's
        // values.
        DemoItem demoItem = mList.get(position);
        holder.mActivityName.setText(demoItem.name);
        holder.mDesc.setText(demoItem.desc);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.activity_name)
        TextView mActivityName;
        @BindView(R.id.desc)
        TextView mDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
