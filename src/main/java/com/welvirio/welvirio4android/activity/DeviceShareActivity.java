/*
 * Shares one device, identified by the "device_id" intent extra, with another user by phone
 * number. Tapping the title bar's right text checks the phone field, then posts to the share
 * endpoint with three permission flags read from the check boxes. Success closes the screen;
 * failure shows the server's message.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceShareActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.toggle_permission_cb)
    CheckBox mTogglePermissionCb;
    @BindView(R.id.monitor_permission_cb)
    CheckBox mMonitorPermissionCb;
    @BindView(R.id.watch_permission_cb)
    CheckBox mWatchPermissionCb;

    /**
     * Read in onCreate and sent as deviceId; null if the extra was absent.
     */
    private String mDeviceId;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_device_share);
        ButterKnife.bind(this);
        mDeviceId = getIntent().getStringExtra("device_id");
        initView();
    }

    private void initView() {
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                shareDevice(mDeviceId);
            }
        });
    }

    private void shareDevice(String deviceId) {
        String shareUser = mPhoneEt.getText().toString().trim();
        // A blank or spaces-only entry stops here with a toast. This happens before the progress
        // dialog is shown, so no dialog is left open.
        if (TextUtils.isEmpty(shareUser)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
            return;
        }

        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        params.add("receivePhone", shareUser);
        // Each check box becomes a 1 or 0 flag. For example, toggle checked, monitor unchecked and
        // watch checked send relayPower 1, monitorPower 0 and queryPower 1.
        if (mTogglePermissionCb.isChecked()) {
            params.add("relayPower", 1);
        } else {
            params.add("relayPower", 0);
        }

        if (mMonitorPermissionCb.isChecked()) {
            params.add("monitorPower", 1);
        } else {
            params.add("monitorPower", 0);
        }

        if (mWatchPermissionCb.isChecked()) {
            params.add("queryPower", 1);
        } else {
            params.add("queryPower", 0);
        }

        HttpHelper.getInstance().post("/api/v1/share/add", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                // Success ends this screen and returns to whichever one started it.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the dialog also closes but the screen stays open, so the user can
                // correct the input and try again.
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
