/*
 * Shows the devices the user has shared. On creation it posts to the share-list endpoint while a
 * loading dialog is up. On success it either shows an empty view or passes the returned gridModel
 * to an adapter it creates on first use. Tapping a row opens DeviceMonitorDetailActivity with that
 * row's deviceId and deviceName. mEmptyView and mDeviceSharedAdapter are each created at most once
 * and reused across responses.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceSharedAdapter;
import com.welvirio.welvirio4android.bean.DeviceSharedEntity;
import com.welvirio.welvirio4android.bean.DeviceSharedObj;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;

public class DeviceListOfMySharedActivity extends BaseActivity {


    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private DeviceSharedAdapter mDeviceSharedAdapter;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_device_list_shared);
        // Binding fills mLv and mTitleBar; it must come before the item-click listener below,
        // which is set on mLv.
        ButterKnife.bind(this);
        getSharedList();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's row object, which is cast to
                // DeviceSharedEntity so its deviceId and deviceName can be forwarded.
                DeviceSharedEntity item = (DeviceSharedEntity) parent.getItemAtPosition(position);
                DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(mContext,item.deviceId,item.deviceName);
            }
        });

    }

    private void getSharedList() {
        // The dialog is closed in both onSuccess and onFail, so either outcome of the request
        // dismisses it.
        LoadingHelper.getInstance().showProgressDialog(mContext,TAG);
        RequestParams4Hop params4Hop = new RequestParams4Hop();
        // onSuccess casts obj to DeviceSharedObj, the class handed to the callback here along with
        // the deviceShareList key.
        HttpHelper.getInstance().post("/api/v1/share/list", params4Hop, new HttpRequestCallback(DeviceSharedObj.class,"deviceShareList") {
            @Override
            public void onSuccess(Object obj) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                DeviceSharedObj sharedObj = (DeviceSharedObj) obj;
                if (ListUtils.isEmpty(sharedObj.gridModel)){
                    // The EmptyView wraps mLv and is built and switched to its empty state on the
                    // first empty result only.
                    if (mEmptyView == null){
                        mEmptyView = new EmptyView(mContext,mLv);
                        mEmptyView.empty();
                    }
                }else{
                    // A non-empty result hides any empty view left by an earlier empty response
                    // before the rows are shown.
                    if (mEmptyView != null){
                        mEmptyView.notEmpty();
                  }
                  showList(sharedObj.gridModel);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    private void showList(List<DeviceSharedEntity> gridModel) {
        // The adapter is created and attached to the list once; later calls only reload its rows
        // through loadData.
        if (mDeviceSharedAdapter == null){
            mDeviceSharedAdapter = new DeviceSharedAdapter(mContext);
            mLv.setAdapter(mDeviceSharedAdapter);
        }
        mDeviceSharedAdapter.loadData(gridModel);
    }

    @Override
    protected void initViewAndDate() {

    }
}
