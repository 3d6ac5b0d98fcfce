/*
 * Second step after a device joins a group: the user makes it either the group's master or a
 * slave. Master sends one request and then continues to DeviceAddingSuccessActivity. Slave needs
 * an ordered chain of taps. Tapping slave loads the group's masters, and picking one stores
 * mParentDeviceId and reveals the phase choices. Single reveals phases A, B and C. Tapping a
 * phase, or three, sends the member request. If the phase request is reached without a picked
 * master, only a toast is shown. The "only" flag finishes the screen on success; without it, the
 * flow moves on to the success screen on success and failure alike.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.MasterDeviceListAdapter;
import com.welvirio.welvirio4android.bean.MasterDevice;
import com.welvirio.welvirio4android.bean.MasterDeviceListObj;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;

public class DeviceGroupMasterOrSlaveSelectingActivity extends BaseActivity {

    @BindView(R.id.master_tv)
    TextView mMasterTv;
    @BindView(R.id.slave_tv)
    TextView mSlaveTv;

    @BindView(R.id.group_name)
    TextView mGroupName;
    @BindView(R.id.no_master_device_mention)
    TextView mNoMasterDeviceMention;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.master_device_layout)
    LinearLayout mMasterDeviceLayout;

    @BindView(R.id.phase_a)
    TextView mPhaseA;
    @BindView(R.id.phase_b)
    TextView mPhaseB;
    @BindView(R.id.phase_c)
    TextView mPhaseC;
    @BindView(R.id.single)
    TextView mSingle;
    @BindView(R.id.spec_phase_title_tv)
    TextView mSpecPhaseTitleTv;
    @BindView(R.id.three)
    TextView mThree;
    @BindView(R.id.phase_layout)
    LinearLayout mPhaseLayout;
    @BindView(R.id.phase_spec_layout)
    LinearLayout mPhaseSpecLayout;

    private String mDeviceId;
    private String mGroupId;
    private MasterDeviceListAdapter mMasterDeviceListAdapter;
    /**
     * Set only when a master is picked from the loaded list. setSlaver refuses to send while it is
     * empty.
     */
    private String mParentDeviceId;
    /**
     * When true, success finishes the screen and failure leaves the user here after the toast.
     * When false, both outcomes open DeviceAddingSuccessActivity.
     */
    private boolean mSelectMasterOrSlaverOnly;

    @Override
    protected void initViewAndDate() {
        // The keys match the bundle built in DeviceGroupListSelectingActivity.selectGroup.
        mDeviceId = getIntent().getExtras().getString("device_id");
        mGroupId = getIntent().getExtras().getString("group_id");
        mSelectMasterOrSlaverOnly = getIntent().getBooleanExtra("SELECT_MASTER_SLAVER_ONLY", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deivce_group_master_slave);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all seven ids, and the tapped view's id chooses the action.
     */
    @OnClick({R.id.master_tv, R.id.phase_a, R.id.phase_c, R.id.slave_tv, R.id.single, R.id.phase_b, R.id.three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_tv:
                setMaster();
                break;
            case R.id.slave_tv:
                // The layout is shown before the request, so either the empty message or the list
                // fills it when the response arrives.
                mMasterDeviceLayout.setVisibility(View.VISIBLE);
                getDeviceMasterListOfGroup(mGroupId);
                break;
            case R.id.single:
                // Only reveals the phase choices; no request is sent until A, B or C is tapped.
                mPhaseSpecLayout.setVisibility(View.VISIBLE);
                mSpecPhaseTitleTv.setVisibility(View.VISIBLE);
                break;
            case R.id.phase_a:
                // Single-phase slaves send deviceType 1 with a phase letter. Three-phase sends
                // deviceType 2 and no phase.
                setSlaver("A", 1);
                break;
            case R.id.phase_c:
                setSlaver("C", 1);
                break;
            case R.id.phase_b:
                setSlaver("B", 1);
                break;
            case R.id.three:
                setSlaver(null, 2);
                break;
            default:
                break;
        }
    }

    private void setMaster() {
        if(TextUtils.isEmpty(mDeviceId)) {
            ToastUtils.showShortToast(mContext, "deviceId不可为空");
            return;
        }

        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", mDeviceId);
        HttpHelper.getInstance().post("/api/v1/device/master/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if(mSelectMasterOrSlaverOnly) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", mDeviceId);
                    // Only the master path passes "pre_page"; the slave path passes just
                    // "device_id".
                    bundle.putString("pre_page", "unconfigDevice");
                    IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                // In normal mode the flow continues to the success screen after the toast even
                // though the request failed.
                if(mSelectMasterOrSlaverOnly) return;
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                bundle.putString("pre_page", "unconfigDevice");
                IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
            }
        });
    }

    private void getDeviceMasterListOfGroup(final String groupId) {
        if(TextUtils.isEmpty(groupId)) {
            ToastUtils.showShortToast(mContext, "当前groupId为空");
            return;
        }

        RequestParams params = new RequestParams4Hop();
        params.add("groupId", groupId);
        params.add("deviceId", mDeviceId);
        HttpHelper.getInstance().post("/api/v1/device/group/master/list", params, new HttpRequestCallback(MasterDeviceListObj.class){
            @Override
            public void onSuccess(Object response) {
                MasterDeviceListObj masterDeviceListObj = (MasterDeviceListObj) response;
                // Only the first entry of groupMasterList is read. An empty master list shows the
                // message and leaves any earlier rows in the adapter.
                if(ListUtils.isEmpty(masterDeviceListObj.groupMasterList.get(0).masterList)) {
                    mNoMasterDeviceMention.setVisibility(View.VISIBLE);
                } else {
                    mNoMasterDeviceMention.setVisibility(View.GONE);
                    // The adapter and its selection listener are created on the first load and
                    // reused when slave is tapped again.
                    if(mMasterDeviceListAdapter == null) {
                        mMasterDeviceListAdapter = new MasterDeviceListAdapter(mContext);
                        mMasterDeviceListAdapter.setOnDeviceSelectedListener(new OnDeviceSelectedListener() {
                            @Override
                            public void onMasterDeivceSelected(MasterDevice masterDevice) {
                                // Remembering the picked master's parent id unlocks setSlaver. The
                                // phase choices stay hidden until a master is picked.
                                mParentDeviceId = masterDevice.parentDeviceId;
                                mPhaseLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        mLv.setAdapter(mMasterDeviceListAdapter);
                    }
                    mGroupName.setText(masterDeviceListObj.groupMasterList.get(0).groupName + "设备群的主设备如下:");
                    // Clearing before loading replaces the rows, so repeated slave taps do not
                    // duplicate them.
                    mMasterDeviceListAdapter.clearData();
                    mMasterDeviceListAdapter.loadData(masterDeviceListObj.groupMasterList.get(0).masterList);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    private void setSlaver(String phase, int deviceType) {
        // Stops slave registration until a master has been picked from the list.
        if(TextUtils.isEmpty(mParentDeviceId)) {
            ToastUtils.showShortToast(mContext, "mParentDeviceId为空");
            return;
        }

        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", mDeviceId);
        params.add("parentDeviceId", mParentDeviceId);
        params.add("deviceType", deviceType);
        // For three-phase, phase is null, so the key is left out of the request.
        if(!TextUtils.isEmpty(phase)) {
            params.add("phase", phase);
        }
        params.add("groupId", mGroupId);
        HttpHelper.getInstance().post("/api/v1/device/member/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if(mSelectMasterOrSlaverOnly) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", mDeviceId);
                    IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                // As in setMaster, a failure outside the "only" mode still continues to the
                // success screen.
                if(mSelectMasterOrSlaverOnly) return;
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                IntentUtil.startActivity(mContext, DeviceAddingSuccessActivity.class, bundle);
            }
        });
    }

    /**
     * Callback that MasterDeviceListAdapter receives through setOnDeviceSelectedListener. It is
     * implemented in getDeviceMasterListOfGroup to record the chosen master.
     */
    public interface OnDeviceSelectedListener{
        void onMasterDeivceSelected(MasterDevice masterDevice);
    }
}
