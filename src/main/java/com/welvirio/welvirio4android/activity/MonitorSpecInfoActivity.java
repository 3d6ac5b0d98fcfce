/*
 * Shows a metering device's electrical readings in one of two modes, chosen by the op_flag extra.
 * In SPEC mode a Timer started in onResume and stopped in onPause asks for the latest reading
 * every three seconds. In QUERY mode the screen loads a date range page by page, pageRow records
 * at a time, and steps through the records one by one with the last, next and auto buttons. The
 * static start methods build the extras that onCreate reads, so their keys must stay in step.
 * getSpecInfoQuery, showNextDeviceData and showLastDeviceData share mCurrentPage, mCurrentIndex,
 * mTotalPage and the loaded page, and each response uses the index set before its request to pick
 * which record to show.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.IndicatorLampAdapter;
import com.welvirio.welvirio4android.bean.DeviceMonitorDetailBean;
import com.welvirio.welvirio4android.bean.DeviceMonitorSpecBean;
import com.welvirio.welvirio4android.bean.DeviceMonitorSpecBeanNot4Query;
import com.welvirio.welvirio4android.bean.DeviceMonitorSpecListObj;
import com.welvirio.welvirio4android.bean.LampListBean;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.DateUtil;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.timepicker.TimePickerDialog;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 监控详情(指标详情查询由此页面进入)
 */
public class MonitorSpecInfoActivity extends BaseFragmentActivity {

    /**
     * Values of the op_flag extra; onCreate picks the layout and onResume picks polling or
     * querying by comparing the stored flag against these two strings.
     */
    public static final String SPEC = "SPEC";
    public static final String QUERY = "QUERY";
    private String mOpFlag;
    private String mDeivceNo;
    /**
     * Letters of the phases the device offers; the phase click handlers accept only a letter
     * contained here, and onCreate widens it to "ABC" for device type "2".
     */
    private String mDevicePhase;
    private String mDeviceName;
    /**
     * Always a single letter when taken from a button; it is sent as deviceSub by both request
     * methods.
     */
    private String mCurrentPhase; // current selected phase from mDevicePhase

    /**
     * Only the value "2" is checked, in onCreate.
     */
    private String mDeviceType;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @BindView(R.id.data_time_tv)
    TextView mDataTimeTv;
    @BindView(R.id.voltage_layout)
    View mVoltageLayout;
    @BindView(R.id.electricity_layout)
    View mElectricityLayout;
    @BindView(R.id.active_power_layout)
    View mActivePowerLayout;
    @BindView(R.id.reactive_power_layout)
    View mReactivePowerLayout;
    @BindView(R.id.power_factor_layout)
    View mPowerFactorLayout;
    @BindView(R.id.electrical_degree_layout)
    View mElectricalDegreeLayout;
    @BindView(R.id.frequency_layout)
    View mFrequencyLayout;
    @BindView(R.id.temperature_layout)
    View mTempratureLayout;
    @BindView(R.id.humidness_layout)
    View mHumidnessLayout;
    @BindView(R.id.wire_tempe_layout)
    View mWireTempeLayout;
    @BindView(R.id.wire_leak_elec_layout)
    View mWireLeakElecLayout;
    @BindView(R.id.device_status) // device status layout
            View mDeviceStatus;
    @BindView(R.id.active_total_power_layout)
    View mActiveTotalPowerLayout;

    @BindView(R.id.reactive_total_power_layout)
    View mReactiveTotalPowerLayout;

    @BindView(R.id.monitor_last_imgv)
    ImageView mMonitorLastImgv;

    @BindView(R.id.monitor_next_imgv)
    ImageView mMonitorNextImgv;

    @BindView(R.id.monitor_switch_layout)
    RelativeLayout mMonitorSwitchLayout;

    /**
     * One-based page number sent as currentPage; a new query or phase change resets it to 1, and
     * stepping across a page edge moves it by one before the request is sent.
     */
    private int mCurrentPage = 1;
    @BindView(R.id.monitor_auto_imgv)
    ImageView mMonitorAutoImgv;

    /**
     * Live-mode polling state; onResume creates both objects and onPause cancels the timer and
     * drops both references.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;

    @BindView(R.id.indicator_lamp_lv)
    ListView mIndicatorLampLv;

    /**
     * Created lazily on the first lamp list and reused for the rest of the activity's life.
     */
    private IndicatorLampAdapter mIndicatorLampAdapter;

