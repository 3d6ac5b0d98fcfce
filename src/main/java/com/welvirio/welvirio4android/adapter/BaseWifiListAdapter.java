/*
 * Base list adapter over WifiBean rows held in a list that may start out null. Subclasses build
 * each row in getItemView, and the final getView always forwards to it. The list passed in is
 * stored as given, and add and loadData grow it in place, creating a LinkedList when it is null.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvirio.welvirio4android.wifi.WifiBean;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWifiListAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<WifiBean> deviceWifiList;

    public BaseWifiListAdapter(Context context,List<WifiBean> deviceWifi) {
        mContext = context;
        this.deviceWifiList = deviceWifi;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the host view shows no rows before any data arrives.
        return deviceWifiList == null ? 0 : deviceWifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceWifiList == null ? null : deviceWifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same bean gets a different id after rows before it
        // are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position,convertView,parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void add(WifiBean obj) {
        if (deviceWifiList == null) {
            deviceWifiList = new LinkedList<>();
        }
        deviceWifiList.add(obj);
        // Each add refreshes the view at once, so adding many beans this way notifies once per
        // bean.
        notifyDataSetChanged();
    }

    public void loadData(List<WifiBean> paramList) {
        // Null or empty input clears the current rows. Other input is appended to the rows already
        // held, in a list made here when none was passed in.
        if (paramList == null || paramList.size() == 0) {
            clearData();
        } else {
            if (deviceWifiList == null) {
                deviceWifiList = new LinkedList<>();
            }
            deviceWifiList.addAll(paramList);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not notify the view. loadData notifies after calling it; any other caller must do
     * so itself.
     */
    public void clearData() {
        if (deviceWifiList != null) {
            deviceWifiList.clear();
        }
    }

}
