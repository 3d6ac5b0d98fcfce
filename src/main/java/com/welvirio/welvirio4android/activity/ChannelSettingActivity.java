/*
 * Lets the user rename up to three relay channels of a device. onCreate reads the relay list
 * passed in the launching intent under "CHANNEL_LIST", fills the three text fields from it, and
 * wires the title bar's right-hand text to upgradeName. upgradeName requires all three trimmed
 * names to be non-empty. It then posts them, with the matching relay ids, to the channel-name
 * endpoint while a progress dialog is shown. On success the dialog closes and the activity
 * finishes with RESULT_OK; on failure the dialog closes, the server's message is toasted, and the
 * screen stays open for another try.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;

public class ChannelSettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.channel1_et)
    EditText mChannel1Et;
    @BindView(R.id.channel2_et)
    EditText mChannel2Et;
    @BindView(R.id.channel3_et)
    EditText mChannel3Et;

    private List<DeviceEntity.RelayListBean> mRelayListBeansList;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_channel_settting);
        // Must run after setContentView so the bound views exist, because show below writes into
        // them.
        ButterKnife.bind(this);

        // The list kept here is used twice: show reads names from it now, and upgradeName later
        // reads the relay ids it sends.
        mRelayListBeansList = (List<DeviceEntity.RelayListBean>) getIntent().getSerializableExtra("CHANNEL_LIST");
        show(mRelayListBeansList);

        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                upgradeName();
            }
        });
    }

    @Override
    protected void initViewAndDate() {
    }

    /**
     * Entry i fills field i+1. Entries past the third are ignored, and with fewer than three
     * entries the remaining fields keep whatever text the layout gives them.
     */
    private void show(List<DeviceEntity.RelayListBean> relayListBeans) {
        if (ListUtils.isNotEmpty(relayListBeans)) {
            for (int i = 0; i < relayListBeans.size(); i++) {
                if (i == 0) {
                    mChannel1Et.setText(relayListBeans.get(0).relayName);
                } else if (i == 1) {
                    mChannel2Et.setText(relayListBeans.get(1).relayName);
                } else if (i == 2) {
                    mChannel3Et.setText(relayListBeans.get(2).relayName);
                }
            }
        }
    }

    /**
     * Nothing happens when the relay list is empty. Each name is paired with the relay id at the
     * same index, so relayName_0 travels with relayId_0 from the first entry, and so on up to
     * index 2.
     */
    private void upgradeName() {
        if (ListUtils.isNotEmpty(mRelayListBeansList)) {
            String name1 = mChannel1Et.getText().toString().trim();
            String name2 = mChannel2Et.getText().toString().trim();
            String name3 = mChannel3Et.getText().toString().trim();
            // Trimming happens first, so a field holding only spaces counts as blank. Any blank
            // field stops here with a toast, before the dialog opens or a request is sent.
            if (TextUtils.isEmpty(name1) ||
                    TextUtils.isEmpty(name2) ||
                    TextUtils.isEmpty(name3)) {
                ToastUtils.showShortToast(mContext, "通道名称不可为空");
                return;
            }
            LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
            RequestParams params = new RequestParams4Hop();
            params.add("relayName_0", name1);
            params.add("relayName_1", name2);
            params.add("relayName_2", name3);
            params.add("relayId_0", mRelayListBeansList.get(0).relayId);
            params.add("relayId_1", mRelayListBeansList.get(1).relayId);
            params.add("relayId_2", mRelayListBeansList.get(2).relayId);
            HttpHelper.getInstance().post("/api/v1/device/channel/name/set", params, new HttpRequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    LoadingHelper.getInstance().closeDialogManually(mContext);
                    // RESULT_OK lets a caller that started this screen for a result know that the
                    // names were saved.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    LoadingHelper.getInstance().closeDialogManually(mContext);
                    ToastUtils.showShortToast(mContext, errorMsg);
                }
            });
        }
    }
}
