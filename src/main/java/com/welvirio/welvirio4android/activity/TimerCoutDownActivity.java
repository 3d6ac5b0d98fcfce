/*
 * Lets the user set a countdown, in minutes, after which a chosen relay of a monitored device
 * switches state, and shows the countdown the server currently holds. The device bean arrives in
 * the intent, and the radio group picks which relay of its list is current. Each fetch posts that
 * relay id to the count-down get endpoint, fills the status label and the CountdownView, and
 * schedules the next fetch a minute later through mHandler. Picking 1, 3 or 5 minutes, a custom
 * time, or the dial's countSetting callback calls stopRefresh, which sets hasStopped so that
 * server replies no longer overwrite mCountDownTime. The start and cancel requests close the
 * screen on success.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.ChannelCountDownBean;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.DateUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.CountdownView;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.timepicker.TimePickerDialog;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定时
 */
public class TimerCoutDownActivity extends BaseFragmentActivity {

    @BindView(R.id.channel1_rb)
    RadioButton mChannel1Rb;
    @BindView(R.id.channel2_rb)
    RadioButton mChannel2Rb;
    @BindView(R.id.channel3_rb)
    RadioButton mChannel3Rb;
    @BindView(R.id.one_min_tv)
    TextView mOneMinTv;
    @BindView(R.id.three_min_tv)
    TextView mThreeMinTv;
    @BindView(R.id.five_min_tv)
    TextView mFiveMinTv;
    @BindView(R.id.custome_tv)
    TextView mCustomeTv;
    @BindView(R.id.channel_rg)
    RadioGroup mChannelRg;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.current_status_tv)
    TextView mCurrentStatusTv;
    @BindView(R.id.one_minute_checked)
    ImageView mOneMinuteChecked;
    @BindView(R.id.three_minute_checked)
    ImageView mThreeMinuteChecked;
    @BindView(R.id.five_minute_checked)
    ImageView mFiveMinuteChecked;
    @BindView(R.id.start_tv)
    TextView mStartTv;
    @BindView(R.id.countdown_view)
    CountdownView mCountdownView;

    /**
     * Read from the intent extras in onCreate. Its relayList supplies the relay ids for the three
     * channel buttons, and its deviceId goes into the start request.
     */
    private DeviceMonitorDetailBean mDeviceMonitorDetailBean;
    /**
     * Written by the presets, the picker, the dial's countdown callback, and each fetch unless
     * hasStopped is set. startCountDown sends it.
     */
    private int mCountDownTime;//倒计时（分钟）
    /**
     * Set only by a fetch, always opposite to the relay's reported state: 0 when the relay reports
     * "1", otherwise 1. The start request sends it unchanged.
     */
    private int mRelayTargetStatus;//继电器目标状态
    /**
     * Id of the relay on the selected channel. A reply is applied only while its request id still
     * equals this value.
     */
    private String mRelayId;
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Set by stopRefresh, and cleared by startRefresh and at the start of each fetch. onSuccess
     * reads it to decide whether to keep the user's minutes and whether to poll again.
     */
    private boolean hasStopped;
    /**
     * startCountDown refuses unless a fetch reported 1, so until the first reply arrives, start
     * only shows the offline toast.
     */
    private int mDeviceState = 0;//0=离线 1=在线

    /**
     * Message 0 triggers a silent re-fetch. Polling is a chain of one-shot messages: each
     * successful fetch schedules the next through startRefresh, unless stopRefresh ran meanwhile.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Always re-reads mRelayId, so a poll that fires after a channel change fetches the
            // new relay.
            getChannelCountDownInfo(mRelayId, false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_timer_coutdown);

        // Binding must follow setContentView, since the lookups search the window's content.
        ButterKnife.bind(this);

        // The first relay is current until a channel button is checked. No fetch starts here;
        // onResume issues it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDeviceMonitorDetailBean = (DeviceMonitorDetailBean) bundle.getSerializable("DEVICE_MONITOR_BEAN");
            mRelayId = mDeviceMonitorDetailBean.relayList.get(0).relayId;
        }
        // The title bar's right text cancels the countdown of the current relay.
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                cancel(mRelayId);
            }
        });
        //通道选择
        mChannelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The three buttons map to positions 0, 1 and 2 of relayList.
                if (checkedId == R.id.channel1_rb) {
                    mRelayId = mDeviceMonitorDetailBean.relayList.get(0).relayId;
                } else if (checkedId == R.id.channel2_rb) {
                    mRelayId = mDeviceMonitorDetailBean.relayList.get(1).relayId;
                } else if (checkedId == R.id.channel3_rb) {
                    mRelayId = mDeviceMonitorDetailBean.relayList.get(2).relayId;
                }
                // stopRefresh drops the poll queued for the previous relay. The fetch then clears
                // hasStopped again, so polling resumes for the new one.
                stopRefresh();
                getChannelCountDownInfo(mRelayId);
            }
        });

        mCountdownView.setOnCountdownListener(new CountdownView.OnCountdownListener() {
            @Override
            public void countdown(int time) {
                // The dial reports its minutes here. This only stores them and sends nothing.
                mCountDownTime = time;
            }

            // The dial calls this when the user starts setting it. Polling is stopped so the next
            // reply does not replace the dial's value, and the preset marks are hidden.
            @Override
            public void countSetting() {
                stopRefresh();//停止轮询
                mCustomeTv.setText("自定义");
                mOneMinuteChecked.setVisibility(View.INVISIBLE);
                mThreeMinuteChecked.setVisibility(View.INVISIBLE);
                mFiveMinuteChecked.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Removes only the queued message. A request already in flight still completes, but while
     * hasStopped is set its onSuccess keeps the picked minutes and does not call startRefresh.
     */
    private void stopRefresh() {
        if (mHandler != null) {
            hasStopped = true;
            mHandler.removeMessages(0);
        }
    }

    private void startRefresh() {
        // Cleared so that the fetch this poll triggers schedules the next one.
        hasStopped = false;
        // 60 * 1000 = 60000 ms, one poll per minute. A poll still queued is replaced, so only one
        // chain runs.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 60 * 1000);
    }

    /**
     * Pushes mCountDownTime to the dial with a state derived from the status label: "开启" gives 0
     * and any other text gives 1. This matches mRelayTargetStatus, because a fetch sets the label
     * "开启" together with target 0. For example, a relay reporting "1" with 5 minutes picked draws
     * 5 with state 0.
     */
    private void setViewCountDown() {
        CharSequence currentStatus = mCurrentStatusTv.getText();
        int state;
        if (!currentStatus.equals("开启")) {
            state = 1;
        } else {
            state = 0;
        }
        mCountdownView.setCountdownAndState(mCountDownTime, state);
    }

    @OnClick({R.id.one_min_tv, R.id.three_min_tv, R.id.five_min_tv, R.id.custome_tv, R.id.start_tv})
    public void onViewClicked(View view) {
        // Each preset stores its minutes, marks only its own check image, resets the custom label,
        // stops polling so a pending reply keeps the choice, and redraws the dial.
        switch (view.getId()) {
            case R.id.one_min_tv:
                mCountDownTime = 1;
                //UI
                mOneMinuteChecked.setVisibility(View.VISIBLE);
                mThreeMinuteChecked.setVisibility(View.INVISIBLE);
                mFiveMinuteChecked.setVisibility(View.INVISIBLE);
                mCustomeTv.setText("自定义");
                stopRefresh();
                setViewCountDown();
                break;
            case R.id.three_min_tv:
                mCountDownTime = 3;
                mOneMinuteChecked.setVisibility(View.INVISIBLE);
                mThreeMinuteChecked.setVisibility(View.VISIBLE);
                mFiveMinuteChecked.setVisibility(View.INVISIBLE);
                mCustomeTv.setText("自定义");
                stopRefresh();
                setViewCountDown();
                break;
            case R.id.five_min_tv:
                mCountDownTime = 5;
                mOneMinuteChecked.setVisibility(View.INVISIBLE);
                mThreeMinuteChecked.setVisibility(View.INVISIBLE);
                mFiveMinuteChecked.setVisibility(View.VISIBLE);
                mCustomeTv.setText("自定义");
                stopRefresh();
                setViewCountDown();
                break;
            case R.id.custome_tv:
                // The picker returns hours and minutes as a time in milliseconds. Formatting it as
                // HH:mm in the default time zone gives the text shown on the custom label, and
                // DateUtil.getMinute of that text becomes mCountDownTime.
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.HOURS_MINS)

                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date date = new Date(millseconds);
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                mCountDownTime = DateUtil.getMinute(sdf.format(date));
                                mCustomeTv.setText(sdf.format(date));
                                mOneMinuteChecked.setVisibility(View.INVISIBLE);
                                mThreeMinuteChecked.setVisibility(View.INVISIBLE);
                                mFiveMinuteChecked.setVisibility(View.INVISIBLE);
                                stopRefresh();//停止轮询
                                //显示 自定义时间
                                setViewCountDown();
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;

            case R.id.start_tv:
                // Sends whatever minutes and target state are current, whether they came from the
                // user or from the last fetch.
                startCountDown(mCountDownTime, mRelayTargetStatus, mRelayId, mDeviceMonitorDetailBean.deviceId);
                break;
        }
    }

    private void startCountDown(int countdownDuration, int relayTargetStatus, String relayId, String deviceId) {
        // Checks run in order, offline first and then a zero duration. Either one returns before
        // any dialog is shown.
        if (1 != mDeviceState) {
            ToastUtils.showShortToast(mContext, "设备已离线");
            return;
        }
        if (countdownDuration == 0) {
            ToastUtils.showShortToast(mContext, "未设置倒计时时间");
            return;
        }
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);

        RequestParams params = new RequestParams4Hop();
        params.add("countdownDuration", countdownDuration);
        params.add("relayTargetStatus", relayTargetStatus);
        params.add("relayId", relayId);
        params.add("deviceId", deviceId);

        // Success closes the screen. Failure keeps it open with the server message so the user can
        // retry.
        HttpHelper.getInstance().post("/api/v1/count-down/start", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object bean) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

    /**
     * Fetch without a progress dialog. onResume and the channel buttons take this path, and the
     * poll handler passes false directly.
     */
    public void getChannelCountDownInfo(String relayId) {
        getChannelCountDownInfo(relayId, false);
    }

    /**
     * showLoading only controls whether a progress dialog is shown. Both callbacks close the dialog
     * either way. Each fetch lets polling run again until stopRefresh is called.
     */
    public void getChannelCountDownInfo(String relayId, boolean showLoading) {
        // Cleared before sending, so an earlier stopRefresh no longer stops this reply from
        // updating the minutes or scheduling a poll, unless stopRefresh runs again before the
        // reply arrives.
        hasStopped = false;
        if (showLoading) {
            LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        }
        RequestParams params = new RequestParams4Hop();
        params.add("relayId", relayId);
        HttpHelper.getInstance().post("/api/v1/count-down/get", params, new HttpRequestCallback(ChannelCountDownBean.class) {
            @Override
            public void onSuccess(Object bean) {
                // A reply that lands while the activity is finishing only drops any queued poll.
                if (TimerCoutDownActivity.this.isFinishing()) {
                    stopRefresh();
                    return;
                }
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // A reply for a channel that is no longer selected is dropped.
                if (!TextUtils.equals(relayId, mRelayId)) {
                    // Returning here schedules nothing, which ends the old relay's chain. The
                    // fetch started for the new relay runs its own.
                    return;
                }
                ChannelCountDownBean countDownBean = (ChannelCountDownBean) bean;
                mDeviceState = countDownBean.deviceState;
                // Only 0 triggers this toast, but any state other than 1 later blocks
                // startCountDown.
                if (mDeviceState == 0) {
                    ToastUtils.showShortToast(mContext, "当前设备已离线");
                }

                // 格式 HH:mm，换算为分钟
                int totalMinutes = 0;
                // For example, "01:30" splits into 1 and 30, giving 1 * 60 + 30 = 90. An empty
                // string leaves 0.
                if (!countDownBean.countdownDuration.isEmpty()) {
                    String[] strings = countDownBean.countdownDuration.split(":");
                    totalMinutes = Integer.valueOf(strings[0]) * 60 + Integer.valueOf(strings[1]);
                }
                // Minutes picked while this fetch was on its way stay.
                if (!hasStopped) {
                    mCountDownTime = totalMinutes;
                }

                // A relay reporting "1" is labelled on and gets target 0, and any other value is
                // labelled off and gets target 1. When relayTargetStatus is "2", the dial shows
                // that same opposite state; otherwise the reported number is passed through.
                if (countDownBean.relayCurrentStatus.equals("1")) {
                    mRelayTargetStatus = 0;
                    mCurrentStatusTv.setText("开启");
                    if (countDownBean.relayTargetStatus.equals("2")) {
                        mCountdownView.setCountdownAndState(totalMinutes, 0);
                    } else {
                        mCountdownView.setCountdownAndState(totalMinutes, Integer.valueOf(countDownBean.relayTargetStatus));
                    }

                } else {
                    mRelayTargetStatus = 1;
                    mCurrentStatusTv.setText("关闭");
                    if (countDownBean.relayTargetStatus.equals("2")) {
                        mCountdownView.setCountdownAndState(totalMinutes, 1);
                    } else {
                        mCountdownView.setCountdownAndState(totalMinutes, Integer.valueOf(countDownBean.relayTargetStatus));
                    }

                }
                // The next poll is scheduled only after a success. A failed fetch ends polling
                // until the next resume or channel change. Once polling was stopped (minutes
                // picked, or the screen paused), it stays stopped and the dial shows the picked
                // minutes again.
                if (hasStopped) {
                    setViewCountDown();
                    return;
                }
                // Polling continues. Because the dial now holds the server's minutes, the custom
                // label and the preset marks are reset.
                startRefresh();
                //UI
                mCustomeTv.setText("自定义");
                mOneMinuteChecked.setVisibility(View.INVISIBLE);
                mThreeMinuteChecked.setVisibility(View.INVISIBLE);
                mFiveMinuteChecked.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

    /**
     * Cancels the countdown of the given relay. On success the screen closes; on failure it stays
     * open with the server message.
     */
    private void cancel(String relayId) {
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("relayId", relayId);
        HttpHelper.getInstance().post("/api/v1/count-down/cancel", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object bean) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen fetches the current relay and, on success, restarts the
        // one-minute poll. onCreate issues no fetch of its own, so this is also the first one.
        getChannelCountDownInfo(mRelayId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the queued poll so nothing is fetched while the screen is paused. A reply already
        // in flight sees hasStopped and schedules nothing.
        stopRefresh();
    }
}
