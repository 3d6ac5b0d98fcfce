/*
 * Shows a device's timers as list rows, and each row lets the user switch the timer on or off,
 * edit it or delete it. The inherited getItemView inflates or reuses a row, reads the TimerEntity
 * at that position from the inherited mList and fills the ViewHolder fields. Tapping the toggle
 * posts to a start or stop endpoint, and the server's returned entity replaces the old one in
 * mList. A tap on the row opens TimerSettingActivity for a result, and a long press asks for
 * confirmation before a delete request that removes the entity locally once it succeeds.
 */
package com.welvirio.welvirio4android.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.TimerListActivity;
import com.welvirio.welvirio4android.activity.TimerSettingActivity;
import com.welvirio.welvirio4android.bean.TimerEntity;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * Function: 定时器列表数据适配器
 */
public class TimerAdapter extends MyBaseAdapter<TimerEntity> {


    /**
     * Set through setDeviceId and put into the edit screen's extras under "device_id". It stays
     * null until the setter is called.
     */
    private String mDeviceId;

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public TimerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder ;
        // The entity is read before the view is prepared, and the listeners below capture it as a
        // final local, so each handler acts on the entity bound at this call.
        final TimerEntity timerEntity = mList.get(position);
        // A recycled row already carries its ViewHolder as its tag, so only a new row is inflated
        // and bound.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_timer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.mChannelNameTv.setText(timerEntity.relayName);
        viewHolder.mOpenTimeTv.setText(timerEntity.descTime);
        viewHolder.mTimerTypeTv.setText(String.valueOf(timerEntity.descType));
        viewHolder.mTimerFreqTv.setText(DeviceHelper.getInstance().getTimerFreq(timerEntity.timerExecFreq));
        viewHolder.mDescOperTv.setText(timerEntity.descOper);

        // Only a timerStatus of "1" shows the on image. Any other value shows the off image.
        if (timerEntity.timerStatus.equals("1")){
            viewHolder.mStatus.setImageResource(R.drawable.toggle_on);
        }else {
            viewHolder.mStatus.setImageResource(R.drawable.toggle);
        }

        // The listener is set again on every bind, so a recycled row never acts on an earlier
        // entity. After start or stop succeeds, the list holds the server's entity and the refresh
        // binds it here, so the next tap reads the updated status.
        viewHolder.mStatus.setOnClickListener((view)->{
            if (timerEntity.timerStatus.equals("1")){
                stop(timerEntity.timerId,timerEntity);
            }else {
                start(timerEntity.timerId,timerEntity);
            }
        });

        // Opens the edit screen with request code 1, passing the device id and the whole entity as
        // extras. The cast requires mContext to be an Activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                bundle.putSerializable("TIMER_ENTITY", timerEntity);
                Intent intent = new Intent(mContext, TimerSettingActivity.class);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });

        // Returning true consumes the long press, so the row's normal click does not also fire.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                deleteTimer(timerEntity);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
                return true;
            }
        });

        return convertView;
    }


    /**
     * On success the entity is removed from mList by equality. If the list becomes empty, mContext
     * is cast to TimerListActivity to show its empty view, so this adapter must then be hosted by
     * that activity. The list is refreshed last. On failure only the server's error text is shown
     * and mList stays unchanged.
     */
    private void deleteTimer(TimerEntity timerEntity) {
        RequestParams params = new RequestParams4Hop();
        params.add("timerId", timerEntity.timerId);
        HttpHelper.getInstance().post("/api/v1/timer/delete", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast(mContext, "删除成功");
                mList.remove(timerEntity);
                if (mList.size() == 0) {
                    ((TimerListActivity) mContext).showEmptyView();
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {

                ToastUtils.showShortToast(mContext, errorInfo);
            }

        });
    }

    /**
     * The callback is built with TimerEntity.class and the key "timer", and onSuccess casts its
     * data to TimerEntity. The bound entity is passed in separately so that it can be found in
     * mList after the reply arrives.
     */
    private void start(String timerId,final TimerEntity bound){
        RequestParams params = new RequestParams4Hop();
        params.add("timerId",timerId);
        HttpHelper.getInstance().post("/api/v1/timer/start", params, new HttpRequestCallback(TimerEntity.class,"timer") {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast(mContext,"操作成功");
                final TimerEntity timerEntity = (TimerEntity) data;
                // The bound entity is replaced where it is now, which keeps the list order; a
                // timer deleted meanwhile stays out.
                int position = mList.indexOf(bound);
                if (position >= 0) {
                    mList.set(position,timerEntity);
                }
                // The refresh runs even when the entity was no longer in the list. For example, if
                // bound sat at index 2, index 2 now holds the returned entity and its toggle image
                // follows the new status.
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                ToastUtils.showShortToast(mContext,errorInfo);

            }
        });
    }
    /**
     * Mirrors start, but posts to the stop endpoint. The returned entity is expected to carry a
     * status other than "1", so the row then shows the off image.
     */
    private void stop(String timerId,final TimerEntity bound){
        RequestParams params =new RequestParams4Hop();
        params.add("timerId",timerId);
        HttpHelper.getInstance().post("/api/v1/timer/stop", params, new HttpRequestCallback(TimerEntity.class,"timer") {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast(mContext,"操作成功");

                final TimerEntity timerEntity = (TimerEntity) data;
                // Same in-place replacement as in start.
                int position = mList.indexOf(bound);
                if (position >= 0) {
                    mList.set(position,timerEntity);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                ToastUtils.showShortToast(mContext,errorInfo);

            }
        });
    }


    /**
     * One holder is made per inflated row and kept as that row's tag. ButterKnife.bind fills the
     * annotated fields through the matching generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.channel_name_tv)
        TextView mChannelNameTv;
        @BindView(R.id.open_time_tv)
        TextView mOpenTimeTv;
        @BindView(R.id.timer_type_tv)
        TextView mTimerTypeTv;
        @BindView(R.id.timer_freq_tv)
        TextView mTimerFreqTv;
        @BindView(R.id.desc_oper_tv)
        TextView mDescOperTv;
        @BindView(R.id.status)
        ImageView mStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
