/*
 * Lets the user rename one indicator lamp. It reads the lamp id, the current name and an order
 * number from the launching intent, shows them, and posts the new name to the server when the
 * title bar's right text is tapped. The loading dialog is shown by save and dismissed by both of
 * its callbacks. A failure reports the server's message and keeps the screen open; a success
 * returns RESULT_OK and closes it.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.Map;

/**
 * 指示灯名称设置界面
 */

public class DeviceSpecLampSettingActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.lamp_et)
    EditText mNameEt;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mention_tv)
    TextView mMentionTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private String mSettingId;
    private String mLampName;
    private String mDeviceId;
    private Map<String, String> mHashMap;
    private String orderNum;

    @Override
    protected void initViewAndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spec_lamp_item_setting);
        // Runs after setContentView so the fields refer to this layout's views before initView and
        // the listener use them.
        ButterKnife.bind(this);
        mDeviceId = getIntent().getStringExtra("device_id");
        // This extra is later sent to the server as the lamp id.
        mSettingId = getIntent().getStringExtra("SETTING_ID");
        mLampName = getIntent().getStringExtra("lamp_name");
        orderNum = getIntent().getStringExtra("orderNum");
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                // A name made only of spaces trims to empty and is rejected with a toast, so no
                // request is sent.
                String name = mNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(mContext, "请填写指示灯名称");
                } else {
                    save(mSettingId, name);
                }
            }
        });
        initView();
    }

    private void initView() {
        mTitleBar.setTitleText(mLampName);
        mNameTv.setText(mLampName);
        // A missing orderNum extra is concatenated as the text null.
        mTitleTv.setText("指示灯" + orderNum);
        mMentionTv.setText("温馨提示: 给指示灯设置个名字易于管理");
        if (!TextUtils.isEmpty(mLampName)) {
            mNameEt.setText(mLampName);
            mNameEt.requestFocus();
            // Puts the cursor after the prefilled name so typing appends to it.
            mNameEt.setSelection(mNameEt.getText().length());
        }
    }


    private void save(String lampId, String lampName) {
        // The loading dialog is made on the first save and reused for later attempts.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        RequestParams params = new RequestParams4Hop();
        params.add("lampId", lampId);
        params.add("lampName", lampName);
        HttpHelper.getInstance().post("/api/v1/lamp/save", params, new HttpRequestCallback() {

            @Override
            public void onSuccess(Object o) {
                // Once the activity is finishing, the callback leaves the dialog and views
                // untouched.
                if (isFinishing()) return;
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, "修改成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (isFinishing()) return;
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
