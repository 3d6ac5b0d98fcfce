/*
 * Supplies an AdapterView with device search results, one row per ElecSearchDeviceEntry showing
 * the device name, number, parent device name and group name. A row is inflated once, given a
 * ViewHolder stored as its tag, and refilled each time it is reused. The list may start null: add
 * and loadData create an empty LinkedList when needed, change it and then notify observers, while
 * clearData empties it without notifying. checkDeviceItem passes a device number on to the owning
 * activity.
 */
package com.welvirio.welvirio4android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.ElecStatisSearchResultActivity;
import com.welvirio.welvirio4android.bean.ElecSearchDeviceEntry;

import java.util.LinkedList;
import java.util.List;

public class ElecStatisticsSearchAdapter extends BaseAdapter{

    static class ViewHolder {

        @BindView(R.id.device_name_tv)
        TextView mDeviceNameTv;
        @BindView(R.id.device_no_tv)
        TextView mDeviceNoTv;
        @BindView(R.id.device_main_tv)
        TextView mDeviceMainTv;
        @BindView(R.id.device_group_tv)
        TextView mDeviceGroupTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ElecStatisSearchResultActivity context;
    private LayoutInflater inflater;
    private List<ElecSearchDeviceEntry> searchRecordsList;
    public String deviceNo;

    public ElecStatisticsSearchAdapter(ElecStatisSearchResultActivity context, List<ElecSearchDeviceEntry> searchRecordsList) {
        this.context = context;
        // The caller's list is kept by reference, so add, loadData and clearData also change that
        // same list object.
        this.searchRecordsList = searchRecordsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows before data arrives.
        return null == searchRecordsList ? 0 : searchRecordsList.size();
    }

    @Override
    public Object getItem(int position) {

        // A null list gives null, and a position outside a non-null list throws from List.get.
        return null == searchRecordsList ? null : searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflated with a null parent, so this call does not apply the layout params of the
            // XML root.
            convertView = inflater.inflate(R.layout.elec_search_item, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.mDeviceNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
            viewHolder.mDeviceNoTv = (TextView) convertView.findViewById(R.id.device_no_tv);
            viewHolder.mDeviceMainTv = (TextView) convertView.findViewById(R.id.device_main_tv);
            viewHolder.mDeviceGroupTv = (TextView) convertView.findViewById(R.id.device_group_tv);
            // The tag carries the holder, so a recycled convertView takes the else branch and
            // skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This check covers only the empty case; getCount already reports 0 rows then, so the
        // widget normally does not call getView at all.
        if (searchRecordsList.size() > 0) {
            ElecSearchDeviceEntry item = searchRecordsList.get(position);
            viewHolder.mDeviceNameTv.setText(item.deviceName);
            viewHolder.mDeviceNoTv.setText(item.deviceNo);
            viewHolder.mDeviceMainTv.setText(item.parentDeviceName);
            viewHolder.mDeviceGroupTv.setText(item.groupName);
        }
        return convertView;
    }

    /**
     * Forwards the chosen number to checkDevice4Stat, which is why the context field is typed as
     * ElecStatisSearchResultActivity rather than Context.
     */
    public void checkDeviceItem(String deviceNo) {
        context.checkDevice4Stat(deviceNo);
    }

    public void add(ElecSearchDeviceEntry entry) {
        if (null == searchRecordsList) {
            searchRecordsList = new LinkedList<ElecSearchDeviceEntry>();
        }

        searchRecordsList.add(entry);
        notifyDataSetChanged();
    }

    public void loadData(List<ElecSearchDeviceEntry> addList) {

        if (null == searchRecordsList) {
            searchRecordsList = new LinkedList<ElecSearchDeviceEntry>();
        }

        // A null or empty batch clears the rows instead of appending anything. For example,
        // loadData(null) after 3 results leaves 0 rows, while a batch of 2 after 3 results leaves
        // 5.
        if ((null == addList) || (addList.size() == 0)) {
            clearData();
        }else {
            searchRecordsList.addAll(addList);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so a caller other than loadData must refresh the
     * widget itself.
     */
    public void clearData() {
        if (null != searchRecordsList) {
            searchRecordsList.clear();
        }
    }
}
