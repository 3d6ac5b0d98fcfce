/*
 * Lists device groups page by page so a device can be put in one, with an entry to create a new
 * group. initViewAndDate reads the optional device id. onResume resets to page 1 and reloads, so a
 * group made on the create screen shows up on return. Load-more fetches later pages while any
 * remain below mTotalPage. selectGroup posts the device and group ids to the group-set endpoint
 * and, on success, opens the master-or-slave selecting screen with both ids.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.GroupOpAdater;
import com.welvirio.welvirio4android.bean.GroupListObject;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

public class DeviceGroupListManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private int mCurrentPage = 1;
    @BindView(R.id.group_add_tv)
    TextView mGroupAddTv;
    @BindView(R.id.group_lv)
    RefreshListView mGroupLv;
    GroupOpAdater mGroupAdapter;

    /**
     * Stays null when the extras lack "device_id"; selectGroup sends whatever is held here.
     */
    private String mDeviceId;
    /**
     * Page count from the last response; it limits load-more.
     */
    private int mTotalPage;

    @Override
    protected void initViewAndDate() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
            if (bundle.containsKey("device_id")) {
                mDeviceId = bundle.getString("device_id");
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_list_management);
        ButterKnife.bind(this);
        // Only load-more is wired here; the first page is requested by onResume, which runs after
        // onCreate.
        mGroupLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With mTotalPage 2, one load-more fetches page 2; once mCurrentPage is 2 this
                // check stops further requests.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    getGroupList();
                }
            }
        });
    }

    private void getGroupList() {
        RequestParams params = new RequestParams4Hop();
        params.add("pageRow", 20);
        params.add("currentPage", mCurrentPage);
        HttpHelper.getInstance().post("/api/v1/monitor/group/list", params, new HttpRequestCallback(GroupListObject.class, "groupList") {

            @Override
            public void onSuccess(Object o) {
                GroupListObject obj = (GroupListObject) o;
                // Stored before the can-load-more check just below, which compares against it.
                mTotalPage = obj.totalPage;
                // The adapter is created on the first successful response and reused afterwards.
                if (mGroupAdapter == null) {
                    mGroupAdapter = new GroupOpAdater(mContext);
                    mGroupLv.setAdapter(mGroupAdapter);
                }
                if (mCurrentPage >= mTotalPage) {
                    mGroupLv.setCanLoadMore(false);
                } else {
                    mGroupLv.setCanLoadMore(true);
                }
                // A later page only ends the load-more spinner and adds its rows; page 1 clears
                // the old rows first, so a resume replaces the list.
                if (mCurrentPage > 1) {
                    mGroupLv.onLoadMoreComplete();
                } else {
                    mGroupAdapter.clearData();
                }
                mGroupAdapter.loadData(obj.gridModel);
                mGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    private void selectGroup(final String groupId) {
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", mDeviceId);
        params.add("groupId", groupId);
        HttpHelper.getInstance().post("/api/v1/device/group/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                // Both ids go to the next screen, which continues the setup for this device in
                // this group.
                bundle.putString("group_id", groupId);
                IntentUtil.startActivity(mContext, DeviceGroupMasterOrSlaveSelectingActivity.class, bundle);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick(R.id.group_add_tv)
    public void onViewClicked() {
        // No result is read back here; the reload in onResume shows the new group once the create
        // screen closes.
        IntentUtil.startActivity(mContext, DeviceGroupCreateActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset makes each resume reload from page 1 instead of fetching the next page.
        mCurrentPage = 1;
        getGroupList();
    }
}
