/*
 * Draws each LampListBean as a lamp name next to a colored circle. A cell is inflated once, its
 * ButterKnife-bound holder is cached in the tag, and on reuse only the text and image are reset.
 * The image must be set on every bind, because a recycled cell would otherwise keep the previous
 * lamp's color.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.LampListBean;

public class IndicatorLampAdapter extends MyBaseAdapter<LampListBean> {

    static class ViewHolder {

        @BindView(R.id.indicator_lamp_imgv)
        ImageView mIndicatorLampImgv;
        @BindView(R.id.lamp_name_tv)
        TextView mLampNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public IndicatorLampAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            // Passing viewGroup with attachToRoot false applies the parent's layout params without
            // adding the cell, since the list widget adds the cell itself.
            view = mLayoutInflater.inflate(R.layout.indicator_lamp_cell, viewGroup, false);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LampListBean bean = mList.get(i);
        holder.mLampNameTv.setText(bean.lampName);

        // Only status 1 shows circle_green; any other value, such as 0 or -1, falls through to
        // circle_red.
        if (bean.status == 1){
            holder.mIndicatorLampImgv.setImageResource(R.drawable.circle_green);
        }else {
            holder.mIndicatorLampImgv.setImageResource(R.drawable.circle_red);
        }

        return view;
    }
}
