/*
 * Shows device groups as swipeable rows, each with a name and modify and delete buttons. Delete
 * asks for confirmation, then posts the groupId to the group delete endpoint through HttpHelper.
 * Only on success does it remove the entity from mList, close the swipe menu and refresh; on
 * failure it shows the server message in a toast. Modify closes the menu and starts
 * DeviceGroupCreateActivity for a result with the group in the extras. For these casts to work,
 * the context must be an Activity and each row root must be a SwipeMenuLayout.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupCreateActivity;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class GroupOpAdater extends MyBaseAdapter<DeviceGroupEntity> {

    static class ViewHolder {

        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.btnMod)
        Button mBtnMod;
        @BindView(R.id.btnDelete)
        Button mBtnDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public GroupOpAdater(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (null == view) {
            // The SwipeMenuLayout casts in both listeners depend on this layout's root view being
            // that type.
            view = mLayoutInflater.inflate(R.layout.item_device_group_managerment, null, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // These are captured as finals for the anonymous listeners. Both listeners are set again
        // on every bind, so a recycled row's buttons act on the item bound most recently.
        final int position = i;
        final View parentConvertView = view;
        final DeviceGroupEntity bean = this.mList.get(i);

        holder.mNameTv.setText(bean.groupName);

        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要删除吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request runs asynchronously and the dialog is already
                                // dismissed, so the list stays unchanged until the success
                                // callback runs.
                                delete(bean.groupId, new MenuOpCallback() {
                                    @Override
                                    public void onDelete() {
                                        // Runs only after the server confirms the delete. It
                                        // removes the deleted group itself, whatever its position
                                        // by now, closes the swipe menu and refreshes.
                                        mList.remove(bean);

                                        ((SwipeMenuLayout) parentConvertView).quickClose();
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        holder.mBtnMod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) parentConvertView).quickClose();
                Intent modIntent = new Intent(mContext, DeviceGroupCreateActivity.class);
                Bundle bundle = new Bundle();
                // The item is looked up by the position captured at bind time, whereas delete
                // keeps the entity itself.
                DeviceGroupEntity bean = GroupOpAdater.this.mList.get(position);
                // The receiving activity reads the group under the key GROUP_ENTITY;
                // putSerializable requires DeviceGroupEntity to be Serializable.
                bundle.putSerializable("GROUP_ENTITY", bean);
                modIntent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(modIntent, 1);
            }
        });
        return view;
    }

    /**
     * onSuccess ignores the response object. If callback is null, a successful delete still leaves
     * the local list and row unchanged.
     */
    private void delete(String groupId, final MenuOpCallback callback) {

        RequestParams params = new RequestParams4Hop();
        params.add("groupId", groupId);

        HttpHelper.getInstance().post("/api/v1/group/delete", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                if (callback != null) {
                    callback.onDelete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the list, the row and the swipe menu are all left as they were.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * A single-method hook that lets the dialog code update the list only after delete's HTTP call
     * reports success.
     */
    interface MenuOpCallback {
        void onDelete();
    }
}
