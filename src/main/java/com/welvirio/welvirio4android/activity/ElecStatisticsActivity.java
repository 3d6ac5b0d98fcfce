/*
 * Shows electricity use for a device as a bar chart and a table, fetched from a statistics
 * endpoint. onCreate sends a first request for the current year, and later requests are sent by
 * the query button or by picking a device in ElecStatisSearchResultActivity. Every request reads
 * the shared fields groupType, mDeviceNo, startDate and endDate. A successful response sets the
 * total, then either shows the empty view or fills the chart through setBarChart and
 * setBarChartData and fills the list with a header row first. Switching between year, month and
 * day changes groupType, which sets the picker granularity, the date format and the header label,
 * and it also clears both dates.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.AlarmStatisticsAdapter;
import com.welvirio.welvirio4android.bean.AlarmEntity;
import com.welvirio.welvirio4android.bean.AlarmEntityObj;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.MyValueFormatter;
import com.welvirio.welvirio4android.utils.StringAxisValueFormatter;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.EmptyView;
import com.welvirio.welvirio4android.view.TitleBar;
import com.welvirio.timepicker.TimePickerDialog;
import com.welvirio.timepicker.TimePickerPopUpWindow;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElecStatisticsActivity extends BaseFragmentActivity implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.date_year_tv)
    TextView mDateYearTv;
    @BindView(R.id.date_month_tv)
    TextView mDateMonthTv;
    @BindView(R.id.date_day_tv)
    TextView mDateDayTv;
    @BindView(R.id.elec_startdate)
    EditText mStartDateTv;
    @BindView(R.id.elec_enddate)
    EditText mEndDateTv;
    @BindView(R.id.elec_qtr)
    EditText mElecQstrTv;
    @BindView(R.id.elec_count_tv)
    TextView mElecCountTv;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.chart)
    BarChart mBarChart;
    @BindView(R.id.parent_layout)
    LinearLayout mParentLayout;
    /**
     * Both date dialogs are rebuilt on every click, so each one picks up the picker type for the
     * current groupType.
     */
    private TimePickerDialog mDialogEnd;
    private TimePickerDialog mDialogStart;
    protected Typeface mTfLight;
    protected Typeface tfRegular;
    /**
     * Sent as deviceNo and set only in onActivityResult, so requests made before a device is
     * picked carry whatever this holds at that point.
     */
    private String mDeviceNo;
    /**
     * "1" means year (the default), "2" means month and "3" means day. Any other value falls back
     * to year in getPickerType, getTagTitle and getDateFormat.
     */
    private String groupType = "1";
    private String mDate;
    private AlarmStatisticsAdapter mAlarmStatisticsAdapter;
    private int mCurrentPage = 1;
    private List<DeviceGroupEntity> mList;

    /**
     * Request code used to start the device search, whose result is read in onActivityResult.
     */
    public static final int DEVICE_SEARCH = 1;
    /**
     * Created lazily on the first empty response and reused after that, so later responses only
     * toggle it.
     */
    private EmptyView mEmptyView;
    /**
     * Holds a date string in the format from getDateFormat for the groupType current when it was
     * picked, or an empty string after clearInput.
     */
    private String startDate;
    private String endDate;
    private TimePickerPopUpWindow groupPopWindow;
    private BarData mBarData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_elec_statistics);
        ButterKnife.bind(this);
        mDateYearTv.setBackgroundResource(R.drawable.elec_btn_pressed);
        mDateYearTv.setTextColor(getResources().getColorStateList(R.drawable.elec_text_color));
        // With TYPE_NULL the field accepts no typed input, so a tap on it only goes to
        // onViewClicked, which opens the device search.
        mElecQstrTv.setInputType(InputType.TYPE_NULL);

        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        // A bare year matches the default groupType "1", so the first request asks for yearly data
        // from the current year onward, with endDate still unset.
        startDate = getDefaultDate();
        getStatisticsData(groupType,mDeviceNo,startDate,endDate);
    }


    /**
     * Formats the device clock's current time as a four-digit year, the same "yyyy" pattern
     * getDateFormat returns for year grouping.
     */
    private String getDefaultDate() {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(curDate);
    }

    /**
     * Turns each entity into one x label (tagStr) and one y value (countNum parsed as a number),
     * keeping their indexes aligned so bar i gets label i. A countNum that is not numeric makes
     * new Float throw NumberFormatException.
     */
    private void initData(List<AlarmEntity> dataList) {
        List<String> xValue = new ArrayList<>();
        List<Float> yValue = new ArrayList<>();
        List<BarEntry> barEntryList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            AlarmEntity alarmEntity = dataList.get(i);
            xValue.add(alarmEntity.tagStr);
            yValue.add(new Float(alarmEntity.countNum));
        }
        // Label size 3, no dataset label, and a null colour, so a newly created data set falls
        // back to colorAccent.
        setBarChart(mBarChart, xValue, yValue, null, 3f, null);
    }

    // 初始化 图形视图
    private void initChartView() {
        //启用/禁用统计数据 的缩放和拖动
        mBarChart.setScaleEnabled(true);
        //隐藏描述栏
        mBarChart.getDescription().setEnabled(false);
        // 设置能在每个数据点显示其值的最大柱数
        mBarChart.setMaxVisibleValueCount(60);
        XAxis xAxis = mBarChart.getXAxis();
        //设置x轴数值的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线显示
        xAxis.setDrawGridLines(false);
        //设置标签的角度
        xAxis.setLabelRotationAngle(10f);
        xAxis.setTextSize(10f);

        xAxis.setAxisLineColor(Color.RED);
        //设置x轴轴线宽度
        xAxis.setAxisLineWidth(2f);
        //设置标签数量
        xAxis.setLabelCount(10);

        // 启用右侧y轴
        mBarChart.getAxisRight().setEnabled(true);
        // y轴左 网格线
        YAxis leftAxis = mBarChart.getAxisLeft();
        //是否绘制轴线
        leftAxis.setDrawAxisLine(false);
        //是否绘制网格线
        leftAxis.setDrawGridLines(false);
        //设置标签数量
        leftAxis.setLabelCount(60);
    }


    //获取用电统计数据
    private void getStatisticsData(String groupType,String deviceNo,String startDate,String endDate) {
        // The four values are posted as given, and a successful response is parsed into
        // AlarmEntityObj before onSuccess runs.
        RequestParams params = new RequestParams4Hop();
        params.add("groupType", groupType);
        params.add("deviceNo", deviceNo);
        params.add("startDate", startDate);
        params.add("endDate", endDate);
        HttpHelper.getInstance().post("/api/v1/statistics/electric", params, new HttpRequestCallback(AlarmEntityObj.class) {
            @Override
            public void onSuccess(Object data) {
                AlarmEntityObj alarmEntityObj = (AlarmEntityObj) data;
                // The total is updated before the list is checked, so it shows even when dataList
                // is empty.
                mElecCountTv.setText(alarmEntityObj.allNum+"KW·h");
                // On an empty list the chart and table are left as they were, and only the empty
                // view is shown.
                if (ListUtils.isEmpty(alarmEntityObj.dataList)) {
                    if (null == mEmptyView) {
                        mEmptyView = new EmptyView(mContext, mParentLayout);
                    }
                    mEmptyView.empty();
                } else {
                    // The empty view exists only if an earlier response was empty, so there is
                    // nothing to hide before that.
                    if (null != mEmptyView) {
                        mEmptyView.notEmpty();
                    }
                    initData(alarmEntityObj.dataList);
                    initFormList(alarmEntityObj.dataList);
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Failures only show a toast, and the chart, table and total keep their previous
                // content.
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    /**
     * The adapter is created and attached once, then cleared and reloaded on each call. A header
     * row with the label from getTagTitle and a fixed unit text goes first, so 12 monthly entries
     * produce 13 rows.
     */
    private void initFormList(List<AlarmEntity> dataList) {
        // An empty list returns before the adapter is touched, so the table keeps its previous
        // rows.
        if (ListUtils.isEmpty(dataList)) {
            return;
        }
        if (mAlarmStatisticsAdapter == null) {
            mAlarmStatisticsAdapter = new AlarmStatisticsAdapter(mContext);
            mLv.setAdapter(mAlarmStatisticsAdapter);
        }
        mAlarmStatisticsAdapter.clearData();
        List<AlarmEntity> list = new ArrayList<>();
        AlarmEntity alarmEntity = new AlarmEntity();
        alarmEntity.tagStr = getTagTitle();
        alarmEntity.countNum = "电量（KW·h）";
        list.add(alarmEntity);
        list.addAll(dataList);
        mAlarmStatisticsAdapter.loadData(list);
    }

    /**
     * Example: groupType "2" gives a year-month picker here, the "yyyy-MM" format in getDateFormat
     * and the month header in getTagTitle, and these three methods must stay in step.
     */
    private Type getPickerType() {
        if ("2".equals(groupType)) {
            return Type.YEAR_MONTH;
        } else if ("3".equals(groupType)) {
            return Type.YEAR_MONTH_DAY;
        } else {
            return Type.YEAR;
        }
    }

    private String getTagTitle() {
        if ("2".equals(groupType)) {
            return "月份";
        } else if ("3".equals(groupType)) {
            return "日期";
        } else {
            return "年份";
        }
    }


    private String getDateFormat() {
        if ("2".equals(groupType)) {
            return "yyyy-MM";
        } else if ("3".equals(groupType)) {
            return "yyyy-MM-dd";
        } else {
            return "yyyy";
        }
    }

    /**
     * Empties both stored dates and their fields, so the next query sends empty dates rather than
     * dates formatted for the previous granularity.
     */
    private void clearInput() {
        startDate = "";
        endDate = "";
        mEndDateTv.setText("");
        mStartDateTv.setText("");
    }

    /**
     * One handler serves all seven clickable ids, and nothing is fetched here except by query_tv.
     */
    @OnClick({R.id.date_year_tv, R.id.date_month_tv, R.id.date_day_tv, R.id.elec_startdate, R.id.elec_enddate,
            R.id.elec_qtr,R.id.query_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each grouping case highlights its own button and resets the other two, so exactly
            // one of the three appears selected after any of these clicks.
            case R.id.date_year_tv:
                groupType = "1";
                clearInput();
                mDateYearTv.setBackgroundResource(R.drawable.elec_btn_pressed);
                mDateYearTv.setTextColor(getResources().getColorStateList(R.drawable.elec_text_color));
                mDateMonthTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateMonthTv.setTextColor(getResources().getColor(R.color.gray_light));
                mDateDayTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateDayTv.setTextColor(getResources().getColor(R.color.gray_light));
                break;
            case R.id.date_month_tv:
                groupType = "2";
                mDateYearTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateYearTv.setTextColor(getResources().getColor(R.color.gray_light));
                mDateMonthTv.setBackgroundResource(R.drawable.elec_btn_pressed);
                mDateMonthTv.setTextColor(getResources().getColorStateList(R.drawable.elec_text_color));
                mDateDayTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateDayTv.setTextColor(getResources().getColor(R.color.gray_light));
                clearInput();

                break;
            case R.id.date_day_tv:
                groupType = "3";
                mDateYearTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateYearTv.setTextColor(getResources().getColor(R.color.gray_light));
                mDateMonthTv.setBackgroundResource(R.drawable.elec_btn_normal);
                mDateMonthTv.setTextColor(getResources().getColor(R.color.gray_light));
                mDateDayTv.setBackgroundResource(R.drawable.elec_btn_pressed);
                mDateDayTv.setTextColor(getResources().getColorStateList(R.drawable.elec_text_color));
                clearInput();
                break;
            // Picking a start date only stores it in the field and in startDate, and the data is
            // fetched when query_tv is clicked.
            case R.id.elec_startdate:
                mDialogStart = null;
                mDialogStart = new TimePickerDialog.Builder()
                        .setType(getPickerType())
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                                Date d = new Date(millseconds);
                                SimpleDateFormat format = new SimpleDateFormat(getDateFormat());
                                String endDateStr = mEndDateTv.getText().toString();
                                if (TextUtils.isEmpty(endDate)) {
                                }
                                // The millisecond value is formatted with the pattern for the
                                // current groupType, e.g. "yyyy-MM-dd" when grouping by day, and
                                // the same string is both shown and stored.
                                mStartDateTv.setText(format.format(d));
                                mStartDateTv.setTextSize(12);
                                startDate = format.format(d);
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("选择开始时间")
                        .build();
                mDialogStart.show(getSupportFragmentManager(), "startDate");
                break;
            // Mirrors the start picker but writes to endDate and the end field.
            case R.id.elec_enddate:
                mDialogEnd = null;
                mDialogEnd = new TimePickerDialog.Builder()
                        .setType(getPickerType())
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                                Date d = new Date(millseconds);
                                SimpleDateFormat format = new SimpleDateFormat(getDateFormat());
                                mEndDateTv.setText(format.format(d));
                                mEndDateTv.setTextSize(12);
                                endDate = format.format(d);
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("选择结束时间")
                        .build();
                mDialogEnd.show(getSupportFragmentManager(), "endDate");
                break;
            // The chosen device comes back through onActivityResult with request code
            // DEVICE_SEARCH.
            case R.id.elec_qtr:
                Intent intent = new Intent(mContext, ElecStatisSearchResultActivity.class);
                startActivityForResult(intent, DEVICE_SEARCH);
                break;
            // Sends whatever grouping, device and dates are currently stored, and either date may
            // be empty after a grouping switch.
            case R.id.query_tv:
                getStatisticsData(groupType, mDeviceNo, startDate, endDate);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. A RESULT_OK result must carry extras with deviceNo and
        // deviceName, and the device name goes into the field while the number is stored for
        // requests.
        if (RESULT_OK == resultCode) {
            String deviceNo = data.getExtras().getString("deviceNo");
            String deviceName = data.getExtras().getString("deviceName");
            mElecQstrTv.setText(deviceName);
            mDeviceNo = deviceNo;
            // A device pick triggers a request right away, using the dates already chosen.
            getStatisticsData(groupType, mDeviceNo, startDate, endDate);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Bar chart 格式化样式
     *
     * @param barChart
     * @param xValues   X轴显示的刻度
     * @param yValues   与xValue的数目要相等
     * @param labelText 数据集标签
     * @param labelSize X轴标签字体大小
     * @param barColor  显示统计图中条的颜色，为null时使用colorAccent
     */
    public static void setBarChart(BarChart barChart, List<String> xValues, List<Float> yValues, String labelText, float labelSize, Integer barColor) {
        //隐藏右下角的描述
        barChart.getDescription().setEnabled(false);
        //设置为 true，表示启用 图表缩放功能
        barChart.setPinchZoom(true);
        // Maps each x position to the string at that index in xValues, which is why entries are
        // created with x = 0, 1, 2 and so on.
        StringAxisValueFormatter iAxisValueFormatter = new StringAxisValueFormatter(xValues);

        XAxis xAxis = barChart.getXAxis();
        //设置x轴数值的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //隐藏背景网格线
        xAxis.setDrawGridLines(false);
        //最小刻度设1，防止缩放时小数点问题
        xAxis.setGranularity(1f);
        //设置X轴对应值 ，不设置 默认显示y轴的数值
        xAxis.setValueFormatter(iAxisValueFormatter);
        // 设置字体大小
        xAxis.setTextSize(labelSize);
        //设置标签的角度
        xAxis.setLabelRotationAngle(-25f);
        //设置标签数量
        xAxis.setLabelCount(xValues.size());

        //获取y轴左边的坐标轴
        YAxis leftAxis = barChart.getAxisLeft();
        //设置y轴左边数值显示的位置在 外侧
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //设置y轴左边坐标轴的最小值
        leftAxis.setAxisMinimum(0f);
        //不绘制y轴网格线
        leftAxis.setDrawGridLines(false);

        //隐藏y轴 左侧数据
        leftAxis.setDrawLabels(false);
        //隐藏y轴 坐标轴
        leftAxis.setDrawAxisLine(false);

        //获取y轴右边的坐标轴
        YAxis rightAxis = barChart.getAxisRight();
        // The right axis is turned off here, so only the hidden left axis scales the bars.
        rightAxis.setEnabled(false);


        // 图例设置
        Legend l = barChart.getLegend();
        // 图例对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);


        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(0f);
        l.setTextSize(19f);

        // 设置填充数据
        setBarChartData(barChart, yValues, labelText, barColor);

        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(5f);

        // 动画时长
        barChart.animateX(1500);
    }


    /**
     * 设置 Bart Chart 展示的内容
     *
     * @param barChart
     * @param yValues  与xValue的数目要相等
     * @param barColor 显示统计图中条的颜色，为null时使用colorAccent
     */
    private static void setBarChartData(BarChart barChart, List<Float> yValues, String labelText, Integer barColor) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        // Uses the list index as the x position, which is what lets StringAxisValueFormatter find
        // the matching label.
        for (int i = 0; i < yValues.size(); i++) {
            barEntries.add(new BarEntry(i, yValues.get(i).floatValue()));
        }

        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) barChart.getData().getDataSetByIndex(0))
                    .setValues(barEntries);
            // The data object recalculates its min and max first, and then the chart recalculates
            // its axes from that data. Without both calls, the new values could be drawn against
            // the old ranges.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(barEntries, labelText);

            if (null == barColor) {
                set1.setColor(ContextCompat.getColor(barChart.getContext(), R.color.colorAccent));
            } else {
                set1.setColor(barColor);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars sit 1 unit apart, so a width of 0.5 leaves a gap of 0.5 between neighbouring
            // bars, for example between bars at x = 0 and x = 1.
            data.setBarWidth(0.5f);

            data.setValueFormatter(new MyValueFormatter());
            barChart.setData(data);
        }
    }


    //选择数据后的监听
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }


    @Override
    public void onNothingSelected() {

    }


}
