/*
 * Lets the user create a timer for one channel of a device, or edit an existing one, and then save
 * it to the server. Channel, repeat frequency, start and stop time and the on/off state are each
 * picked through their own dialog or toggle, and every choice is held in fields of the activity.
 * When the title bar's right button is tapped, addTimer checks those fields in a fixed order and
 * posts them; on success it sets the result code and closes. Passing a serialized TimerEntity in
 * the intent switches the page to edit mode: the fields start from it, and its timerId is sent
 * along with the save.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.ChannelListObj;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.bean.TimerEntity;
import com.welvirio.welvirio4android.constants.CommonConstants;
import com.welvirio.welvirio4android.helper.DeviceHelper;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.timepicker.TimePickerDialog;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.eldario.library.BottomDialog;
import me.eldario.library.Item;
import me.eldario.library.OnItemClickListener;

/**
 * ClassName: TimerSettingActivity
 * Description:  定时器添加和修改页面
 */

public class TimerSettingActivity extends BaseFragmentActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.channel_tv)
    TextView mChannelTv;
    @BindView(R.id.freq_tv)
    TextView mFreqTv;
    @BindView(R.id.open_time_tv)
    TextView mOpenTimeTv;
    @BindView(R.id.shutdown_time_tv)
    TextView mShutdownTimeTv;
    @BindView(R.id.toggle_imgv)
    ImageView mToggleImgv;
    @BindView(R.id.arrow1)
    ImageView mArrow1;
    @BindView(R.id.arrow2)
    ImageView mArrow2;
    @BindView(R.id.arrow3)
    ImageView mArrow3;
    @BindView(R.id.arrow4)
    ImageView mArrow4;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.timer_cancel)
    TextView mTimerCancel;
    @BindView(R.id.timer_ok)
    TextView mTimerOk;
    @BindView(R.id.timerpicker_layout)
    LinearLayout mTimerpickerLayout;

    /**
     * Rebuilt on every tap of the start or stop row, so each dialog carries its own callback
     * writing either mTimerStart or mTimerStop.
     */
    private TimePickerDialog mDialogYearMonthDay;

    /**
     * Read from the "device_id" intent extra; it is needed both to fetch the channel list and to
     * save, and addTimer stops with a toast when it is empty.
     */
    private String mDeviceId;
    private String mTimerStart;  //开始时间  HHmm 格式
    private String mTimerStop;  //结束时间  HHmm 格式
    /**
     * -1 means no frequency has been picked yet and blocks saving; otherwise it holds the Item id
     * from mFreqList (1 to 5), or the parsed value from the edited entity.
     */
    private int mTimerExecFreq = -1; //重复次数
    private String mTimerStatus = "0";   //定时器设置是否打开 1表示打开 0表示关闭 默认关闭
    private String mTimerCustomizeDays;  //自定义重复日期，格式为数字，逗号分隔   1表示星期天   2表示星期一 ... 7表示星期六

    /**
     * Five fixed choices whose ids 1 to 5 are stored directly as mTimerExecFreq; id 5 is the
     * custom choice that opens the weekday dialog.
     */
    private List<Item> mFreqList;
    /**
     * Cache of the channels from the first non-empty server reply, so later taps on the channel
     * row open the dialog without another request.
     */
    private List<DeviceEntity.RelayListBean> mChannelList;
    private String mRelayId;   //通道id
    private boolean isStartTime; //标记当前操作是开始时间 还是结束时间    一个时间选择控件共用
    /**
     * Hour and minute digits from the inline TimePicker or the current clock; timer_ok turns it
     * into the text of the start or stop row.
     */
    private String mTime;

    private TimerEntity mTimerEntity;  //定时器实体类，主要用来做修改操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before initEditView runs, because it writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_settting);
        ButterKnife.bind(this);
        initFreqList();

        mDeviceId = getIntent().getStringExtra("device_id");

        Bundle extras = getIntent().getExtras();
        // Only an intent carrying "TIMER_ENTITY" opens edit mode; without it mTimerEntity stays
        // null, and the save is sent without a timerId.
        if (extras != null && extras.containsKey("TIMER_ENTITY")) {
            mTimerEntity = (TimerEntity) extras.getSerializable("TIMER_ENTITY");
            initEditView(mTimerEntity);
        }

        // Seeds mTime from the clock, so timer_ok still has a value if the picker is never moved.
        getDefaultTime();


        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                addTimer();
            }
        });

        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The hour is padded to two digits because formateTime takes the first two
                // characters as the hour, e.g. 8:45 gives "08" + 45 = "0845".
                String paddedHour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                mTime = paddedHour + minute;
            }
        });
    }

    /**
     * 初始化修改视图的数据
     *
     * @param entity
     */
    private void initEditView(TimerEntity entity) {
        mChannelTv.setText(entity.relayName);
        mFreqTv.setText(DeviceHelper.getInstance().getTimerFreq(entity.timerExecFreq));
        mOpenTimeTv.setText(entity.descTimerStartHhmm);
        mShutdownTimeTv.setText(entity.descTimerStopHhmm);
        // The drawable id is also stored as the view's tag, because the status_layout click reads
        // the tag to know the current state.
        if ("1".equals(entity.timerStatus)) {
            mToggleImgv.setImageResource(R.drawable.toggle_on);
            mToggleImgv.setTag(R.drawable.toggle_on);
        } else {
            mToggleImgv.setImageResource(R.drawable.toggle);
            mToggleImgv.setTag(R.drawable.toggle);
        }

        mRelayId = entity.relayId;
        // An empty frequency keeps the -1 sentinel; a non-empty one must be a decimal integer, or
        // parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(entity.timerExecFreq)) {
            mTimerExecFreq = Integer.parseInt(entity.timerExecFreq);
        }
        mTimerCustomizeDays = entity.timerCustomizeDays;
        // The raw HHmm values are kept for the request, while the rows above show the entity's
        // display strings.
        mTimerStart = entity.timerStartHhmm;
        mTimerStop = entity.timerStopHhmm;
        mTimerStatus = entity.timerStatus;
    }

    private void getDefaultTime() {
        //获取当前时间，设置时间选择器的默认时间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Uses the device's local time zone through Calendar.getInstance; e.g. at 08:45 this
        // leaves mTime as "0845".
        String paddedHour = hour < 10 ? "0" + hour : String.valueOf(hour);
        mTime = paddedHour + calendar.get(Calendar.MINUTE);

    }

    /**
     * 频率选择
     */
    private void initFreqList() {
        mFreqList = new ArrayList<>();

        // Titles are what the bottom dialog shows; ids are the values sent as timerExecFreq.
        Item onceItem = new Item();
        onceItem.setId(1);
        onceItem.setTitle("仅此一次");

        Item everyDay = new Item();
        everyDay.setTitle("每天");
        everyDay.setId(2);

        Item workDay = new Item();
        workDay.setId(3);
        workDay.setTitle("工作日");

        Item weekEnd = new Item();
        weekEnd.setId(4);
        weekEnd.setTitle("休息日");

        Item customDate = new Item();
        customDate.setId(5);
        customDate.setTitle("自定义");

        mFreqList.add(onceItem);
        mFreqList.add(everyDay);
        mFreqList.add(workDay);
        mFreqList.add(weekEnd);
        mFreqList.add(customDate);
    }


    @OnClick({R.id.channel_layout, R.id.freq_layout, R.id.time_start_layout, R.id.time_end_layout,
            R.id.status_layout, R.id.timer_ok, R.id.timer_cancel, R.id.timerpicker_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channel_layout:   //通道
                // Fetch only while the cache is empty, which includes the case where an earlier
                // reply held no channels.
                if (ListUtils.isEmpty(mChannelList)) {
                    getChannelList(mDeviceId);
                } else {
                    showChannelList(mChannelList);
                }
                break;
            case R.id.freq_layout:  //重复频率
                new BottomDialog<Item>(mContext, new BottomDialog.ItemViewShowInterface() {
                    @Override
                    public void showTitle(TextView tv, int item) {
                        tv.setText(mFreqList.get(item).getTitle());
                    }
                }).title(R.string.please_select)
                        .orientation(LinearLayout.VERTICAL)
                        .addItems(mFreqList, new OnItemClickListener<Item>() {
                            @Override
                            public void click(Item item) {
                                mFreqTv.setText(item.getTitle());
                                // The choice is stored as soon as it is tapped, so picking
                                // "custom" and then closing the weekday dialog leaves frequency 5
                                // with no days, which addTimer refuses.
                                mTimerExecFreq = item.getId();

                                if (item.getId() == 5) {
                                    showCustomeDateSelect();
                                }
                            }
                        }).show();


                break;
            case R.id.time_start_layout: //开始时间
                // Marks which row the shared inline picker is editing; timer_ok reads it later.
                isStartTime = true;
                mDialogYearMonthDay = null;
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The dialog gives epoch milliseconds; only the hour and minute in
                                // the default time zone are kept, e.g. 7:30 is stored as "0730"
                                // and shown as "07:30".
                                Date curDate = new Date(millseconds);
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat format2 = new SimpleDateFormat("HHmm");
                                mTimerStart = format2.format(curDate);
                                mOpenTimeTv.setText(format.format(curDate));
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();
                // Shown through the fragment manager, so the dialog is a fragment tied to this
                // activity.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.time_end_layout:
                // The same flow as the start row, but the result goes to mTimerStop and the
                // shutdown row.
                isStartTime = false;
                mDialogYearMonthDay = null;
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date curDate = new Date(millseconds);
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat format2 = new SimpleDateFormat("HHmm");
                                mTimerStop = format2.format(curDate);
                                mShutdownTimeTv.setText(format.format(curDate));
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.status_layout:
                //定时器设置是否打开 1表示打开 0表示关闭  默认关闭
                if (mToggleImgv.getTag() != null) {
                    // The tag always holds the drawable id set with setImageResource, so comparing
                    // it against R.drawable.toggle tells the current state.
                    int tag = (int) mToggleImgv.getTag();
                    if (tag == R.drawable.toggle) {   //当前关闭，切换为打开
                        mToggleImgv.setImageResource(R.drawable.toggle_on);
                        mToggleImgv.setTag(R.drawable.toggle_on);
                        mTimerStatus = "1";
                    } else {
                        mToggleImgv.setImageResource(R.drawable.toggle);
                        mToggleImgv.setTag(R.drawable.toggle);
                        mTimerStatus = "0";
                    }
                } else {
                    mToggleImgv.setImageResource(R.drawable.toggle_on);
                    mToggleImgv.setTag(R.drawable.toggle_on);
                    mTimerStatus = "1";
                }

                break;
            case R.id.timer_cancel:   //隐藏时间选择器
                mTimerpickerLayout.setVisibility(View.GONE);
                break;
            case R.id.timer_ok:
                // Only the text of the row changes here; mTimerStart and mTimerStop, which are
                // sent to the server, are set only by the TimePickerDialog callbacks.
                if (isStartTime) {
                    mOpenTimeTv.setText(formateTime(mTime));
                } else {
                    mShutdownTimeTv.setText(formateTime(mTime));
                }

                mTimerpickerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Splits after the first two characters: "0845" gives "08点45分". An empty or null value gives
     * "", and a value shorter than two characters would make substring throw.
     */
    private String formateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String hour = time.substring(0, 2);
        String minute = time.substring(2, time.length());
        return hour + "点" + minute + "分";
    }

    /**
     * 提交定时器数据
     */
    private void addTimer() {
        // The checks run in this order: device, channel, start and stop time, frequency, then the
        // custom weekdays. The first one that fails shows its toast and stops the save.
        RequestParams params = new RequestParams4Hop();

        if (TextUtils.isEmpty(mDeviceId)) {
            ToastUtils.showShortToast(mContext, "deviceId不可为空！！！");
            return;
        }

        if (TextUtils.isEmpty(mRelayId)) {
            ToastUtils.showShortToast(mContext, "请选择通道");
            return;
        }

        // Both times are required; when both are missing, only the start-time toast is shown.
        if (TextUtils.isEmpty(mTimerStart) || TextUtils.isEmpty(mTimerStop)) {
            if (TextUtils.isEmpty(mTimerStart)) {
                ToastUtils.showShortToast(mContext, "请选择开始时间");
            } else {
                ToastUtils.showShortToast(mContext, "请选择结束时间");
            }
            return;
        }

        if (mTimerExecFreq == -1) {
            ToastUtils.showShortToast(mContext, "请选择重复次数");
            return;
        }

        // The custom frequency (5) runs only on the weekdays confirmed in its dialog.
        if (mTimerExecFreq == 5 && TextUtils.isEmpty(mTimerCustomizeDays)) {
            ToastUtils.showShortToast(mContext, "请选择重复日期");
            return;
        }

        // Every callback path below closes this progress dialog again, so it never stays on screen
        // after the request ends.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);

        if (mTimerEntity != null) {
            //当不为空时 表明 是修改功能
            params.add("timerId", mTimerEntity.timerId);
        }

        // Numbers and strings are added as they are, including a null mTimerCustomizeDays when no
        // custom days were chosen.
        params.add("deviceId", mDeviceId);
        params.add("relayId", mRelayId);
        params.add("timerExecFreq", mTimerExecFreq);
        params.add("timerCustomizeDays", mTimerCustomizeDays);
        params.add("timerStartHhmm", mTimerStart);
        params.add("timerStopHhmm", mTimerStop);
        params.add("timerStatus", mTimerStatus);

        // The callback is created without a bean class, unlike the channel request, because only
        // success or failure matters here.
        HttpHelper.getInstance().post("/api/v1/timer/save", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object bean) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // Reports CommonConstants.TIMER_OP_CODE to the activity that started this one
                // before closing.
                setResult(CommonConstants.TIMER_OP_CODE);
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // On failure the page stays open with all choices intact, so the user can tap save
                // again.
                ToastUtils.showShortToast(mContext, errorMsg);
                LoadingHelper.getInstance().closeDialogManually(mContext);
            }
        });

    }

    private void getChannelList(String deviceId) {
        RequestParams params = new RequestParams4Hop();

        params.add("deviceId", deviceId);
        // Passing ChannelListObj.class lets the callback hand onSuccess an object that can be cast
        // to that type.
        HttpHelper.getInstance().post("/api/v1/device/relay/list", params, new HttpRequestCallback(ChannelListObj.class) {
            @Override
            public void onSuccess(Object data) {
                ChannelListObj channelListObj = (ChannelListObj) data;

                // An empty reply is not cached, so the next tap on the channel row asks the server
                // again.
                if (ListUtils.isEmpty(channelListObj.relayList)) {
                    ToastUtils.showShortToast(mContext, "通道列表为空");
                } else {
                    showChannelList(channelListObj.relayList);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    private void showChannelList(final List<DeviceEntity.RelayListBean> list) {

        // Only the first non-empty list is cached; later calls reuse it and ignore the argument.
        if (ListUtils.isEmpty(mChannelList)) {
            mChannelList = list;
        }

        // The title callback reads mChannelList by position, which is why the cache must be set
        // before the dialog is built.
        new BottomDialog<DeviceEntity.RelayListBean>(mContext, new BottomDialog.ItemViewShowInterface() {
            @Override
            public void showTitle(TextView tv, int item) {
                tv.setText(mChannelList.get(item).relayName);
            }
        }).title(R.string.please_select)
                .orientation(LinearLayout.VERTICAL)
                .addItems(mChannelList, new OnItemClickListener<DeviceEntity.RelayListBean>() {
                    @Override
                    public void click(DeviceEntity.RelayListBean relayListBean) {
                        mChannelTv.setText(relayListBean.relayName);
                        // The channel id, not its name, is what addTimer checks and sends as
                        // relayId.
                        mRelayId = relayListBean.relayId;
                    }
                }).show();

    }

    private void showCustomeDateSelect() {
        // Collects weekday codes while the dialog is open; it is new on every call, so each
        // opening starts from an empty selection.
        final List<String> list = new ArrayList<>();

        new BottomDialog<Item>(mContext, new BottomDialog.ItemViewShowInterface() {
            @Override
            public void showTitle(TextView tv, int item) {
                tv.setText(mFreqList.get(item).getTitle());
            }
        }, new BottomDialog.ConvertViewViewCallBack() {
            @Override
            public void renderedView(View view) {
                // The check boxes come from pop_custome_date_selecting; each is checked for null
                // before a listener is attached.
                CheckBox mondayCB = (CheckBox) view.findViewById(R.id.monday_cb);
                CheckBox tuesCB = (CheckBox) view.findViewById(R.id.tuesday_cb);
                CheckBox wedday = (CheckBox) view.findViewById(R.id.wednesday_cb);
                CheckBox thursCB = (CheckBox) view.findViewById(R.id.thusday_cb);
                CheckBox friday = (CheckBox) view.findViewById(R.id.friday_cb);
                CheckBox satDay = (CheckBox) view.findViewById(R.id.satday_cb);
                CheckBox sunday = (CheckBox) view.findViewById(R.id.sunday_cb);

                if (mondayCB != null) {
                    mondayCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // Checking adds the day's code and unchecking removes it through
                                // List.remove(Object), which drops the first equal string; e.g.
                                // Monday gives "2" and Sunday gives "1".
                                list.add("2");
                            } else {
                                list.remove("2");
                            }
                        }
                    });
                }
                if (tuesCB != null) {
                    tuesCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("3");
                            } else {
                                list.remove("3");
                            }
                        }
                    });
                }
                if (wedday != null) {
                    wedday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("4");
                            } else {
                                list.remove("4");
                            }
                        }
                    });
                }
                if (thursCB != null) {
                    thursCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("5");
                            } else {
                                list.remove("5");
                            }
                        }
                    });
                }
                if (friday != null) {
                    friday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("6");
                            } else {
                                list.remove("6");
                            }
                        }
                    });
                }
                if (satDay != null) {
                    satDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("7");
                            } else {
                                list.remove("7");
                            }
                        }
                    });
                }
                if (sunday != null) {
                    sunday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                list.add("1");
                            } else {
                                list.remove("1");
                            }
                        }
                    });
                }
            }
        }).title(R.string.please_select)
                .orientation(LinearLayout.VERTICAL)
                .inflateLayout(R.layout.pop_custome_date_selecting, new OnItemClickListener() {
                    @Override
                    public void click(Object data) {

                    }
                }).setBottomOpText("确定", new BottomDialog.BottomClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                // The days are stored only when the confirm button is pressed; closing the dialog
                // any other way leaves mTimerCustomizeDays as it was.
                mTimerCustomizeDays = ListUtils.List2String(list);
                dialog.dismiss();
            }
        }).show();
    }
}
