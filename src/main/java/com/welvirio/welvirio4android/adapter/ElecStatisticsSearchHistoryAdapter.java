/*
 * Adapts String items to a three-column row built from item_elec_statistics_search, using the
 * inflater and item-view hook provided by MyBaseAdapter. The row is inflated with its parent so it
 * gets that parent's layout params but is not attached. A ButterKnife-bound holder is cached in
 * the view tag so a reused row only has its text reset.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;

public class ElecStatisticsSearchHistoryAdapter extends MyBaseAdapter<String> {

    static class ViewHolder {

        @BindView(R.id.left_tv)
        TextView mLeftTv;
        @BindView(R.id.center_tv)
        TextView mCenterTv;
        @BindView(R.id.right_tv)
        TextView mRightTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public ElecStatisticsSearchHistoryAdapter(Context context) {
        super(context);
    }


    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_elec_statistics_search, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The row ignores i and the String items, so every row gets these same three fixed texts.
        holder.mLeftTv.setText("sdfdss");
        holder.mCenterTv.setText("1234324");
        holder.mRightTv.setText("sdf00-0-0");

        return view;
    }
}
