/*
 * Lists the targets of one device and opens a per-target settings screen when a row is tapped.
 * onCreate reads the "device_id" extra and starts the fetch. The fetch shows a loading dialog
 * keyed by TAG, posts the id to the target list endpoint, then closes the dialog and either fills
 * the list or toasts the failure message. A tapped row sends its category and the device id to
 * DeviceSpecLimenSettingActivity.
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
import com.welvirio.welvirio4android.adapter.LimenSettingShowAdapter;
import com.welvirio.welvirio4android.bean.LimenSettingBean;
import com.welvirio.welvirio4android.bean.LimenSetttingObj;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.List;

public class LimenSetttingActivity extends BaseActivity {
    /**
     * Request code used when opening the per-target settings screen.
     */
    public static final int DEVICE_LIMEN_SETTING = 1;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.lv)
    ListView mLv;
    private LimenSettingShowAdapter mLimenSettingAdapter;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_limen_settting);
        ButterKnife.bind(this);
        // The extra is passed on unchecked as the deviceId request parameter.
        mDeviceId = getIntent().getStringExtra("device_id");
        getLimenList(mDeviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getLimenList(String id) {
        // The dialog opened here is closed in both callbacks below, whether the request succeeds
        // or fails.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);
        RequestParams mRequestParams = new RequestParams4Hop();
        mRequestParams.add("deviceId", id);
        HttpHelper.getInstance().post("/api/v1/target/list", mRequestParams, new HttpRequestCallback(LimenSetttingObj.class) {
            @Override
            public void onSuccess(Object obj) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                LimenSetttingObj entrance = (LimenSetttingObj) obj;
                showList(entrance.itemList);
            }

            @Override
            public void onFail(int errorCode, String message) {
                LoadingHelper.getInstance().closeDialogManually(mContext);
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * A null or empty list returns early and keeps any earlier rows. Otherwise the adapter is
     * created once, then cleared and refilled, so a reload replaces rows instead of appending
     * them.
     */
    private void showList(List<LimenSettingBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if(mLimenSettingAdapter == null) {
            mLimenSettingAdapter = new LimenSettingShowAdapter(mContext);
            mLv.setAdapter(mLimenSettingAdapter);
        }
        mLimenSettingAdapter.clearData();
        mLimenSettingAdapter.loadData(list);
        // Rebound on each non-empty load; the tapped row is read back from the adapter by its
        // position.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LimenSettingBean limenSettingBean = (LimenSettingBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, DeviceSpecLimenSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("device_id", mDeviceId);
                // The settings screen receives the row's targetCatagory, not an item id, as
                // "SETTING_ID".
                bundle.putString("SETTING_ID", limenSettingBean.targetCatagory);
                intent.putExtras(bundle);
                startActivityForResult(intent, DEVICE_LIMEN_SETTING);
            }
        });
    }


    @Override
    protected void initViewAndDate() {

    }
}
