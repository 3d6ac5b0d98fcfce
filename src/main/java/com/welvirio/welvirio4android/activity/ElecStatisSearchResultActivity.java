/*
 * Device search for electricity statistics. search() sends the trimmed text in the box as a name
 * filter, both when the screen opens and on the keyboard's search action. The results replace the
 * contents of mList, which the adapter shares. Tapping a row passes that row's deviceNo to the
 * adapter. checkDevice4Stat ends the screen with RESULT_OK and the matching device's deviceNo and
 * deviceName as extras.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.ElecStatisticsSearchAdapter;
import com.welvirio.welvirio4android.bean.ElecSearchDeviceEntry;
import com.welvirio.welvirio4android.bean.ElecSearchDeviceObj;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电量统计 选择设备: searches the devices by name or number and hands the picked one's deviceNo and
 * deviceName back to ElecStatisticsActivity.
 */
public class ElecStatisSearchResultActivity extends BaseActivity {

    @BindView(R.id.left_imgv)
    ImageView mLeftImgv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.text_tip)
    TextView text_tip;

    private EditText mEt;
    /**
     * The adapter holds this same list, so results are swapped in place with clear and addAll,
     * followed by notifyDataSetChanged, never by reassigning the field.
     */
    private final List<ElecSearchDeviceEntry> mList = new ArrayList<>();
    private ElecStatisticsSearchAdapter mAdapter;

    @Override
    protected void initViewAndDate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_elec_search_result);
        ButterKnife.bind(this);
        mEt = findViewById(R.id.et);
        ListView lv = findViewById(R.id.lv);
        mAdapter = new ElecStatisticsSearchAdapter(this, mList);
        lv.setAdapter(mAdapter);
        // The position indexes mList because the adapter was built over it.
        lv.setOnItemClickListener((parent, view, position, id) -> mAdapter.checkDeviceItem(mList.get(position).deviceNo));
        mLeftImgv.setOnClickListener(v -> finish());
        mCancelTv.setOnClickListener(v -> finish());
        // Only IME_ACTION_SEARCH is consumed (returns true); any other action returns false and
        // gets default handling.
        mEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // The first search runs with an empty box, so the request carries no deviceName.
        search();
    }

    private void search() {
        RequestParams4Hop params = new RequestParams4Hop();
        String text = mEt.getText().toString().trim();
        // Blank or whitespace-only input adds no deviceName parameter at all.
        if (!TextUtils.isEmpty(text)) {
            params.add("deviceName", text);
        }
        // Only the first page of up to 50 results is requested.
        params.add("pageRow", 50);
        params.add("currentPage", 1);
        HttpHelper.getInstance().post("/api/v1/statistics/device/list", params,
                new HttpRequestCallback(ElecSearchDeviceObj.class, "deviceList") {
                    @Override
                    public void onSuccess(Object data) {
                        List<ElecSearchDeviceEntry> list = ((ElecSearchDeviceObj) data).gridModel;
                        mList.clear();
                        // A null or empty result leaves mList empty, and the line below then shows
                        // text_tip.
                        if (ListUtils.isNotEmpty(list)) {
                            mList.addAll(list);
                        }
                        text_tip.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the earlier results and tip state stay unchanged.
                        ToastUtils.showShortToast(mContext, msg);
                    }
                });
    }

    /**
     * Returns the device with this number to the statistics screen.
     */
    public void checkDevice4Stat(String deviceNo) {
        // Returns on the first entry whose deviceNo matches. If no entry matches, the screen stays
        // open and no result is set.
        for (ElecSearchDeviceEntry entry : mList) {
            if (TextUtils.equals(deviceNo, entry.deviceNo)) {
                Intent intent = new Intent();
                intent.putExtra("deviceNo", entry.deviceNo);
                intent.putExtra("deviceName", entry.deviceName);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
    }
}
