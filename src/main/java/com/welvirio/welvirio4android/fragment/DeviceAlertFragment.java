/*
 * Paged warning list. getWarningList posts the current page number, with 10 rows per page, to the
 * warning endpoint. On success it stores the total page count and hands the rows to
 * showWarnigList, which replaces the list for page 1 or appends otherwise, and shows or hides an
 * empty view. Pull-to-refresh and the empty view's retry reset to page 1, while load-more advances
 * the page. A failure rolls the page back. Tapping a row marks that warning read on the server and
 * opens the monitor spec screen for its device. Callbacks check whether the view is still bound,
 * because the view can be destroyed while a request is in flight.
 */
package com.welvirio.welvirio4android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.MonitorSpecInfoActivity;
import com.welvirio.welvirio4android.adapter.WarningDeviceAdapter;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;
import com.welvirio.welvirio4android.bean.WarningListObject;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.DateUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.List;

public class DeviceAlertFragment extends BaseFragment {
    private static final String TAG = "DeviceAlertFragment";
    @BindView(R.id.titlebar_tv)
    TitleBar mTitlebarTv;
    @BindView(R.id.lv)
    RefreshListView mLv;
    private WarningDeviceAdapter mWarningDeviceAdapter;
    /**
     * 1-based number of the page last requested.
     */
    private int mCurrentPage;

    /**
     * Taken from the last successful response; it stays 0 until then, so load-more does nothing
     * before the first page arrives.
     */
    private int mTotalPage;
    private EmptyView emptyView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View warningLayout = inflater.inflate(R.layout.fg_device_warning, container, false);
        unbinder = ButterKnife.bind(this, warningLayout);
        // Reset because the fragment can outlive its view; a recreated view always starts from the
        // first page.
        mCurrentPage = 1;
        // false means the first load shows no loading dialog.
        getWarningList(false);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is created only on the first successful response, so taps before
                // that are ignored.
                if (mWarningDeviceAdapter == null) {
                    return;
                }
                // position is offset by the list header
                WarningListObject.WarningBean bean = mWarningDeviceAdapter.getData().get(position - 1);

                // Runs without waiting; the detail screen opens whether or not marking as read
                // succeeds.
                readMsg(bean);

                DeviceMonitorDetailBean deviceMonitorDetailBean = new DeviceMonitorDetailBean();
                deviceMonitorDetailBean.deviceId = bean.deviceId;
                deviceMonitorDetailBean.deviceName = bean.deviceName;
                deviceMonitorDetailBean.deviceNo = bean.deviceNo;
                deviceMonitorDetailBean.deviceType = bean.deviceType;
                deviceMonitorDetailBean.phase = bean.phase;
                // The warning's receive time is handed to the spec screen as its query time.
                String queryTime = DateUtil.formatDate2yyyy_mm_ddWithHHmmss(bean.messageReceivTime);
                MonitorSpecInfoActivity.start4SpecQuery(mContext, deviceMonitorDetailBean, queryTime);
            }
        });

        mLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1 and, unlike other loads, shows the
                // loading dialog.
                mCurrentPage = 1;
                getWarningList(true);
            }
        });
        mLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 3 pages total, page 2 requests page 3; at page 3 nothing is requested.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    getWarningList(false);
                }
            }
        });


        return warningLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads page 1 without the loading dialog; the empty view's retry calls this.
     */
    public void refresh() {
        mCurrentPage = 1;
        getWarningList(false);
    }

    private void showWarnigList(List<WarningListObject.WarningBean> gridModel) {
        // The empty view appears only when the first page is empty; an empty later page just
        // appends nothing. A new EmptyView is built each time.
        if (ListUtils.isEmpty(gridModel) && mCurrentPage == 1) {
            emptyView = new EmptyView(getActivity(), mLv);
            emptyView.setEmptyText("暂无数据").empty();
            emptyView.setOnRefreshListener(new EmptyView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        } else {
            if (emptyView != null) {
                emptyView.notEmpty();
            }
        }
        if (mWarningDeviceAdapter == null) {
            mWarningDeviceAdapter = new WarningDeviceAdapter(getActivity());
            mLv.setAdapter(mWarningDeviceAdapter);
        }
        // Page 1 replaces the content, so old rows are cleared before loadData and the refresh
        // spinner ends.
        if (mCurrentPage == 1) {
            mWarningDeviceAdapter.clearData();
            mLv.onRefreshComplete();
        }
        // With totalPage 3, pages 1 and 2 leave load-more on and page 3 turns it off; totalPage 0
        // also turns it off.
        if (mCurrentPage >= mTotalPage) {
            mLv.setCanLoadMore(false);
        } else {
            mLv.setCanLoadMore(true);
        }
        // Ends the load-more spinner after every successful result, including page 1.
        mLv.onLoadMoreComplete();
        mWarningDeviceAdapter.loadData(gridModel);

    }

    private void getWarningList(boolean isRefresh) {
        RequestParams params = new RequestParams4Hop();
        params.add("pageRow", 10);
        params.add("currentPage", mCurrentPage);

        // Only pull-to-refresh creates and shows the dialog; the instance is reused afterwards.
        if (isRefresh) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.show();
        }
        HttpHelper.getInstance().post("/api/v1/warning/list", params, new HttpRequestCallback(WarningListObject.class, "warningList") {
            @Override
            public void onSuccess(Object result) {
                // The views are unbound once the screen was left while this request ran.
                if (mLv == null) {
                    return;
                }
                // The dialog is dismissed only while the fragment is visible.
                if (mLoadingDialog != null && isVisible()) {
                    mLoadingDialog.dismiss();
                }
                WarningListObject warningListObject = (WarningListObject) result;
                // Must be stored before showWarnigList, which compares mCurrentPage with it to
                // enable load-more.
                mTotalPage = warningListObject.totalPage;
                showWarnigList(warningListObject.gridModel);

            }

            @Override
            public void onFail(int code, String msg) {
                if (mLv == null) {
                    return;
                }
                if (mLoadingDialog != null && isVisible()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showShortToast(getActivity(), msg);
                // The spinner of the failed request ends; a failed load-more page is asked for
                // again by the next load-more.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mLv.onLoadMoreComplete();
                } else {
                    mLv.onRefreshComplete();
                }
            }
        });
    }

    private void readMsg(WarningListObject.WarningBean warningBean) {
        RequestParams params = new RequestParams4Hop();
        params.add("messageId", warningBean.messageId);

        HttpHelper.getInstance().post("/api/v1/message/read/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The status is set to "1" only after the server accepts the request, and the list
                // is redrawn. A failure leaves the row unchanged.
                warningBean.messageStatus = "1";
                if (mWarningDeviceAdapter != null) {
                    mWarningDeviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mLv, which the request callbacks check before touching the views.
        unbinder.unbind();
    }
}
