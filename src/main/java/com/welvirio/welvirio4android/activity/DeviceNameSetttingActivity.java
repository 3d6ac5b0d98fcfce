/*
 * Lets the user name a device. The device id and current name come from the launching intent's
 * extras, and the name is prefilled into mNameEt. Tapping the title bar's right text posts the
 * trimmed name to the name-set endpoint. On success the screen opens
 * DeviceGroupListSelectingActivity with the same device id, and on failure it shows the server's
 * message in a toast.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

public class DeviceNameSetttingActivity extends BaseActivity {


    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private String mDeviceId;
    private String mDeviceName;

    @Override
    protected void initViewAndDate() {
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle, with
        // device_id and device_name as its keys.
        mDeviceId = getIntent().getExtras().getString("device_id");
        mDeviceName = getIntent().getExtras().getString("device_name");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_name_setting);
        ButterKnife.bind(this);

        // The name is prefilled only when one was passed; setSelection puts the cursor after its
        // last character.
        if (!TextUtils.isEmpty(mDeviceName)){
            mNameEt.setText(mDeviceName);
            mNameEt.requestFocus();
            mNameEt.setSelection(mNameEt.getText().length());
        }

        // The title bar's right text is what triggers nextSubmit.
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                nextSubmit();
            }
        });
    }

    private void nextSubmit() {
        // Because the text is trimmed, a name made only of spaces counts as empty and triggers the
        // prompt toast below.
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShortToast(mContext,"请输入设备名称");
            return;
        }

        // Without a device id the request is skipped silently, with no toast.
        if (TextUtils.isEmpty(mDeviceId)){
            return;
        }
        // Declared as RequestParams but built as RequestParams4Hop; deviceId and deviceName are
        // the two fields sent.
        RequestParams params  = new RequestParams4Hop();
        params.add("deviceId",mDeviceId);
        params.add("deviceName",name);
        HttpHelper.getInstance().post("/api/v1/device/name/set", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Only the device id is passed on to the group selection screen, under the key
                // device_id.
                Bundle bundle = new Bundle();
                bundle.putString("device_id",mDeviceId);
                IntentUtil.startActivity(mContext,DeviceGroupListSelectingActivity.class,bundle);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @OnClick(R.id.next_tv)
    public void onViewClicked() {

    }
}
