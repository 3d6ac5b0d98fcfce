/*
 * Shows one device's timers in a pull-to-refresh list, fetched page by page from
 * "/api/v1/timer/list" with 20 rows per page. mCurrentPage and mTotalPage are shared by the
 * refresh and load-more listeners, the request callbacks and onActivityResult. A refresh, or a
 * timer operation reported back from the settings screen, resets to page 1, while load-more moves
 * ahead only while pages remain. The success callback creates the adapter on first use, sets
 * whether more can load and lets page 1 replace the rows, and a failed later page rolls the
 * counter back.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.TimerAdapter;
import com.welvirio.welvirio4android.bean.TimerEntityObject;
import com.welvirio.welvirio4android.constants.CommonConstants;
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

public class TimerListActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.lv)
    RefreshListView mLv;

    /**
     * One-based number of the page last requested, starting at 1.
     */
    private int mCurrentPage;
    /**
     * Page count from the last successful response, so it stays 0 until one arrives and load-more
     * cannot advance before then (1 < 0 is false).
     */
    private int mTotalPage;

    private String mDeviceId;
    private TimerAdapter mTimerAdapter;
    private EmptyView mEmptyView;

    /**
     * onActivityResult checks only the result code, never this request code.
     */
    public final int REQUEST_EDIT_TIMER_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_list);
        ButterKnife.bind(this);

        // The same id goes into every list request and into the extras of the settings screen.
        mDeviceId = getIntent().getStringExtra("device_id");
        mCurrentPage = 1;

        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                Intent intent = new Intent(mContext, TimerSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_EDIT_TIMER_CODE);
            }
        });

        getTimerList(mDeviceId, mCurrentPage);

        mLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getTimerList(mDeviceId, mCurrentPage);
            }
        });
        mLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 3 pages and page 3 shown, nothing is requested.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    getTimerList(mDeviceId, mCurrentPage);
                }
            }
        });
    }





    /**
     * page is final so onFail can roll the counter back to the page before it.
     */
    private void getTimerList(String deviceId, final int page) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams rp = new RequestParams4Hop();
        rp.add("deviceId", deviceId);
        rp.add("pageRow", 20);
        rp.add("currentPage", page);
        // The callback is built with TimerEntityObject and the key "timerList", and onSuccess
        // casts its result to that class.
        HttpHelper.getInstance().post("/api/v1/timer/list", rp, new HttpRequestCallback(TimerEntityObject.class, "timerList") {
            @Override
            public void onSuccess(Object object) {
                LoadingHelper.getInstance().closeDialogManually(mContext);

                // The adapter is made on the first success only; its own empty view is turned off
                // because this activity manages mEmptyView.
                if (mTimerAdapter == null) {
                    mTimerAdapter = new TimerAdapter(mContext);
                    mTimerAdapter.setDeviceId(mDeviceId);
                    mTimerAdapter.setCanShowEmptyViewAuto(false);
                    mLv.setAdapter(mTimerAdapter);
                }

                TimerEntityObject timerEntityObject = (TimerEntityObject) object;
                mTotalPage = timerEntityObject.totalPage;
                // For example, page 2 of 2 turns load-more off, and a totalPage of 0 turns it off
                // on page 1.
                if (mCurrentPage >= mTotalPage) {
                    mLv.setCanLoadMore(false);
                } else {
                    mLv.setCanLoadMore(true);
                }
                // Both are stopped because the same callback serves a refresh and a load-more.
                mLv.onLoadMoreComplete();
                mLv.onRefreshComplete();


                // The empty state is decided only from the first page. Later pages leave it
                // unchanged. The first page replaces the rows, so a refresh does not repeat them.
                if (mCurrentPage == 1) {
                    mTimerAdapter.clearData();
                    if (ListUtils.isEmpty(timerEntityObject.gridModel)) {
                        if (mEmptyView == null) {
                            mEmptyView = new EmptyView(mContext, mLv);
                        }
                        mEmptyView.empty();
                    } else {
                        if (mEmptyView != null) {
                            mEmptyView.notEmpty();
                        }
                    }
                }
                // Rows of every page go to loadData, after clearData when the page is 1.
                mTimerAdapter.loadData(timerEntityObject.gridModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, errorMsg);
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // Both indicators are stopped as on success. A failed later page is asked for again
                // by the next load-more.
                mLv.onLoadMoreComplete();
                mLv.onRefreshComplete();
                // For example, a failed page 3 sets mCurrentPage to 2, so the next load-more
                // requests page 3.
                if (page > 1) {
                    mCurrentPage = page - 1;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The old rows are cleared and redrawn before the request, so stale timers are not shown
        // while page 1 reloads.
        if (resultCode == CommonConstants.TIMER_OP_CODE) {
            mCurrentPage = 1;
            if (mTimerAdapter != null) {
                mTimerAdapter.clearData();
                mTimerAdapter.notifyDataSetChanged();
            }
            getTimerList(mDeviceId, mCurrentPage);
        }
    }

    /**
     * Uses the same lazy creation as onSuccess, so one EmptyView over mLv is reused.
     */
    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(mContext, mLv);
        }
        mEmptyView.empty();
    }
}
