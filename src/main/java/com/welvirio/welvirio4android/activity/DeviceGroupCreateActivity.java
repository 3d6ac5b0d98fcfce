/*
 * Lets the user create a device group, or rename one passed in, and save it to the server.
 * onCreate inflates and binds the views and prefills the name when the launching intent carries a
 * serialized "GROUP_ENTITY". Tapping the title bar's right text checks the trimmed name and hands
 * it to createGroup, which posts it to the group save endpoint behind a progress dialog.
 * mDeviceGroupEntity links the two steps: when it is set, the request also carries that group's
 * id.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceGroupCreateActivity extends BaseActivity {

    @BindView(R.id.group_name_tv)
    EditText mGroupNameTv;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Stays null when the activity starts without extras; createGroup then sends no groupId.
     */
    private DeviceGroupEntity mDeviceGroupEntity;

    @BindView(R.id.name_tv)
    TextView mNameTv;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_create);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view; every bound field is null before this call.
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mDeviceGroupEntity = (DeviceGroupEntity) bundle.getSerializable("GROUP_ENTITY");
            mGroupNameTv.setText(mDeviceGroupEntity.groupName);
        }
        // The greeting uses the logged-in user's name held by UserHelper.
        mNameTv.setText("用户" + UserHelper.getInstance().getUserEntity().userName + ",您好!");
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                // Trimming makes a name of only spaces count as empty, so it is rejected with a
                // toast and no request is sent.
                String groupName = mGroupNameTv.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShortToast(mContext, "请输入设备名称");
                    return;
                }
                createGroup(groupName);
            }
        });
    }

    private void createGroup(final String groupName) {
        // Both callbacks close this dialog, so each way the request ends dismisses it.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        // Editing an existing group sends its id; creating a new one does not
        if (mDeviceGroupEntity != null) {
            params.add("groupId", mDeviceGroupEntity.groupId);
        }
        params.add("groupName", groupName);
        HttpHelper.getInstance().post("/api/v1/group/save", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // Only a successful save sets RESULT_OK; leaving by back keeps Android's default
                // cancelled result for a caller waiting on one.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // On failure the screen stays open with the typed name, so the user can tap again
                // to retry.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

}
