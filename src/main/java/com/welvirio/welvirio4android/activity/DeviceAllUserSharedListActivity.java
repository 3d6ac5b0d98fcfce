/*
 * Lists the devices, grouped, that a given owner shares, and reloads that list every five seconds
 * while the screen is in the foreground. The owner id and the title come from the intent. onCreate
 * makes the first request, and onResume starts a Timer whose task repeats the same request. Each
 * successful response replaces the adapter's whole content, and onPause stops the timer.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DeviceAllUserSharedListAdapter;
import com.welvirio.welvirio4android.bean.DeviceList4AllUserSharedEntity;
import com.welvirio.welvirio4android.bean.DeviceList4AllUserSharedEntityObj;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceAllUserSharedListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.lv)
    ListView mLv;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_device_all_user_shared_list);
        ButterKnife.bind(this);
        // Stored because each timed refresh repeats the request for the same owner.
        owerId = getIntent().getStringExtra("OWNER_ID");
        mTitleBar.setTitleText(getIntent().getStringExtra("device_name"));
        getDeviceList(owerId);
    }

    private String owerId;

    private void getDeviceList(String userid) {
        RequestParams params = new RequestParams4Hop();
        params.add("ownUserId", userid);

        HttpHelper.getInstance().post("/api/v1/monitor/share/device/group/list", params, new HttpRequestCallback(DeviceList4AllUserSharedEntityObj.class) {
            @Override
            public void onSuccess(Object entity) {

                DeviceList4AllUserSharedEntityObj obj = (DeviceList4AllUserSharedEntityObj) entity;

                showList(obj.groupDeviceList);
            }

            @Override
            public void onFail(int errorCode, String message) {

                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    private void showList(List<DeviceList4AllUserSharedEntity> deviceEntityList) {
        // The adapter is created and attached once and reused by later responses; clearing before
        // loading makes each response replace the rows instead of adding to them.
        if (mSharedListAdapter == null) {
            mSharedListAdapter = new DeviceAllUserSharedListAdapter(mContext);
            mLv.setAdapter(mSharedListAdapter);

        }
        mSharedListAdapter.clearData();

        mSharedListAdapter.loadData(deviceEntityList);
    }

    private DeviceAllUserSharedListAdapter mSharedListAdapter;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private void refreshAtSpecificInterval() {
        getDeviceList(owerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so
        // each resume builds a fresh timer and a fresh task.
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;

            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not on the main thread.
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
        // First refresh 5000 ms after resume, then about every 5000 ms; the delay is fixed, so a
        // late run pushes the following ones back.
        mTimer.schedule(mTimerTask, 5 * 1000, 5 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel stops future runs, so no requests go out while paused; nulling the field sends
        // onResume down its new-timer path.
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }
}
