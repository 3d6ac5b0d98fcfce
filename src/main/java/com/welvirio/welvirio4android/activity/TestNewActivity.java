/*
 * Demo screen for the time picker library, where four labels each reach one click handler that
 * switches on the view id. The date label opens an hours-and-minutes dialog whose callback writes
 * the chosen time both to that label and to pickedTime. The two popup labels show
 * hours-and-minutes popups dropped down under a label. One popup uses its default content and the
 * other uses a custom list of twenty sample groups. The bottom-dialog label is bound for clicks
 * but has no case, so clicking it does nothing.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceGroupAdapter;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.view.FlowPopUpWindow;
import com.welvirio.timepicker.TimePickerDialog;
import com.welvirio.timepicker.TimePickerPopUpWindow;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestNewActivity extends BaseFragmentActivity {

    @BindView(R.id.test_date)
    TextView mTestDate;
    /**
     * Replaced by a new dialog on every click of the date label, and only the latest dialog is
     * kept.
     */
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Stays null until a time is picked in the dialog.
     */
    private String pickedTime;
    @BindView(R.id.test_pop)
    TextView mTestPop;
    private FlowPopUpWindow popupWindow;
    @BindView(R.id.test_pop_custom)
    TextView mTestPopCustom;
    @BindView(R.id.test_bottom_dialog)
    TextView mTestBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_test_new);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.test_date, R.id.test_pop,R.id.test_pop_custom, R.id.test_bottom_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_date:
                // A new dialog is built on each click, so its type, callback, theme color and
                // empty title are applied afresh every time.
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long
                                    millseconds) {
                                // pickedTime keeps the time as "HH mm" with a space while the label
                                // shows "HH:mm"; for example 9:05 gives "09 05" and "09:05". Both
                                // patterns use the default time zone and locale.
                                SimpleDateFormat sdf2 = new SimpleDateFormat("HH mm");
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                Date date = new Date(millseconds);
                                pickedTime = sdf2.format(date);
                                mTestDate.setText(sdf.format(date));
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.main_blue_bg))
                        .setTitleStringId("")
                        .build();

                // The dialog is shown through the support fragment manager under the tag
                // "year_month_day". The label changes only when the callback fires.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.test_pop:
                // No reference to this popup is kept. It drops down under mTestDate rather than
                // under the test_pop label that was clicked.
                new TimePickerPopUpWindow.Builder(mContext)
                        .setType(Type.HOURS_MINS)
                        .build()
                .showAsDropDown(mTestDate);
                break;
            case R.id.test_pop_custom:
                new TimePickerPopUpWindow.Builder(mContext)
                        .setType(Type.HOURS_MINS)
                        .setContentView(new TimePickerPopUpWindow.Builder.ContentView() {
                            @Override
                            public View initView() {
                                // The view is inflated with a null parent and attachToRoot set to
                                // false, so it is not attached to any container here.
                                final View customLayout = LayoutInflater.from(mContext).inflate(R.layout.pop_group_select, null, false);
                                ListView lv = (ListView) customLayout.findViewById(R.id.lv);
                                DeviceGroupAdapter mDeviceGroupAdapter = new DeviceGroupAdapter(mContext);
                                lv.setAdapter(mDeviceGroupAdapter);
                                List<DeviceGroupEntity> deviceGroupEntityList = new ArrayList<>();
                                // Builds twenty sample groups with ids "0" to "19" and names that
                                // follow the index, such as "group 7".
                                for (int i = 0; i<20; i++){
                                    DeviceGroupEntity deviceGroupEntity = new DeviceGroupEntity();
                                    deviceGroupEntity.groupId= String.valueOf(i);
                                    deviceGroupEntity.groupName = "group "+i;
                                    deviceGroupEntityList.add(deviceGroupEntity);
                                }
                                mDeviceGroupAdapter.loadData(deviceGroupEntityList);
                                return customLayout;
                            }
                        })

                        .build()
                        .showAsDropDown(mTestPopCustom);
                break;
        }
    }

}