    @BindView(R.id.phase_a_imgv)
    ImageView mPhaseAImgv;
    @BindView(R.id.phase_b_imgv)
    ImageView mPhaseBImgv;
    @BindView(R.id.phase_c_imgv)
    ImageView mPhaseCImgv;

    /**
     * Last playback control pressed; the handler loop and the auto toggle test only for AUTO, and
     * cancelAutoPlay resets the value to NEXT.
     */
    private enum PlayEnum {
        LAST, AUTO, NEXT
    }

    private PlayEnum mPlayEnum;

    /**
     * One past the list position of the record on screen, which is the position the next forward
     * step shows; 0 asks the next response for the first record and pageRow + 1 asks it for the
     * last.
     */
    private int mCurrentIndex; // 当前显示的是第几条数据

    @BindView(R.id.start_tv)
    TextView mStartTv;
    @BindView(R.id.end_tv)
    TextView mEndTv;
    @BindView(R.id.date_selecting_layout)
    LinearLayout mDateSelectingLayout;
    /**
     * Rebuilt on every tap of either date label and shared by both pickers.
     */
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * The range sent as startDate and endDate; picking a date only updates the field and its
     * label, and the request goes out when the query button is tapped.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Page count from the most recent query response; it is 0 until a response arrives, so both
     * page-turn guards refuse to move before then.
     */
    private int mTotalPage;
    /**
     * Set by the query overload of showSpec to the time of the record on screen.
     */
    private String mCurrentStartTime;
    @BindView(R.id.monitor_text_layout)
    LinearLayout mMonitorTextLayout;
    /**
     * Besides the request size, this is the page length showLastDeviceData assumes when it sets
     * the index just past the end of the previous page.
     */
    private int pageRow = 15;  // 查询指定天数的设备指标数据时，每页数据放置数量,用于请求网络时传输
    /**
     * Only the auto-play handler uses this; live polling has its own fixed 3 s period in onResume.
     */
    private int delayMillis = 3000; // 自动播放切换间隔时间(ms)

    /**
     * Page of query results last received; every successful query response replaces it, and the
     * three stepping methods read it.
     */
    private DeviceMonitorSpecListObj mDeviceMonitorSpecListObj;

    /**
     * 首页指标查询
     */
    public static void start4SpecQueryFromIndex(Context context, DeviceMonitorDetailBean deviceDetailBean, String startTime) {
        // Puts the same extras as start4SpecQuery with a start time; the key strings must match
        // the getStringExtra calls in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceDetailBean.deviceId);
        bundle.putString("device_name", deviceDetailBean.deviceName);
        bundle.putString("device_no", deviceDetailBean.deviceNo);
        bundle.putString("start_time", startTime);
        bundle.putString("op_flag", QUERY);
        bundle.putString("deviceType", deviceDetailBean.deviceType);
        // An empty phase becomes A, so onCreate has a letter to highlight and send as deviceSub.
        if (TextUtils.isEmpty(deviceDetailBean.phase)) {
            bundle.putString("device_phase", "A");
        } else {
            bundle.putString("device_phase", deviceDetailBean.phase);
        }
        IntentUtil.startActivity(context, MonitorSpecInfoActivity.class, bundle);
    }

