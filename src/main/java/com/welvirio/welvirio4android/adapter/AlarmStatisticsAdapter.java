/*
 * Renders alarm statistics as rows of two texts, the tag on the left and the count on the right,
 * on alternating gray and white backgrounds. When a row view is recycled, its holder is taken from
 * the view's tag, so every call must reset each value it shows.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.AlarmEntity;

public class AlarmStatisticsAdapter extends MyBaseAdapter<AlarmEntity> {
    public AlarmStatisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with no parent and its holder is stored as the view's tag. A
        // recycled view is assumed to carry that tag from an earlier call.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.chart_spec_cell, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions get gray and odd ones white, e.g. 0 gray, 1 white, 2 gray. Both branches
        // set a background because a recycled view keeps its old one.
        if(position % 2 == 0){
            convertView.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
        }else{
            convertView.setBackgroundResource(R.drawable.white_round_rectangle_bg);
        }
        AlarmEntity demoItem = mList.get(position);
        holder.mLeftTv.setText(demoItem.tagStr);
        // When countNum is null the right text is emptied, so a recycled row shows no earlier
        // count.
        if(demoItem.countNum!=null){
            holder.mRightTv.setText(demoItem.countNum);
        }else{
            holder.mRightTv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.left_tv)
        TextView mLeftTv;
        @BindView(R.id.right_tv)
        TextView mRightTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
