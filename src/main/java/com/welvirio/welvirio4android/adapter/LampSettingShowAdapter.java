/*
 * Lists LampSettingBean entries as name and value rows. The name column is the prefix 指示灯 plus the
 * bean's orderNum, and the value column shows lampName. Rows are inflated without a parent and
 * reuse a tagged ButterKnife holder.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.LampSettingBean;

public class LampSettingShowAdapter extends MyBaseAdapter<LampSettingBean> {

    static class ViewHolder {

        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.value_tv)
        TextView mValueTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public LampSettingShowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (null == view) {
            // With a null root, this inflate call drops the layout params declared on the XML
            // root.
            view = mLayoutInflater.inflate(R.layout.item_lamp_setting, null, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LampSettingBean bean = this.mList.get(i);
        // String concatenation appends orderNum directly to the prefix, so orderNum 3 gives 指示灯3,
        // and a null Integer would show as 指示灯null.
        holder.mNameTv.setText("指示灯" + bean.orderNum);
        holder.mValueTv.setText(bean.lampName);
        return view;
    }
}
