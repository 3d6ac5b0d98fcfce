/*
 * Shows a paged list of the user's own devices or of devices shared with them, switched with the
 * two tab texts, and keeps each row's live state current by polling. Tab clicks, searches,
 * pull-to-refresh, load-more and group events reset or advance mCurrentPage and post a list
 * request. The success callback stores mTotalPage, settles the list spinners and the empty view,
 * and hands the rows to one of two adapters, setting mDataType to match. While the page is
 * visible, a Timer asks every five seconds for the state of all device numbers held by the active
 * adapter and pushes the answer into that adapter. isInFragmentflag follows visibility changes and
 * decides whether polling restarts on resume and whether a late state answer is applied.
 */
package com.welvirio.welvirio4android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupList4FilterDeviceActivity;
import com.welvirio.welvirio4android.activity.DeviceUnsetListActivity;
import com.welvirio.welvirio4android.activity.MessageListActivity;
import com.welvirio.welvirio4android.adapter.DeviceMonitorListAdapter;
import com.welvirio.welvirio4android.adapter.DeviceMonitorSharedAdapter;
import com.welvirio.welvirio4android.bean.DeviceMonitorObject;
import com.welvirio.welvirio4android.bean.DeviceMonitorStateObj;
import com.welvirio.welvirio4android.bean.DeviceSharedListObject;
import com.welvirio.welvirio4android.bean.GroupSelectingEvent;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.DeviceUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.SetUnreadMsg;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时监测
 */
public class MonitorRealtimeFragment extends BaseFragment {
    /**
     * These views are bound in onCreateView and released by unbind in onDestroyView; after that
     * mLv is null, which is what every network callback checks before touching the list.
     */
    @BindView(R.id.device_all_rb)
    RadioButton mDeviceAllRb;

    // 暂无使用
    @BindView(R.id.device_offline_rb)
    RadioButton mDeviceOfflineRb;

    // 暂无使用
    @BindView(R.id.device_warning_rb)
    RadioButton mDeviceWarningRb;
    // 底部切换
    @BindView(R.id.bottom_banner)
    RadioGroup mBottomBanner;
    /**
     * The text in this box is read again by getDeviceList(), by the search click and by group
     * events, so the filter follows whatever is typed even if search was never pressed.
     */
    @BindView(R.id.et)
    EditText mEt;
    // 首页消息
    @BindView(R.id.msg_imgv)
    ImageView mMsgImgv;
    // 设备分组
    @BindView(R.id.group_imgv)
    ImageView mGroupImgv;
    // 实时设备
    @BindView(R.id.lv)
    RefreshListView mLv;
    // 我的设备
    @BindView(R.id.my_device_tv)
    TextView mMyDeviceTv;
    // 共享设备
    @BindView(R.id.shared_device_tv)
    TextView mSharedDeviceTv;

    private static final String TAG = "MonitorRealtimeFragment";

    private View view;
    Unbinder unbinder;
    private DeviceMonitorListAdapter mAdapter;
    private DeviceMonitorSharedAdapter mDeviceMonitorSharedAdapter;
    /**
     * This is a 1-based page number sent as currentPage. Every fresh load resets it to 1,
     * load-more raises it, and a failed page after the first lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the page count from the latest list response of either tab. Load-more continues only
     * while mCurrentPage is below it: on page 2 of 3 it asks for page 3, and on page 3 of 3 it
     * stops.
     */
    private int mTotalPage; // 翻页使用
    /**
     * The show methods also set this to the tab whose rows were shown last. It decides which
     * adapter the polling reads device numbers from and sends state to.
     */
    private int mDataType; // 0 代表我的设备，1 代表共享设备
    /**
     * Only onMessageArrived sets this. It is sent only with my-devices requests, and only when it
     * is non-empty.
     */
    private String mGroupId = null;
    private String mSearchText = null;
    /**
     * Set in onCreate so that setUserVisibleHint ignores visibility changes that arrive before the
     * fragment is created.
     */
    private boolean mIsCreated;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_monitor_realtime, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The larger text size marks the selected tab, 18 for the active one and 16 for the other.
        // The tab clicks swap the same pair.
        mMyDeviceTv.setTextSize(18);
        mSharedDeviceTv.setTextSize(16);