    /**
     * 跳转到指标查询
     */
    public static void start4SpecQuery(Context context, DeviceMonitorDetailBean deviceDetailBean, String startTime) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceDetailBean.deviceId);
        bundle.putString("device_name", deviceDetailBean.deviceName);
        bundle.putString("device_no", deviceDetailBean.deviceNo);
        bundle.putString("start_time", startTime);
        bundle.putString("op_flag", QUERY);
        bundle.putString("deviceType", deviceDetailBean.deviceType);
        if (TextUtils.isEmpty(deviceDetailBean.phase)) {
            bundle.putString("device_phase", "A");
        } else {
            bundle.putString("device_phase", deviceDetailBean.phase);
        }
        IntentUtil.startActivity(context, MonitorSpecInfoActivity.class, bundle);
    }

    /**
     * 跳转到指标查询 without start time
     */
    public static void start4SpecQuery(Context context, DeviceMonitorDetailBean deviceDetailBean) {
        // With no start time the start_time key is absent, and onCreate checks containsKey to
        // choose its own start.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceDetailBean.deviceId);
        bundle.putString("device_name", deviceDetailBean.deviceName);
        bundle.putString("device_no", deviceDetailBean.deviceNo);
        bundle.putString("op_flag", QUERY);
        bundle.putString("deviceType", deviceDetailBean.deviceType);
        if (TextUtils.isEmpty(deviceDetailBean.phase)) {
            bundle.putString("device_phase", "A");
        } else {
            bundle.putString("device_phase", deviceDetailBean.phase);
        }
        IntentUtil.startActivity(context, MonitorSpecInfoActivity.class, bundle);
    }

    /**
     * 跳转到指标监控
     */
    public static void start4Spec(Context context, DeviceMonitorDetailBean deviceDetailBean) {
        // SPEC mode carries no dates; onResume starts timed polling instead of a query.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceDetailBean.deviceId);
        bundle.putString("device_name", deviceDetailBean.deviceName);
        bundle.putString("device_no", deviceDetailBean.deviceNo);
        bundle.putString("op_flag", SPEC);
        bundle.putString("deviceType", deviceDetailBean.deviceType);
        if (TextUtils.isEmpty(deviceDetailBean.phase)) {
            bundle.putString("device_phase", "A");
        } else {
            bundle.putString("device_phase", deviceDetailBean.phase);
        }
        IntentUtil.startActivity(context, MonitorSpecInfoActivity.class, bundle);
    }

    /**
     * 获取设备指标查询数据列表
     */
    private void getSpecInfoQuery(String deviceNo, String phase, String startDate, String endDate, final boolean showLoading) {
        // The LoadingDialog is created once and reused on later calls; live polling uses
        // LoadingHelper instead.
        if (showLoading) {
            // show loading dialog
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.show();
        }
        // currentPage and pageRow come from fields, so callers must move mCurrentPage before
        // calling to fetch a different page.
        RequestParams params = new RequestParams4Hop();
        params.add("deviceNo", deviceNo);
        params.add("deviceSub", phase);
        params.add("startDate", startDate);
        params.add("endDate", endDate);
        params.add("currentPage", mCurrentPage);
        params.add("pageRow", pageRow);
        HttpHelper.getInstance().post("/api/v1/device/metrics/detail/list", params, new HttpRequestCallback(DeviceMonitorSpecListObj.class) {
            @Override
            public void onSuccess(Object object) {
                // The activity may finish while the request is in flight, so the dialog is
                // dismissed only while the activity is still alive.
                if (mLoadingDialog != null && !isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                mDeviceMonitorSpecListObj = (DeviceMonitorSpecListObj) object;
                // The total is refreshed on every response, so the page guards see the latest
                // count. An index from 1 to pageRow replaces the list but leaves the record on
                // screen unchanged, which is what happens when onResume reloads after stepping.
                mTotalPage = mDeviceMonitorSpecListObj.totalPages;
                // Index 0 (a new query, or a page turned forward) shows the page's first record;
                // an index past the page (a page turned back) shows its last record.
                if (mCurrentIndex == 0) {
                    // 第一条
                    showNextDeviceData();
                } else if (mCurrentIndex > pageRow) {
                    showLastDeviceData();
                }
            }

            @Override
            public void onFail(int resultCode, String msg) {
                if (mLoadingDialog != null && !isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * refresh component for next device data
     */
    private void showNextDeviceData() {
        // With no page loaded or an empty list, every row is blanked and no request is made.
        if (mDeviceMonitorSpecListObj == null
                || ListUtils.isEmpty(mDeviceMonitorSpecListObj.list)) {
            // empty data
            showSpecEmpty();
            ToastUtils.showShortToast(mContext, "没有数据");
            return;
        }
        // Worked example: with a 15-record page and index 14, position 14 is shown and the index
        // becomes 15; the next call then takes the page-turn branch because 15 is not below the
        // list size.
        if (mCurrentIndex >= 0 && mDeviceMonitorSpecListObj.list.size() > mCurrentIndex) {
            // set data not next page
            showSpecificData(mCurrentIndex);
            // Advancing after showing keeps the index one past the visible record, which the
            // arithmetic in showLastDeviceData relies on.
            mCurrentIndex++;
        } else if (mCurrentIndex >= mDeviceMonitorSpecListObj.list.size()) {
            // init next page
            if (mCurrentPage >= mTotalPage) {
                // Auto play stops at the last record.
                cancelAutoPlay();
                // Reached when the current page is the last one the server reported, or when no
                // total has arrived yet.
                ToastUtils.showShortToast(mContext, "已经是最后一条数据");
                return;
            }
            // Must happen before the request because getSpecInfoQuery reads mCurrentPage; for
            // example, page 1 of 3 becomes page 2.
            mCurrentPage++;
            String endTimeCurrent = DateUtil.getCurrentDateWithLinePrecisionMinute();// current date
            // An empty end date is replaced by the current minute, so the page request carries an
            // end value.
            if (TextUtils.isEmpty(mEndDate)) {
                mEndDate = endTimeCurrent;
            }
            getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate, true);
            // The index is reset once the request is sent; the response shows the first record.
            mCurrentIndex = 0;
        }
    }

    /**
     * refresh component for last device data, include jumping to previous page
     */
    private void showLastDeviceData() {
        if (mDeviceMonitorSpecListObj == null
                || ListUtils.isEmpty(mDeviceMonitorSpecListObj.list)) {
            // empty data
            showSpecEmpty();
            ToastUtils.showShortToast(mContext, "没有数据");
            return;
        }
        // Writes the paging state to standard output on each backward step.
        System.out.println("mCurrentIndex:" + mCurrentIndex);
        System.out.println("mCurrentPage:" + mCurrentPage);
        System.out.println("mTotalPage:" + mTotalPage);
        // Steps back one record and shows it, staying on the current page. The record shown is
        // at mCurrentIndex - 1, so the one before it is at mCurrentIndex - 2.
        if (mCurrentIndex >= 2) {
            // set data if same page
            mCurrentIndex--;
            // Worked example: index 5 means position 4 is on screen; the index drops to 4 and
            // position 3 is shown.
            showSpecificData(mCurrentIndex - 1);
        } else {
            // jump to previous page when at the first item of the page
            if (mCurrentPage <= 1 || mCurrentPage > mTotalPage) {
                // Reached when the index is 0 or 1 on page 1, or when mTotalPage is below the
                // current page, which includes the value 0 before any response.
                ToastUtils.showShortToast(mContext, "已经是第一条数据");
                return;
            }
            // Worked example: page 3 becomes 2 and the index is set to 16; the response calls back
            // into this method, which lowers the index to 15 and shows position 14, the last
            // record of a full 15-record page.
            mCurrentPage--;
            String endTimeCurrent = DateUtil.getCurrentDateWithLinePrecisionMinute();// current date
            if (TextUtils.isEmpty(mEndDate)) {
                mEndDate = endTimeCurrent;
            }
            getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate, true);
            // Past the page end, so the response shows the previous page's last record.
            mCurrentIndex = pageRow + 1;
        }
    }

    /**
     * Shows the record at a list position that callers derive from mCurrentIndex. The lamp list is
     * replaced only when the record has lamps, so a record without lamps leaves the previous lamps
     * on screen.
     */
    private void showSpecificData(int index) {
        DeviceMonitorSpecBean deviceMonitorSpecBean = mDeviceMonitorSpecListObj.list.get(index);
        showSpec(deviceMonitorSpecBean);
        if (!ListUtils.isEmpty(deviceMonitorSpecBean.lampList)) {
            showLampList(deviceMonitorSpecBean.lampList);
        }
    }

    /**
     * Drops the last three characters of a non-empty string, so a 19-character value comes back as
     * its first 16; null or empty input returns null, and a one- or two-character string makes
     * substring throw.
     */
    private String tranferTime(String timeChinese) {
        if (TextUtils.isEmpty(timeChinese)) {
            return null;
        }
        return timeChinese.substring(0, timeChinese.length() - 3);
    }

    /**
     * refresh component for device data auto
     */
    private void showDataListAuto() {
        // Auto play needs a loaded, non-empty page; otherwise the rows are blanked and no message
        // is queued.
        if (mDeviceMonitorSpecListObj == null
                || ListUtils.isEmpty(mDeviceMonitorSpecListObj.list)) {
            // empty data
            showSpecEmpty();
            ToastUtils.showShortToast(mContext, "没有数据");
            return;
        }
        // switch auto image to pause
        mMonitorAutoImgv.setImageResource(R.drawable.monitor_pause);
        // valid data and start auto play
        if (mHandler == null) {
            // Created once and reused. Each message shows the next record and, while auto play is
            // on, queues another what==0 message after delayMillis, so playback loops until
            // cancelAutoPlay removes them or the last record is reached. It is bound to the thread
            // that first calls showDataListAuto, which is the click thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    if (msg != null) {
                        showNextDeviceData();
                        // Checked after each step, so when showNextDeviceData reaches the last
                        // record and calls cancelAutoPlay, which sets NEXT, the loop ends without
                        // queuing another message.
                        if (mPlayEnum != PlayEnum.AUTO) {
                            return;
                        }

                        // Only messages with what 0 are removed by cancelAutoPlay, so every step
                        // in the loop must use that value.
                        android.os.Message message = new android.os.Message();
                        message.arg1 = mCurrentIndex;
                        message.what = 0;
                        mHandler.sendMessageDelayed(message, delayMillis);
                    }
                }
            };
        }
        // The first step runs as soon as the looper handles this message, without waiting
        // delayMillis; later steps are spaced by the handler itself.
        android.os.Message message = mHandler.obtainMessage();
        message.arg1 = mCurrentIndex;
        message.what = 0;
        mHandler.sendMessage(message);
    }

    /**
     * cancel auto play and reset
     */
    private void cancelAutoPlay() {
        // Every control except the auto toggle calls this, and so does onPause, so no queued step
        // runs after the page, phase or range it relied on has changed. Resetting to NEXT lets the
        // next tap on the auto button start playback again.
        mMonitorAutoImgv.setImageResource(R.drawable.monitor_auto);
        mPlayEnum = PlayEnum.NEXT;
        // clear auto play
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Overload used by onResume and the click handlers; it passes true, so a loading dialog is
     * shown for each of those requests.
     */
    private void getSpecInfoQuery(String deivceNo, String phase, String startDate, String endDate) {
        getSpecInfoQuery(deivceNo, phase, startDate, endDate, true);
    }

    /**
     * Fetches the latest single reading for one phase. refreshAtSpecificInterval calls it on the
     * Timer thread with showLoading false, and the phase buttons call it with true.
     */
    private void getSpecInfo(String deviceNo, String phase, boolean showLoading) {
        if (showLoading) {
            LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        }

        RequestParams params = new RequestParams4Hop();
        params.add("deviceNo", deviceNo);
        params.add("deviceSub", phase);
        // The response is parsed into DeviceMonitorSpecBeanNot4Query, whose camel-case fields feed
        // the live overload of showSpec.
        HttpHelper.getInstance().post("/api/v1/device/metrics/monitor/detail", params, new HttpRequestCallback(DeviceMonitorSpecBeanNot4Query.class, "deviceMetrics") {
            @Override
            public void onSuccess(Object object) {
                // Called after every response, including polling responses for which no dialog was
                // opened.
                LoadingHelper.getInstance().closeDialogManually(mContext);
                DeviceMonitorSpecBeanNot4Query deviceMonitorSpecBean = (DeviceMonitorSpecBeanNot4Query) object;
                showSpec(deviceMonitorSpecBean);
                if (!ListUtils.isEmpty(deviceMonitorSpecBean.lampList)) {
                    showLampList(deviceMonitorSpecBean.lampList);
                }
            }

            @Override
            public void onFail(int resultCode, String msg) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the @BindView fields resolve; every
        // later use of those views depends on this order.
        setContentView(R.layout.activity_spec_query);
        ButterKnife.bind(this);
        mOpFlag = getIntent().getStringExtra("op_flag");// spec info or spec info query
        mDeivceNo = getIntent().getStringExtra("device_no");
        mDevicePhase = getIntent().getStringExtra("device_phase");
        mDeviceName = getIntent().getStringExtra("device_name");
        mDeviceType = getIntent().getStringExtra("deviceType");
        mTitlebar.setTitleText(mDeviceName);
        // QUERY shows the date range and playback controls and hides monitor_text_layout, and any
        // other flag does the reverse; the lamp list is visible in both modes.
        if (QUERY.equals(mOpFlag)) {
            mDateSelectingLayout.setVisibility(View.VISIBLE);
            mMonitorSwitchLayout.setVisibility(View.VISIBLE);
            mIndicatorLampLv.setVisibility(View.VISIBLE);
            mMonitorTextLayout.setVisibility(View.GONE);
            // containsKey is used because the start methods without a start time leave the key out
            // entirely.
            if (getIntent().getExtras().containsKey("start_time")) {
                // 跳转时指定了起始日期
                mStartDate = getIntent().getStringExtra("start_time");
            } else {
                mStartDate = DateUtil.getCurrentDateOfZeroWithLine();
            }
            // The end starts at the current minute even when a start time was passed in.
            mEndDate = DateUtil.getCurrentDateWithLinePrecisionMinute();

            mStartTv.setText(mStartDate);
            mEndTv.setText(mEndDate);
        } else {
            mMonitorSwitchLayout.setVisibility(View.GONE);
            mDateSelectingLayout.setVisibility(View.GONE);
            mIndicatorLampLv.setVisibility(View.VISIBLE);
            mMonitorTextLayout.setVisibility(View.VISIBLE);
        }
        // A three-phase value opens on phase A; any other value is used as it is.
        if (!TextUtils.isEmpty(mDevicePhase) && "ABC".equals(mDevicePhase)) {
            mCurrentPhase = "A";
        } else {
            mCurrentPhase = mDevicePhase;
        }
        // Runs after the current phase is chosen, so a type "2" device keeps the letter it was
        // opened with selected while all three phase buttons accept taps.
        if ("2".equals(mDeviceType)) {
            mDevicePhase = "ABC";
        }
        showPhaseSelected(mCurrentPhase);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops live polling and drops both objects, so the next onResume builds new ones.
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
        // Also stops auto play, so no queued step runs while the screen is hidden.
        cancelAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Live mode polls at once and then every 3 s; the task runs on the Timer's background
        // thread and calls getSpecInfo with showLoading false, so it opens no dialog from that
        // thread.
        if (SPEC.equals(mOpFlag)) {
            if (mTimer == null) {
                mTimer = new Timer();
            } else {
                mTimer = null;
                mTimer = new Timer();
            }
            // After onPause both fields are null, so a fresh Timer and task are made; scheduling a
            // TimerTask that has already been scheduled throws IllegalStateException.
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {

                    @Override
                    public void run() {
                        refreshAtSpecificInterval();
                    }
                };
            }
            mTimer.schedule(mTimerTask, 0, 3 * 1000);
        } else {
            // Query mode reloads the current page with the stored start and the current minute as
            // end, without storing that end in mEndDate. Because page and index are kept, the
            // response shows a record only when the index is still 0.
            String startTime = mStartDate;
            String endTimeCurrent = DateUtil.getCurrentDateWithLinePrecisionMinute();// current date
            getSpecInfoQuery(mDeivceNo, mCurrentPhase, startTime, endTimeCurrent);
        }
    }

    /**
     * Called on the Timer thread once per tick.
     */
    private void refreshAtSpecificInterval() {
        getSpecInfo(mDeivceNo, mCurrentPhase, false); // no need to show progress
    }

    /**
     * Highlights one of the three phase images; any value other than A, B or C leaves all three
     * images unchanged.
     */
    private void showPhaseSelected(String phase) {
        switch (phase) {
            case "A":
                mPhaseAImgv.setImageResource(R.drawable.phase_a_on);
                mPhaseBImgv.setImageResource(R.drawable.phase_b);
                mPhaseCImgv.setImageResource(R.drawable.phase_c);
                break;
            case "B":
                mPhaseAImgv.setImageResource(R.drawable.phase_a);
                mPhaseBImgv.setImageResource(R.drawable.phase_b_on);
                mPhaseCImgv.setImageResource(R.drawable.phase_c);
                break;
            case "C":
                mPhaseAImgv.setImageResource(R.drawable.phase_a);
                mPhaseBImgv.setImageResource(R.drawable.phase_b);
                mPhaseCImgv.setImageResource(R.drawable.phase_c_on);
                break;
        }
    }

    @OnClick({R.id.end_tv, R.id.phase_c_imgv, R.id.phase_b_imgv, R.id.phase_a_imgv,
            R.id.start_tv, R.id.monitor_next_imgv, R.id.monitor_last_imgv, R.id.monitor_auto_imgv,
            R.id.query_tv})
    public void onViewClicked(View view) {
        // Every branch except the auto toggle cancels auto play; the query branch cancels it only
        // after its date check passes.
        switch (view.getId()) {
            case R.id.monitor_auto_imgv:
                // A null, LAST or NEXT state starts auto play, and AUTO stops it.
                if (mPlayEnum != PlayEnum.AUTO) {
                    mPlayEnum = PlayEnum.AUTO;
                    showDataListAuto();
                } else {
                    cancelAutoPlay();
                }
                break;
            case R.id.monitor_last_imgv:
                cancelAutoPlay();
                // Assigned after cancelAutoPlay because that call resets the state to NEXT.
                mPlayEnum = PlayEnum.LAST;
                showLastDeviceData();
                break;
            case R.id.monitor_next_imgv:
                cancelAutoPlay();
                mPlayEnum = PlayEnum.NEXT;
                showNextDeviceData();
                break;
            case R.id.phase_a_imgv:
                cancelAutoPlay();
                // A phase the device lacks is ignored, but auto play has already been cancelled by
                // then.
                if (!mDevicePhase.contains("A")) {
                    return;
                }
                mCurrentPhase = "A";
                // Live mode fetches one reading for the new phase right away instead of waiting
                // for the next tick; query mode restarts at page 1 and index 0, so the response
                // shows the first record for the new phase.
                if (SPEC.equals(mOpFlag)) { // 指标监控
                    getSpecInfo(mDeivceNo, mCurrentPhase, true);
                } else { // 指标查询
                    mCurrentPage = 1;
                    mCurrentIndex = 0;
                    getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate);
                }
                showPhaseSelected(mCurrentPhase);
                break;
            case R.id.phase_b_imgv:
                cancelAutoPlay();
                if (!mDevicePhase.contains("B")) {
                    return;
                }
                mCurrentPhase = "B";
                if (SPEC.equals(mOpFlag)) { // 指标监控
                    getSpecInfo(mDeivceNo, mCurrentPhase, true);
                } else { // 指标查询
                    mCurrentPage = 1;
                    mCurrentIndex = 0;
                    getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate);
                }
                showPhaseSelected(mCurrentPhase);
                break;
            case R.id.phase_c_imgv:
                cancelAutoPlay();
                if (!mDevicePhase.contains("C")) {
                    return;
                }
                mCurrentPhase = "C";
                if (SPEC.equals(mOpFlag)) { // 指标监控
                    getSpecInfo(mDeivceNo, mCurrentPhase, true);
                } else { // 指标查询
                    mCurrentPage = 1;
                    mCurrentIndex = 0;
                    getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate);
                }
                showPhaseSelected(mCurrentPhase);
                break;
            case R.id.end_tv: // end date select
                cancelAutoPlay();
                // The callback only stores and displays the chosen time; nothing reloads until the
                // query button is tapped.
                mDialogYearMonthDay = null;
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.MONTH_DAY_HOUR_MIN)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date date = new Date(millseconds);
                                // The chosen time is kept as yyyy-MM-dd HH:mm text and sent
                                // unchanged as endDate by the next query or page turn.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                mEndDate = sdf.format(date);
                                mEndTv.setText(sdf.format(date));
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(),
                        "year_month_day");
                break;
            case R.id.start_tv: // start date select
                cancelAutoPlay();
                mDialogYearMonthDay = null;
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.MONTH_DAY_HOUR_MIN)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date date = new Date(millseconds);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // Stored in the same pattern and sent unchanged as startDate by
                                // later requests.
                                mStartDate = sdf.format(date);
                                mStartTv.setText(sdf.format(date));
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(),
                        "year_month_day");
                break;
            case R.id.query_tv:
                // The dates are checked before auto play is cancelled, so a failed check leaves
                // playback running.
                if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
                    ToastUtils.showShortToast(mContext, "请选择时间");
                    return;
                }
                cancelAutoPlay();
                // Page 1 and index 0 make the response show the first record of the new range.
                mCurrentPage = 1;
                mCurrentIndex = 0;
                getSpecInfoQuery(mDeivceNo, mCurrentPhase, mStartDate, mEndDate);
                break;
        }
    }

    /**
     * Fills the rows from a live reading. Its bean uses camel-case field names where the query
     * bean uses underscores, so each overload maps its own type.
     */
    private void showSpec(DeviceMonitorSpecBeanNot4Query deviceMonitorSpecBean) {
        mDataTimeTv.setText(deviceMonitorSpecBean.time);
        showItem(mVoltageLayout, "电压", deviceMonitorSpecBean.voltage, "V");
        showItem(mElectricityLayout, "电流", deviceMonitorSpecBean.current, "A");
        showItem(mActivePowerLayout, "有功功率", deviceMonitorSpecBean.activePowerVal, "KW");
        showItem(mReactivePowerLayout, "无功功率", deviceMonitorSpecBean.reactivePowerVal, "KW");
        showItem(mPowerFactorLayout, "功率因素", deviceMonitorSpecBean.powerFactor, "");
        showItem(mElectricalDegreeLayout, "电度", deviceMonitorSpecBean.powerVal, "KW/h");
        showItem(mFrequencyLayout, "频率", deviceMonitorSpecBean.frequency, "Hz");
        showItem(mTempratureLayout, "温度", deviceMonitorSpecBean.temperature, "°C");
        showItem(mHumidnessLayout, "湿度", deviceMonitorSpecBean.humidity, "%");
        showItem(mWireTempeLayout, "线温", deviceMonitorSpecBean.lineTemp, "°C");
        showItem(mWireLeakElecLayout, "线路漏电流", deviceMonitorSpecBean.leakage, "A");
        showItem(mActiveTotalPowerLayout, "三相总有功电能", deviceMonitorSpecBean.activePowerTotal, "KW");
        showItem(mReactiveTotalPowerLayout, "三相总无功电能", deviceMonitorSpecBean.reactivePowerTotal, "KW");
    }

    /**
     * when no data for query, show blank view
     */
    private void showSpecEmpty() {
        // Empty strings are passed rather than null because showItem skips a null value, so only
        // non-null text clears a row.
        mDataTimeTv.setText("");
        showItem(mVoltageLayout, "", "", "");
        showItem(mElectricityLayout, "", "", "");
        showItem(mActivePowerLayout, "", "", "");
        showItem(mReactivePowerLayout, "", "", "");
        showItem(mPowerFactorLayout, "", "", "");
        showItem(mElectricalDegreeLayout, "", "", "");
        showItem(mFrequencyLayout, "", "", "");
        showItem(mTempratureLayout, "", "", "");
        showItem(mHumidnessLayout, "", "", "");
        showItem(mWireTempeLayout, "", "", "");
        showItem(mWireLeakElecLayout, "", "", "");
        showItem(mActiveTotalPowerLayout, "", "", "");
        showItem(mReactiveTotalPowerLayout, "", "", "");
    }

    private void showSpec(DeviceMonitorSpecBean deviceMonitorSpecBean) {
        // Only the query overload records the time of the record on screen.
        mCurrentStartTime = deviceMonitorSpecBean.time;
        mDataTimeTv.setText(deviceMonitorSpecBean.time);
        showItem(mVoltageLayout, "电压", deviceMonitorSpecBean.voltage, "V");
        showItem(mElectricityLayout, "电流", deviceMonitorSpecBean.current, "A");
        showItem(mActivePowerLayout, "有功功率", deviceMonitorSpecBean.active_power_val, "KW");
        showItem(mReactivePowerLayout, "无功功率", deviceMonitorSpecBean.reactive_power_val, "KW");
        showItem(mPowerFactorLayout, "功率因素", deviceMonitorSpecBean.power_factor, "");
        showItem(mElectricalDegreeLayout, "电度", deviceMonitorSpecBean.power_val, "KW/h");
        showItem(mFrequencyLayout, "频率", deviceMonitorSpecBean.frequency, "Hz");
        showItem(mTempratureLayout, "温度", deviceMonitorSpecBean.temperature, "°C");
        showItem(mHumidnessLayout, "湿度", deviceMonitorSpecBean.humidity, "%");
        showItem(mWireTempeLayout, "线温", deviceMonitorSpecBean.line_temp, "°C");
        showItem(mWireLeakElecLayout, "线路漏电流", deviceMonitorSpecBean.leakage, "A");
        showItem(mActiveTotalPowerLayout, "三相总有功电能", deviceMonitorSpecBean.active_power_total, "KW");
        showItem(mReactiveTotalPowerLayout, "三相总无功电能", deviceMonitorSpecBean.reactive_power_total, "KW");
    }

    /**
     * show component for single item
     */
    private void showItem(View view, String type, String value, String unit) {
        // A null value leaves the row's earlier label, value and unit in place.
        if (value == null) {
            return;
        }
        // Each row layout must contain left_tv, center_tv and right_tv for the label, value and
        // unit.
        TextView typeTv = (TextView) view.findViewById(R.id.left_tv);
        TextView valueTv = (TextView) view.findViewById(R.id.center_tv);
        TextView unitTv = (TextView) view.findViewById(R.id.right_tv);
        typeTv.setText(type);
        valueTv.setText(value);
        unitTv.setText(unit);
    }

    private void showLampList(final List<LampListBean> list) {
        // The adapter is reused across calls; clearData before loadData makes each call replace
        // the lamps rather than add to them.
        if (mIndicatorLampAdapter == null) {
            mIndicatorLampAdapter = new IndicatorLampAdapter(mContext);
            mIndicatorLampLv.setAdapter(mIndicatorLampAdapter);
        }
        mIndicatorLampAdapter.clearData();
        mIndicatorLampAdapter.loadData(list);
    }
}
