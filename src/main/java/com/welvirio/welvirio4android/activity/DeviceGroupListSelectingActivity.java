/*
 * Shows the server's device groups 15 per page in a pull-to-load list and lets the user pick one.
 * If no device id was passed, the picked group's id is posted on the default EventBus and the
 * screen closes. Otherwise the device is assigned to that group on the server, and the app either
 * finishes or opens the master/slave step. onResume reloads page 1. Load-more asks for the next
 * page while the current page is below mTotalPage. showGroupList replaces rows for page 1 and
 * appends rows for later pages.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceGroupAdapter;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.bean.GroupListObject;
import com.welvirio.welvirio4android.bean.GroupSelectingEvent;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceGroupListSelectingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.group_add_tv)
    TextView mGroupAddTv;
    @BindView(R.id.group_lv)
    RefreshListView mGroupLv;
    DeviceGroupAdapter mGroupAdapter;

    /**
     * One-based page number of the last request. It is reset to 1 on every onResume and raised by
     * load-more before the request is built, so getGroupList always reads the page it should
     * fetch.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the latest response. It starts at 0, so load-more requests nothing until a
     * first response has arrived.
     */
    private int mTotalPage;
    /**
     * Null or empty puts the list in picker mode: a tap reports the group through an event instead
     * of assigning a device to it.
     */
    private String mDeviceId;
    /**
     * When true, a successful assignment only closes this screen instead of moving on to
     * master/slave selection.
     */
    private boolean mSelectGroupOnly;

    @Override
    protected void initViewAndDate() {
        // When there are no extras or no "device_id" key, mDeviceId stays null and picker mode
        // applies.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("device_id")) {
                mDeviceId = extras.getString("device_id");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_list_selecting);
        ButterKnife.bind(this);

        mSelectGroupOnly = getIntent().getBooleanExtra("SELECT_GROUP_ONLY", false);

        mGroupLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, at page 2 of 3 this requests page 3, while at page 3 of 3 nothing
                // is sent.
                if (mCurrentPage < mTotalPage) {
                    ++mCurrentPage;
                    getGroupList();
                }
            }
        });

        mGroupLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No device to assign, so the caller receives the group id through
                // GroupSelectingEvent.
                if(TextUtils.isEmpty(mDeviceId)){
                    DeviceGroupEntity groupEntity = (DeviceGroupEntity)parent.getItemAtPosition(position);
                    EventBus.getDefault().post(new GroupSelectingEvent(groupEntity.groupId));
                    finish();
                } else {
                    DeviceGroupEntity groupEntity = (DeviceGroupEntity) parent.getItemAtPosition(position);
                    selectGroup(groupEntity.groupId);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting makes the reload replace the list rather than append to it. This also runs
        // after returning from DeviceGroupCreateActivity, so a new group appears.
        mCurrentPage = 1;
        getGroupList();
    }

    private void getGroupList() {
        // The dialog is closed in both onSuccess and onFail.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);

        RequestParams params = new RequestParams4Hop();
        params.add("pageRow", 15);
        params.add("currentPage", mCurrentPage);
        HttpHelper.getInstance().post("/api/v1/monitor/group/list", params, new
                HttpRequestCallback(GroupListObject.class, "groupList") {
                    @Override
                    public void onSuccess(Object response) {
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                        GroupListObject groupListObject = (GroupListObject) response;
                        // Stored before showGroupList, because that method compares mCurrentPage
                        // against it.
                        mTotalPage = groupListObject.totalPage;
                        showGroupList(groupListObject.gridModel);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ToastUtils.showShortToast(mContext, msg);
                        LoadingHelper.getInstance().closeDialogManually(mContext);
                    }
                });
    }

    private void showGroupList(List<DeviceGroupEntity> gridModel) {
        if (mGroupAdapter == null) {
            mGroupAdapter = new DeviceGroupAdapter(mContext);
            mGroupLv.setAdapter(mGroupAdapter);
        }
        // For example, page 1 of 1 turns load-more off and page 1 of 3 leaves it on.
        if (mCurrentPage >= mTotalPage) {
            mGroupLv.setCanLoadMore(false);
        } else {
            mGroupLv.setCanLoadMore(true);
        }
        // clear data for load from initial later
        if (mCurrentPage > 1) {
            // A later page ends the footer's loading state and appends its rows. Page 1 wipes the
            // old rows so that a refresh does not duplicate them.
            mGroupLv.onLoadMoreComplete();
        } else {
            mGroupAdapter.clearData();
        }
        mGroupAdapter.loadData(gridModel);
    }

    private void selectGroup(final String groupId) {
        RequestParams params = new RequestParams4Hop();
        // Asks the server to put mDeviceId into the tapped group.
        params.add("deviceId", mDeviceId);
        params.add("groupId", groupId);
        HttpHelper.getInstance().post("/api/v1/device/group/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // On failure only a toast is shown, so the user stays on the list and can tap
                // again.
                if(mSelectGroupOnly) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", mDeviceId);
                    bundle.putString("group_id", groupId);
                    // The device and group ids travel under the "device_id" and "group_id" keys,
                    // which DeviceGroupMasterOrSlaveSelectingActivity reads.
                    IntentUtil.startActivity(mContext, DeviceGroupMasterOrSlaveSelectingActivity.class, bundle);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @OnClick(R.id.group_add_tv)
    public void onViewClicked() {
        IntentUtil.startActivity(mContext, DeviceGroupCreateActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
