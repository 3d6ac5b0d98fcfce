/*
 * Shows a paged, filterable list of messages fetched from the server and acts on a tapped message.
 * onCreate binds the views and starts the first load. The radio group, the search icon,
 * pull-to-refresh, load-more and the accept/reject dialog each reset or advance mCurrentPage and
 * then call getMsgList. getMsgList posts the page request and hands the result to showMsgList,
 * which fills or clears the adapter and decides whether more pages can load. A tap marks the
 * message read on the server, then opens the share dialog, the device detail screen, or the spec
 * query screen at the message's time.
 */
package com.welvirio.welvirio4android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.MsgAdapter;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;
import com.welvirio.welvirio4android.bean.MsgEntity;
import com.welvirio.welvirio4android.bean.MsgObject;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.DateUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.List;

/**
 * 消息中心
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.lv)
    RefreshListView mLv;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.msgTypeRg)
    RadioGroup mMsgTypeRg;

    private MsgAdapter mMsgAdapter;
    /**
     * 1-based page index sent as currentPage. Every new query sets it back to 1 before loading,
     * and load-more advances it by one.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last successful response; load-more is allowed only while mCurrentPage
     * is below it.
     */
    private int mTotalPage;
    /**
     * Search text from the search box. When it is null or empty, no deviceName filter is sent.
     */
    private String mDeviceName;
    /**
     * Created the first time a first page comes back empty, then reused.
     */
    private EmptyView mEmptyView;
    /**
     * Message type filter sent to the server. 0 means no filter, so messageType is left out of the
     * request.
     */
    private int mMsgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);

        mLv.setMoveToFirstItemAfterRefresh(true);
        // The first load runs before the radio listener is attached, so it uses the initial type 0
        // and no search text.
        getMsgList();

        //消息类型选择
        mMsgTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a type code: all gives 0, shared 2, warning 3. An id
                // outside these leaves the previous type in place.
                switch (checkedId) {
                    case R.id.all:
                        mMsgType = 0;
                        break;
                    case R.id.shared:
                        mMsgType = 2;
                        break;
                    case R.id.warning:
                        mMsgType = 3;
                        break;
                }
                // A new filter always starts from the first page, so showMsgList replaces the list
                // instead of adding to it.
                mCurrentPage = 1;
                //加载数据
                getMsgList();
            }
        });

        //item点击
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No adapter means nothing has loaded yet, so there is no entry to act on.
                if (mMsgAdapter == null) {
                    return;
                }
                // The data index is the list position minus one, because row 0 of this list is not
                // a data row; tapping row 1 selects the first entry.
                MsgEntity msgEntity = mMsgAdapter.getData().get(position - 1);
                //点击了就设置为已读
                readMsg(msgEntity);
                //区分操作
                if ("待确认".equals(msgEntity.transitionState)) {//去确认
                    showAcceptDialog(msgEntity);
                } else if ("已接受".equals(msgEntity.transitionState)) {//跳转设备详情
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_id", msgEntity.deviceId);
                    IntentUtil.startActivity(mContext, DeviceMonitorDetailActivity.class, bundle);
                } else if ("3".equals(msgEntity.messageType)) {
                    // A type "3" message opens the spec query screen. A detail bean is filled from
                    // the message's device fields, and the message's receive time is formatted
                    // into a date-time string to query at.
                    DeviceMonitorDetailBean deviceMonitorDetailBean = new DeviceMonitorDetailBean();
                    deviceMonitorDetailBean.deviceType = msgEntity.deviceType;
                    deviceMonitorDetailBean.deviceId = msgEntity.deviceId;
                    deviceMonitorDetailBean.deviceNo = msgEntity.deviceNo;
                    deviceMonitorDetailBean.deviceName = msgEntity.deviceName;
                    deviceMonitorDetailBean.phase = msgEntity.phase;
                    String msgTimeStr = DateUtil.formatDate2yyyy_mm_ddWithHHmmss(msgEntity.messageReceivTime);

                    MonitorSpecInfoActivity.start4SpecQuery(mContext, deviceMonitorDetailBean, msgTimeStr);
                }
            }
        });
    }

    @Override
    protected void initViewAndDate() {
    }

    /**
     * Marks one message read on the server. On success the entry's messageStatus is set to "1"
     * locally and the list is redrawn, so its read state updates without a reload. A failure is
     * ignored and the entry keeps its old status.
     */
    private void readMsg(final MsgEntity msgEntity) {
        RequestParams params = new RequestParams4Hop();
        params.add("messageId", msgEntity.messageId);
        HttpHelper.getInstance().post("/api/v1/message/read/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                msgEntity.messageStatus = "1";
                if (mMsgAdapter != null) {
                    mMsgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Shows the accept/reject dialog for a pending share, filled from the message. Reject and
     * accept each close the dialog first and then send the device id; cancel only closes it.
     */
    private void showAcceptDialog(MsgEntity msgEntity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_device_shared_op, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // show() runs before the button lookups below, which search the dialog's window rather
        // than the inflated view.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialog.getWindow().setAttributes(params);
        ImageView deviceImgv = view.findViewById(R.id.device_imgv);
        TextView deviceDescTv = view.findViewById(R.id.device_desc_tv);
        TextView sourceDescTv = view.findViewById(R.id.source_desc_tv);
        // Loads the product image cropped to fill and rounded by 20 px, showing the placeholder
        // until it arrives.
        Glide.with(mContext)
                .load(msgEntity.productImageUrl)
                .transform(new CenterCrop(), new RoundedCorners(20))
                .placeholder(R.drawable.device_monitor_place)
                .into(deviceImgv);

        sourceDescTv.setText(msgEntity.messageContent);
        deviceDescTv.setText("设备名称: " + msgEntity.deviceName);
        //拒绝
        dialog.findViewById(R.id.reject_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                reject(msgEntity.deviceId);
            }
        });

        dialog.findViewById(R.id.accept_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                accept(msgEntity.deviceId);
            }
        });

        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Refuses the share for this device while a progress dialog is shown. Success reloads the list
     * from page 1. Failure closes the progress dialog and shows the error text.
     */
    private void reject(String deviceId) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        HttpHelper.getInstance().post("/api/v1/share/receive/refuse", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                refresh();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Requests one page of 10 messages for mCurrentPage, adding the deviceName and messageType
     * filters only when set. For example, page 2 with type 3 and an empty search sends pageRow 10,
     * currentPage 2 and messageType 3. The progress dialog opened here is closed on both success
     * and failure.
     */
    private void getMsgList() {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("pageRow", 10);
        params.add("currentPage", mCurrentPage);
        if (!TextUtils.isEmpty(mDeviceName)) {
            params.add("deviceName", mDeviceName);
        }
        if (mMsgType != 0) {
            params.add("messageType", mMsgType);
        }

        // The callback is built with MsgObject.class and "messageList", and onSuccess relies on
        // data arriving as a MsgObject.
        HttpHelper.getInstance().post("/api/v1/message/list", params, new HttpRequestCallback(MsgObject.class, "messageList") {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                MsgObject msgObject = (MsgObject) data;
                // totalPage is stored before showMsgList runs, because that method decides
                // load-more from it.
                mTotalPage = msgObject.totalPage;
                showMsgList(msgObject.gridModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // A first-page load ends the pull-to-refresh indicator. A later page ends load-more
                // and steps the page back, so the next load-more asks for the same page again.
                if (mCurrentPage == 1) {
                    mLv.onRefreshComplete();
                } else {
                    mCurrentPage--;
                    mLv.onLoadMoreComplete();
                }
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Renders one loaded page. It chooses between the empty view and the list, makes the adapter
     * once, and attaches the refresh and load-more listeners again. It then either replaces the
     * list (page 1) or ends load-more (later pages).
     */
    private void showMsgList(List<MsgEntity> msgEntities) {
        // Only an empty first page counts as no data. An empty later page takes the else branch
        // and keeps the rows already shown.
        if (ListUtils.isEmpty(msgEntities) && mCurrentPage == 1) {
            if (mEmptyView == null) {
                mEmptyView = new EmptyView(mContext, mLv);
            }
            mEmptyView.empty();
            // Retrying from the empty view reloads page 1 with the current filters.
            mEmptyView.setOnRefreshListener(new EmptyView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mCurrentPage = 1;
                    getMsgList();
                }
            });
        } else {
            if (mEmptyView != null) {
                mEmptyView.notEmpty();
            }
        }
        // The adapter is made once and kept. Its automatic empty display is turned off because
        // mEmptyView handles the empty case here.
        if (mMsgAdapter == null) {
            mMsgAdapter = new MsgAdapter(mContext);
            mMsgAdapter.setCanShowEmptyViewAuto(false);
            mLv.setAdapter(mMsgAdapter);
        }

        //刷新逻辑
        mLv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getMsgList();
            }
        });

        //加载更多
        mLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances only while pages remain. With 3 total pages, load-more on page 3 leaves
                // the page unchanged and sends nothing.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    getMsgList();
                }
            }
        });

        // Page 1 clears the old rows and sets the adapter again before the new rows are added, so
        // a refresh or filter change replaces the list.
        if (mCurrentPage == 1) {
            mMsgAdapter.clearData();
            mLv.setAdapter(mMsgAdapter);
            mLv.onRefreshComplete();
        } else {
            mLv.onLoadMoreComplete();
        }

        // Load-more stays enabled only while pages remain. With 3 total pages, page 2 keeps it on
        // and page 3 turns it off. A total of 0 also turns it off at page 1.
        if (mCurrentPage >= mTotalPage) {
            mLv.setCanLoadMore(false);
        } else {
            mLv.setCanLoadMore(true);
        }

        mMsgAdapter.loadData(msgEntities);
    }

    /**
     * Accepts the share for this device. Success shows a confirmation toast and reloads from page
     * 1; failure shows the error text. The progress dialog is closed on both paths.
     */
    private void accept(String deviceId) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        HttpHelper.getInstance().post("/api/v1/share/receive/accept", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, "接收成功");
                refresh();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Restarts paging from the first page with the current type and search filters.
     */
    private void refresh() {
        mCurrentPage = 1;
        getMsgList();
    }

    @OnClick(R.id.search_imgv)
    public void onViewClicked() {
        // The trimmed text becomes the device name filter. A blank box clears the filter, because
        // getMsgList skips an empty name. Searching always restarts at page 1.
        mDeviceName = mEt.getText().toString().trim();
        mCurrentPage = 1;
        getMsgList();
    }
}