        //定时器是否在页面中 
        isInFragmentflag = 1; // 初始默认为true,代表在页面中

        //未配置设备
        UnconfiguredState = 0;
        return view;
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        Log.d("YYYYYY", "freshDeviceRealTimeFragment refresh");
        // getDeviceList() reads the search box and follows mDataType, so this reloads whichever
        // tab is active, starting from page 1.
        mCurrentPage = 1;
        getDeviceList();
    }

    /**
     * The shared branch sends no search text, while the my-devices branch still reads the search
     * box through getDeviceList().
     */
    private void refresh(int dataType) {
        mCurrentPage = 1;
        if(dataType == 0) {
            getDeviceList();
        } else {
            getShareList();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(view);

        // Pull-to-refresh restarts the active tab at page 1 and drops any rows loaded by
        // load-more.
        mLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                refresh(mDataType);
            }
        });

        mLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getDeviceList() dispatches on mDataType, so load-more serves both tabs. Once the
                // last page is reached, nothing is requested.
                if(mCurrentPage < mTotalPage) {
                    mCurrentPage += 1;
                    // 加载下一页
                    getDeviceList();
                }
            }
        });

        // Registration here is paired with unregister in onDestroyView, so group events arrive
        // only while a view exists; onMessageArrived reads mEt.
        EventBus.getDefault().register(this);

        // 检索设备列表，初始化
        getDeviceList();
    }

    /**
     * Rebuilt by startTimer and cancelled by stopTimer, so at most one polling loop is kept.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int isInFragmentflag = 1;
    /**
     * Makes the unconfigured-device prompt load on the first resume only; later prompts come from
     * setUserVisibleHint when the page becomes visible.
     */
    private int isShowUnconfiguredDevice = 1;//未配置设备

    @Override
    public void onResume() {
        super.onResume();
        Log.d("YYYYYY", "MonitorRealtimeFragment onResume");
        // Polling restarts only if the page was last reported visible, so a hidden page in a pager
        // stays quiet after resume.
        if(isInFragmentflag == 1) {
            startTimer();
        }

        if(isShowUnconfiguredDevice == 1) {
            getUnconfiguredDeviceCount(); // 获取未配置设备
            isShowUnconfiguredDevice = 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("YYYYYY", "MonitorRealtimeFragment onStart");
    }

    private void startTimer() {
        Log.d("YYYY", "FFFF start timer");
        // A cancelled java.util.Timer cannot take new tasks, and a TimerTask cannot be scheduled
        // twice. Both are therefore built anew on each start, and the old timer is cancelled first
        // so two loops never run.
        if(mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            mTimer = new Timer();
        }

        if(mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshAtSpecificInterval();
                }
            };
        } else {
            mTimerTask = null;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshAtSpecificInterval();
                }
            };
        }
        // The first poll runs 5000 ms after the start and then every 5000 ms, on the Timer's own
        // thread rather than the main thread.
        mTimer.schedule(mTimerTask, 5000, 5000);

        // The message icon colour is refreshed now and again on every poll.
        SetUnreadMsg.setUnreadMessageColor(mMsgImgv, mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("YYYYYY", "MonitorRealtimeFragment onPause");
        // Pausing stops polling but leaves isInFragmentflag untouched, so the next onResume can
        // restart it.
        stopTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("YYYYYY", "MonitorRealtimeFragment onStop");
    }

    private void stopTimer() {
        Log.d("YYYY", "stop timer");
        // cancel drops the pending runs. mTimerTask is kept, but startTimer replaces it.
        if(mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 主要用来控制定时器
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("YYYYYYY", "MonitorRealtimeFragment setUserVisibleHint " + isVisibleToUser + " mIsCreated " + mIsCreated);
        // A visible page that is already created starts polling and checks for unconfigured
        // devices. Any other case stops the timer and clears the flag, which also makes
        // refreshAtSpecificInterval drop a state answer still in flight.
        if(isVisibleToUser && mIsCreated) {
            startTimer();
            // 获取未配置设备
            getUnconfiguredDeviceCount();
            isInFragmentflag = 1; // 页面在FRAGMENT中
        } else {
            stopTimer();
            isInFragmentflag = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the callbacks test through mLv.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private EmptyView mEmptyView;
    private int UnconfiguredState;
    @OnClick({R.id.search_imgv,  R.id.my_device_tv, R.id.shared_device_tv, R.id.msg_imgv, R.id.group_imgv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_imgv:
                IntentUtil.startActivity(getActivity(), MessageListActivity.class);
                break;
            case R.id.group_imgv:
                IntentUtil.startActivity(mContext, DeviceGroupList4FilterDeviceActivity.class);
                break;
            case R.id.my_device_tv:
                // A tab click resets to page 1 and requests that tab's list. The adapter swap
                // happens only when the response reaches showDeviceList or showSharedDeviceList.
                mCurrentPage = 1;
                mDataType = 0;
                getDeviceList();
                mMyDeviceTv.setTextSize(18);
                mSharedDeviceTv.setTextSize(16);
                break;
            case R.id.shared_device_tv:
                mCurrentPage = 1;
                mDataType = 1;
                getShareList();
                mMyDeviceTv.setTextSize(16);
                mSharedDeviceTv.setTextSize(18);
                break;
            case R.id.search_imgv:
                // The search text is kept in mSearchText, and the request goes to the tab
                // currently shown, starting again from page 1.
                String text = mEt.getText().toString().trim();
                mCurrentPage = 1;
                mSearchText = text;
                getDeviceList(text);
                break;
        }
    }


    /**
     * 获取未配置设备数量，存在则提示
     */
    public void getUnconfiguredDeviceCount() {
        // The request carries no extra parameters, and the callback reads the "count" field as an
        // Integer.
        RequestParams params = new RequestParams4Hop();
        HttpHelper.getInstance().post("/api/v1/device/not/configured/count", params, new HttpRequestCallback(Integer.class, "count") {
            @Override
            public void onSuccess(Object data) {
                Integer count = (Integer) data;
                // A missing count field is ignored, as is an answer that arrives after the screen
                // was left. The dialog appears only for a positive count, and a failure is silent.
                if(null == count || mLv == null) {
                    return;
                }

                if(count > 0) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("用户存在未配置设备,请尽快配置!!")
                            .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // "查看" opens the list of unconfigured devices. Both buttons
                                    // close the dialog.
                                    IntentUtil.startActivity(mContext, DeviceUnsetListActivity.class);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * 按输入框内容获取设备列表
     */
    private void getDeviceList() {
        // The box is trimmed, so text made only of spaces becomes empty and no inputText is sent.
        String inputText = mEt.getText().toString().trim();

        getDeviceList(inputText);
    }

    private void getDeviceList(String inputText, String groupId) {
        RequestParams params = new RequestParams4Hop();
        if(!TextUtils.isEmpty(inputText)) {
            params.add("inputText", "" + inputText);
        }
        // deviceName and deviceNo are always sent as empty strings. inputText and groupId are
        // added only when non-empty, and each page holds 10 rows.
        params.add("deviceName", "");
        if(!TextUtils.isEmpty(groupId)) {
            params.add("groupId", groupId);
        }
        params.add("deviceNo", "");
        params.add("pageRow", 10);
        params.add("currentPage", mCurrentPage);
        HttpHelper.getInstance().post("/api/v1/monitor/all/device/list", params, new HttpRequestCallback(DeviceMonitorObject.class, "deviceList") {
            @Override
            public void onSuccess(Object data) {
                // The loading dialog is closed before the mLv check, so it does not stay open
                // after the screen is left.
                LoadingHelper.getInstance().closeDialogManuallyWithoutActivityState(getActivity());
                // The views are unbound once the screen was left while this request ran.
                if(mLv == null) {
                    return;
                }
                if(mCurrentPage >= mTotalPage) {
                    mLv.setCanLoadMore(false);
                } else {
                    mLv.setCanLoadMore(true);
                }
                // A first page ends the pull-to-refresh spinner. Later pages end the load-more
                // spinner in showDeviceList.
                if(mCurrentPage == 1) {
                    mLv.onRefreshComplete();
                }
                DeviceMonitorObject object = (DeviceMonitorObject) data;
                // The total from this response decides whether the next load-more may ask for
                // another page.
                mTotalPage = object.totalPage;
                if(mCurrentPage >= mTotalPage) {
                    mLv.setCanLoadMore(false);
                } else {
                    mLv.setCanLoadMore(true);
                }

                // An empty page shows the empty view with a retry that calls refresh(), which
                // reloads the active tab from page 1. A page with rows hides any empty view and
                // shows the rows.
                if(ListUtils.isEmpty(object.gridModel)) {
                    mEmptyView = new EmptyView(mContext, mLv);
                    mEmptyView.empty();
                    mEmptyView.setOnRefreshListener(new EmptyView.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            refresh();
                        }
                    });
                } else {
                    if(mEmptyView != null) {
                        mEmptyView.notEmpty();
                    }
                    showDeviceList(object.gridModel);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingHelper.getInstance().closeDialogManuallyWithoutActivityState(getActivity());
                if(mLv == null) {
                    return;
                }
                // The spinner of the failed request ends; a failed load-more page is asked for
                // again by the next load-more.
                if(mCurrentPage > 1) {
                    mCurrentPage -= 1;
                    mLv.onLoadMoreComplete();
                } else {
                    mLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 根据当前数据类型检索我的设备或共享设备
     */
    private void getDeviceList(String inputText) {
        // All searches and my-devices loads pass through here, so the search text goes to
        // whichever tab is active.
        if(mDataType == 0) {
            getDeviceList(inputText, mGroupId);
        } else {
            getShareList(inputText);
        }
    }

    /**
     * Kept across pages so that group headers stay thinned out where page 2 continues the last
     * group of page 1.
     */
    private String lastGroupName = null;
    private void showDeviceList(List<DeviceMonitorObject.GridModelBean> gridModelBeanList) {
        if(mAdapter == null) {
            mAdapter = new DeviceMonitorListAdapter(getActivity());
            mLv.setAdapter(mAdapter);
        }

        // The adapter is cleared and attached again when the shared tab was showing or a first
        // page arrived, so only later pages append. mDataType then marks my devices as shown.
        if(mDataType == 1 || mCurrentPage == 1) {
            mDataType = 0;
            mAdapter.clearData();
            mLv.setAdapter(mAdapter);
        }
        if(mCurrentPage == 1) {
            mLv.onRefreshComplete();
        } else {
            mLv.onLoadMoreComplete();
        }
        // Rows are appended after repeated group names have been blanked.
        mAdapter.loadData(filterGroupName4DeviceList(gridModelBeanList));
    }

    /**
     * 存在设备分组相同，则设置为不显示
     * @param list
     * @return
     */
    private List<DeviceMonitorObject.GridModelBean> filterGroupName4DeviceList(List<DeviceMonitorObject.GridModelBean> list) {
        // Example: the group names G1, G1, G2 become G1, null, G2. If page 2 then starts with G2,
        // that row is blanked as well, because lastGroupName survives between pages.
        if(mCurrentPage == 1) {
            lastGroupName = null;
        }
        for(DeviceMonitorObject.GridModelBean gridModelBean : list) {
            if(gridModelBean.groupName.equals(lastGroupName)) {
                gridModelBean.groupName = null;
            } else {
                lastGroupName = gridModelBean.groupName;
            }
        }
        return list;
    }

    /**
     * 存在了userId 相同，则设置为null,不显示
     * @param list
     * @return
     */
    private List<DeviceSharedListObject.DeviceSharedGroupListObj> filterList4DeviceSharedList(List<DeviceSharedListObject.DeviceSharedGroupListObj> list) {

        // This is a local, so it resets on every page. Example: the user ids u1, u1, u2 become u1,
        // null, u2.
        String lastUserId = null;
        for(DeviceSharedListObject.DeviceSharedGroupListObj deviceSharedGroupListObj : list) {
            if(deviceSharedGroupListObj.userId.equals(lastUserId)) {
                deviceSharedGroupListObj.userId = null;
            } else {
                lastUserId = deviceSharedGroupListObj.userId;
            }
        }

        return list;
    }

    /**
     * Used by searches and load-more on the shared tab, which pass the trimmed search text.
     */
    private void getShareList(String inputText) {
        getSharedList(null, null, inputText);
    }

    /**
     * Used by tab clicks and pull-to-refresh, so these shared loads carry no search text.
     */
    private void getShareList() {
        getSharedList(null, null);
    }

    private void getSharedList(String deviceName, String deviceNo) {
        getSharedList(deviceName, deviceNo, null);
    }

    private void getSharedList(String deviceName, String deviceNo, String inputText) {
        // The keyboard is closed before each shared-list request.
        DeviceUtil.closeKeyboard(mContext, mEt);
        RequestParams params = new RequestParams4Hop();
        if(!TextUtils.isEmpty(inputText)) {
            params.add("inputText", "" + inputText);
        }
        if(!TextUtils.isEmpty(deviceName)) {
            params.add("deviceName", "" + deviceName);
        }
        if(!TextUtils.isEmpty(deviceNo)) {
            params.add("deviceNo", "" + deviceNo);
        }

        params.add("pageRow", 10);
        params.add("currentPage", mCurrentPage);
        HttpHelper.getInstance().post("/api/v1/monitor/share/device/list", params, new HttpRequestCallback(DeviceSharedListObject.class, "shareList") {
            @Override
            public void onSuccess(Object data) {
                if(mLv == null) {
                    return;
                }
                DeviceSharedListObject object = (DeviceSharedListObject) data;
                // Load-more on this tab pages by the shared list's own total.
                mTotalPage = object.totalPage;
                if(mCurrentPage >= object.totalPage) {
                    mLv.setCanLoadMore(false);
                } else {
                    mLv.setCanLoadMore(true);
                }
                // Only a first page ends both spinners and decides on the empty view, so an empty
                // later page keeps the rows already shown. On the shared tab the empty view is
                // created once, and its retry asks for the shared list without search text.
                if(mCurrentPage == 1) {
                    mLv.onRefreshComplete();
                    mLv.onLoadMoreComplete();

                    if(ListUtils.isEmpty(object.gridModel)) {
                        if(mEmptyView == null) {
                            mEmptyView = new EmptyView(getActivity(), mLv);
                            mEmptyView.setOnRefreshListener(new EmptyView.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    getSharedList(null, null);
                                }
                            });
                        }
                        mEmptyView.empty();
                    } else {
                        if(mEmptyView != null) {
                            mEmptyView.notEmpty();
                        }
                    }
                }

                showSharedDeviceList(object.gridModel);
            }

            @Override
            public void onFail(int code, String msg) {
                if(mLv == null) {
                    return;
                }
                ToastUtils.showShortToast(getActivity(), msg);
                if(mCurrentPage > 1) {
                    mCurrentPage -= 1;
                    mLv.onLoadMoreComplete();
                } else {
                    mLv.onRefreshComplete();
                }
            }
        });
    }


    private void showSharedDeviceList(List<DeviceSharedListObject.DeviceSharedGroupListObj> list) {
        // An empty list returns before any adapter swap, so rows already in the list stay; on page
        // 1 the empty view has already been shown above.
        if(ListUtils.isEmpty(list)) {
            return;
        }
        List<DeviceSharedListObject.DeviceSharedGroupListObj> filteredList = filterList4DeviceSharedList(list);

        if(mDeviceMonitorSharedAdapter == null) {
            mDeviceMonitorSharedAdapter = new DeviceMonitorSharedAdapter(getActivity());
            mLv.setAdapter(mDeviceMonitorSharedAdapter);
        }
        // Mirrors showDeviceList: switching from my devices or loading page 1 clears and
        // reattaches the shared adapter and marks the shared tab as shown.
        if(mDataType == 0 || mCurrentPage == 1) {
            mDataType = 1;
            mDeviceMonitorSharedAdapter.clearData();
            mLv.setAdapter(mDeviceMonitorSharedAdapter);
        }
        if(mCurrentPage == 1) {
            mDeviceMonitorSharedAdapter.clearData();
            mLv.onRefreshComplete();
        } else {
            mLv.onLoadMoreComplete();
        }
        // Rows are appended after repeated user ids have been blanked.
        mDeviceMonitorSharedAdapter.loadData(filteredList);
    }


    /**
     * 改变当前被选中的 groupId
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrived(GroupSelectingEvent event) {
        // Runs on the main thread. The group is kept in mGroupId so later searches and refreshes
        // of my devices keep the filter. The request always goes to the my-devices list, and
        // showDeviceList then switches the list back to that tab.
        mCurrentPage = 1;
        mGroupId = event.groupId;
        getDeviceList(mEt.getText().toString().trim(), event.groupId);
    }

    // 用于传递部分列表的设备编号，以便去后台查询
    private String getDeviceNOs() {
        // Builds a comma-separated list of every device number in the active adapter, or returns
        // null when there is no adapter or no rows.
        if(mDataType == 0) {
            if(mAdapter == null) {
                return null;
            }
            List<DeviceMonitorObject.GridModelBean> list = mAdapter.getData();
            if(ListUtils.isEmpty(list)) {
                return null;
            }

            StringBuilder sbDeviceNOs = new StringBuilder();
            for(DeviceMonitorObject.GridModelBean bean : list) {
                sbDeviceNOs.append(bean.deviceNo + ",");
                // Each row adds its own number followed by its sub-devices. Example: A with A1 and
                // A2, then B with none, gives "A,A1,A2,B,".
                for(SubDeviceListBean subDeviceListBean : bean.subDeviceList) {
                    sbDeviceNOs.append(subDeviceListBean.deviceNo + ",");
                }
            }
            int length = sbDeviceNOs.length();
            // Drops the trailing comma, so "A,A1,A2,B," becomes "A,A1,A2,B".
            return sbDeviceNOs.substring(0, length - 1);
        } else {
            if(mDeviceMonitorSharedAdapter == null) {
                return null;
            }
            List<DeviceSharedListObject.DeviceSharedGroupListObj> list = mDeviceMonitorSharedAdapter.getData();
            if(ListUtils.isEmpty(list)) {
                return null;
            }

            // Shared groups add only the numbers of their sub-devices, not a number of their own.
            StringBuilder sbDeviceNOs = new StringBuilder();
            for (DeviceSharedListObject.DeviceSharedGroupListObj obj : list) {
                for (SubDeviceListBean subDevice : obj.subDeviceList) {
                    sbDeviceNOs.append(subDevice.deviceNo + ",");
                }
            }


            int length = sbDeviceNOs.length();
            // Groups without sub-devices leave nothing to ask about.
            if(length == 0) {
                return null;
            }
            return sbDeviceNOs.substring(0, length - 1);
        }
    }

    /**
     * 定时查询当前列表中设备的状态并刷新列表
     */
    private void refreshAtSpecificInterval() {
        // Runs on the Timer thread. A null or empty list means no request is made while the active
        // list is empty.
        String sDeviceNOs = getDeviceNOs();
        if (TextUtils.isEmpty(sDeviceNOs)) {
            return;
        }
        RequestParams params = new RequestParams4Hop();
        // Every device shown on the active tab is queried in one request.
        params.add("deviceNos", sDeviceNOs);

        HttpHelper.getInstance().post("/api/v1/monitor/device/state", params, new HttpRequestCallback(DeviceMonitorStateObj.class) {
            @Override
            public void onSuccess(Object data) {
                DeviceMonitorStateObj obj = (DeviceMonitorStateObj) data;
                // The flag is read when the answer arrives, so a page hidden meanwhile does not
                // update its adapter.
                if (isInFragmentflag == 0) {
                    Log.d("YYYYY", "已经离开页面，不更新数据");
                } else {
                    Log.d("YYYYY", "在页面，更新数据");
                    refreshResultByTimer(obj); // 更新数据刷新列表
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failing poll shows a toast on every run of the timer.
                ToastUtils.showShortToast(mContext, msg);
            }
        });

        // The unread-message colour is refreshed on each poll, even when no state request was
        // made.
        SetUnreadMsg.setUnreadMessageColor(mMsgImgv, mContext);
    }



    private void refreshResultByTimer(DeviceMonitorStateObj obj) {
        // The state goes to the adapter of the tab shown now; an adapter that has not been created
        // yet leaves the answer unused.
        if(mDataType == 0) {
            if(mAdapter != null) {
                mAdapter.setDeviceMonitorStateObj(obj);
            }
        } else {
            if(mDeviceMonitorSharedAdapter != null) {
                mDeviceMonitorSharedAdapter.setDeviceMonitorStateObj(obj);
            }
        }
    }

    private void initView(View view) {
    }
}
