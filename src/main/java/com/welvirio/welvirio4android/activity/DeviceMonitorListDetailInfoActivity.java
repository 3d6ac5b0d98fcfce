/*
 * Shows a ListView with a header inflated from header_device_monitor_detail above rows drawn by
 * DeviceMonitorDetailListAdapter. onCreate sets the layout and binds mLv, and then initView builds
 * the adapter, the header and the row data.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceMonitorDetailListAdapter;
import com.welvirio.welvirio4android.bean.DeviceMonitorEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceMonitorListDetailInfoActivity extends BaseActivity {


    @BindView(R.id.lv)
    ListView mLv;
    private DeviceMonitorDetailListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_monitor_list_detail_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mAdapter = new DeviceMonitorDetailListAdapter(mContext);
        List<DeviceMonitorEntity> dataList = new ArrayList<>();
        // Five default-constructed DeviceMonitorEntity objects make up the data, so the list shows
        // five rows under the header.
        for (int i = 0;i < 5;i++){
            DeviceMonitorEntity entity = new DeviceMonitorEntity();
            dataList.add(entity);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.header_device_monitor_detail, null, false);
        // The header is added only when the list has none, so running initView again would not
        // stack a second header.
        if (mLv.getHeaderViewsCount() == 0) {
            mLv.addHeaderView(view);
        }
        // setAdapter comes after addHeaderView; ListView then wraps the adapter so the header
        // shows as the first item.
        mLv.setAdapter(mAdapter);
        mAdapter.loadData(dataList);
    }

    @Override
    protected void initViewAndDate() {

    }
}
