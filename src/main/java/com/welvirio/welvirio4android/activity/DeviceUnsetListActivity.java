/*
 * Shows devices that are not yet configured. The list is fetched from the server on every resume,
 * and each fetch replaces the adapter's rows, so the list follows server changes made while the
 * screen was in the background.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceUnsetAdapter;
import com.welvirio.welvirio4android.bean.DeviceUnsetObject;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;

/**
 * 未配置设备列表; a tap on a device opens its naming screen (DeviceHelper.showItemCell4DeviceUnset).
 * Reloaded on every resume, so a device named meanwhile drops out.
 */
public class DeviceUnsetListActivity extends BaseActivity {

    private DeviceUnsetAdapter mAdapter;

    @Override
    protected void initViewAndDate() {
    }

    /**
     * BaseActivity calls the empty initViewAndDate hook, so the layout and adapter are set up
     * here, after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_unset_list);
        ListView lv = findViewById(R.id.lv);
        mAdapter = new DeviceUnsetAdapter(mContext);
        // Rows always come from getItemView: a recycled error-page row carries no ViewHolder.
        mAdapter.setCanShowEmptyViewAuto(false);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the screen.
        getUnsetDeviceList();
    }

    private void getUnsetDeviceList() {
        RequestParams4Hop params = new RequestParams4Hop();
        // Only the first page of up to 100 devices is requested.
        params.add("pageRow", 100);
        params.add("currentPage", 1);
        HttpHelper.getInstance().post("/api/v1/device/not/configured/list", params,
                new HttpRequestCallback(DeviceUnsetObject.class, "deviceList") {
                    @Override
                    public void onSuccess(Object data) {
                        // Clearing before loading replaces the rows instead of appending a second
                        // copy on each resume.
                        mAdapter.clearData();
                        mAdapter.loadData(((DeviceUnsetObject) data).gridModel);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed request shows the message and leaves the previously loaded rows
                        // in place.
                        ToastUtils.showShortToast(mContext, msg);
                    }
                });
    }
}
