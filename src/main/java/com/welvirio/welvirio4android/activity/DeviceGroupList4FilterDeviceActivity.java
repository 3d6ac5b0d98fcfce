/*
 * Shows a paged list of device groups so the user can pick one as a filter. Picking a row, or the
 * all-devices entry with a null id, posts a GroupSelectingEvent on the default EventBus and closes
 * the screen, with no activity result. getGroupList fetches one page of 20 for mCurrentPage behind
 * a progress dialog. showGroupList then sets up the empty view, the adapter and the refresh and
 * load-more listeners, and clears the rows before loading page 1. mCurrentPage and mTotalPage are
 * shared by the request, its callbacks and both listeners, so a caller must set mCurrentPage
 * before calling getGroupList.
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
import com.welvirio.welvirio4android.adapter.DeviceGroupAdapter;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.bean.GroupListObject;
import com.welvirio.welvirio4android.bean.GroupSelectingEvent;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceGroupList4FilterDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.group_lv)
    RefreshListView mGroupLv;
    /**
     * Created on the first successful response and reused for later pages.
     */
    DeviceGroupAdapter mGroupAdapter;
    @BindView(R.id.device_all_tv)
    TextView mDeviceAllTv;
    /**
     * One-based page that the next getGroupList call asks for; callbacks read it to tell a refresh
     * (1) from a load-more.
     */
    private int mCurrentPage = 1;
    private EmptyView mEmptyView;
    /**
     * Page count from the last response; load-more asks for another page only while mCurrentPage
     * is below it.
     */
    private int mTotalPage;

    @Override
    protected void initViewAndDate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_list_4filter_device);
        ButterKnife.bind(this);
        getGroupList();
        mGroupLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects each row item to be a DeviceGroupEntity, as loaded by
                // showGroupList.
                DeviceGroupEntity entity = (DeviceGroupEntity) parent.getItemAtPosition(position);
                go2DeviceRealTimeMonitorList( entity.groupId);
            }
        });
    }

    /**
     * Any subscriber to GroupSelectingEvent receives the id; the all-devices entry passes null.
     * finish follows the post, so this screen closes after each pick.
     */
    public void go2DeviceRealTimeMonitorList( String groupId) {
        EventBus.getDefault().post(new GroupSelectingEvent(groupId));
        finish();
    }

    private void getGroupList() {
        LoadingHelper.getInstance().showProgressDialog(mContext,TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("pageRow", 20);
        params.add("currentPage", mCurrentPage);
        // The callback is given GroupListObject and "groupList", and onSuccess receives the parsed
        // result as that type.
        HttpHelper.getInstance().post("/api/v1/monitor/group/list", params, new HttpRequestCallback(GroupListObject.class, "groupList") {

            @Override
            public void onSuccess(Object o) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                GroupListObject obj = (GroupListObject) o;
                // Stored before showGroupList, whose can-load-more check reads it.
                mTotalPage = obj.totalPage;
                showGroupList(obj.gridModel);
            }

            @Override
            public void onFail(int code, String message) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // As on success, page 1 ends pull-to-refresh and a later page ends load-more; the
                // failed later page is asked for again by the next load-more.
                if (mCurrentPage == 1) {
                    mGroupLv.onRefreshComplete();
                } else {
                    mCurrentPage--;
                    mGroupLv.onLoadMoreComplete();
                }
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    private void showGroupList(List<DeviceGroupEntity> gridModel) {
        // The empty view appears only for an empty first page; an empty later page just ends the
        // load-more.
        if (ListUtils.isEmpty(gridModel) && mCurrentPage == 1) {
            mEmptyView = new EmptyView(mContext, mGroupLv);
            mEmptyView.empty();
            mEmptyView.setOnRefreshListener(new EmptyView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Retry starts again from page 1.
                    mCurrentPage = 1;
                    getGroupList();
                }
            });
        } else {
            // Hides the empty view once a response has rows, for example after a successful retry.
            if (mEmptyView != null) {
                mEmptyView.notEmpty();
            }
        }

        if (mGroupAdapter == null) {
            mGroupAdapter = new DeviceGroupAdapter(mContext);
            mGroupLv.setAdapter(mGroupAdapter);
        }

        // Both list listeners are set again on every response, with the same behaviour each time.
        mGroupLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getGroupList();
            }
        });
        mGroupLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With mTotalPage 3, load-more fetches page 2, then page 3; after that this check
                // blocks further requests and load-more is also switched off below.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    getGroupList();
                }
            }
        });

        // Clearing before loading page 1 keeps a pull-to-refresh from duplicating rows; later
        // pages only end the load-more spinner.
        if (mCurrentPage == 1) {
            mGroupAdapter.clearData();
            mGroupLv.onRefreshComplete();
        } else {
            mGroupLv.onLoadMoreComplete();
        }
        // Example: page 1 of 1 turns load-more off, as does an empty result where totalPage is 0,
        // since 1 >= 0.
        if (mCurrentPage >= mTotalPage) {
            mGroupLv.setCanLoadMore(false);
        } else {
            mGroupLv.setCanLoadMore(true);
        }
        mGroupAdapter.loadData(gridModel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick(R.id.device_all_tv)
    public void onViewClicked() {
        go2DeviceRealTimeMonitorList( null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the page mCurrentPage points at after any activity returns, whatever the result
        // code.
        getGroupList();
    }

}
