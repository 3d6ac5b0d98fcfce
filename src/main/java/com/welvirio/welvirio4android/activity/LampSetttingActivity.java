/*
 * Lists the lamps of one device and opens a per-lamp settings screen when a row is tapped.
 * onCreate reads the "device_id" extra and posts it to the lamp list endpoint. A successful
 * response fills the ListView through showList, and a failure shows the server message as a toast.
 * Tapping a row passes the device id and the lamp's id, order number and name to
 * DeviceSpecLampSettingActivity. Whatever that screen returns, the list is fetched again.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.LampSettingShowAdapter;
import com.welvirio.welvirio4android.bean.LampSettingBean;
import com.welvirio.welvirio4android.bean.LampSetttingObj;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;

public class LampSetttingActivity extends BaseActivity {
    private static final int DEVICE_LAMP1_SETTING = 1;
    private static final int DEVICE_LAMP2_SETTING = 2;
    private static final int DEVICE_LAMP3_SETTING = 3;
    /**
     * Request code for the per-lamp screen; onActivityResult reloads whatever code comes back.
     */
    public static final int DEVICE_LAMP_SETTING = 1;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.lv)
    ListView mLv;
    private LampSettingShowAdapter mLampSettingAdapter;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lamp_settting);
        ButterKnife.bind(this);
        // The extra is passed on unchecked as the deviceId request parameter and reused for every
        // reload.
        mDeviceId = getIntent().getStringExtra("device_id");
        getLampList(mDeviceId);
    }

    private void getLampList(String id) {
        RequestParams mRequestParams = new RequestParams4Hop();
        mRequestParams.add("deviceId", id);
        HttpHelper.getInstance().post("/api/v1/lamp/list", mRequestParams, new HttpRequestCallback(LampSetttingObj.class) {
            @Override
            public void onSuccess(Object obj) {
                // Closes the shared loading dialog on both outcomes before the list or toast is
                // shown.
                LoadingHelper.getInstance().closeDialogManually(mContext);
                LampSetttingObj entrance = (LampSetttingObj) obj;
                showList(entrance.lampList);
            }

            @Override
            public void onFail(int errorCode, String message) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * A null or empty list returns early and leaves any rows from an earlier load on screen.
     * Otherwise the adapter is created once, then cleared and refilled, so a reload replaces rows
     * instead of appending them.
     */
    private void showList(List<LampSettingBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if(mLampSettingAdapter == null) {
            mLampSettingAdapter = new LampSettingShowAdapter(mContext);
            mLv.setAdapter(mLampSettingAdapter);
        }
        mLampSettingAdapter.clearData();
        mLampSettingAdapter.loadData(list);
        // Rebound on every non-empty load; each tapped row is read back from the adapter by its
        // position.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LampSettingBean lampSettingBean = (LampSettingBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, DeviceSpecLampSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                bundle.putString("SETTING_ID", lampSettingBean.lampId);
                // Concatenating with an empty string turns orderNum into its string form, so the
                // receiver reads it with getString.
                bundle.putString("orderNum", lampSettingBean.orderNum+"");
                bundle.putString("lamp_name", lampSettingBean.lampName);
                intent.putExtras(bundle);
                startActivityForResult(intent, DEVICE_LAMP_SETTING);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from the per-lamp screen, whether saved or cancelled, triggers a fresh
        // fetch with the same device id.
        getLampList(mDeviceId);
    }

    @Override
    protected void initViewAndDate() {

    }
}
