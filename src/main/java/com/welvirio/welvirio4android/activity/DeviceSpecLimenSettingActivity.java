/*
 * Edits the threshold values of one device for one target category. onCreate posts a fetch, and
 * its success callback stores the items in mList and calls initView. initView builds one labelled
 * input row per item and seeds mHashMap with each item's shown value, keyed by item name; a text
 * watcher per row keeps that map current while the user types. Tapping the title bar's right text
 * has getAllEditableJson turn the map into one upper and lower value pair per phase, and the
 * result is posted as JSON. Until the fetch has filled both mList and mHashMap, that method
 * returns null and the save is refused with a toast.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.LimenSettingOpAdapter;
import com.welvirio.welvirio4android.bean.LimenSetingOpEntity;
import com.welvirio.welvirio4android.bean.LimenSetingOpParamsEntity;
import com.welvirio.welvirio4android.bean.LimenSpecItemOpObj;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.ListUtils;
import com.welvirio.welvirio4android.utils.LogUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;
import com.welvirio.welvirio4android.view.TitleBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设备阈值设置界面
 */

public class DeviceSpecLimenSettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mention_tv)
    TextView mMentionTv;
    @BindView(R.id.cotainer_layout)
    LinearLayout mCotainerLayout;
    private String mSettingId;
    private String mDeviceId;
    /**
     * Holds the current text of each input, keyed by item name; items that share a name share one
     * entry.
     */
    private Map<String, String> mHashMap;
    private List<LimenSetingOpEntity> mList;
    private LimenSettingOpAdapter mAdapter;

    @Override
    protected void initViewAndDate() {}

    /**
     * 取得编辑数据的json字串，保存用
     */
    public String getAllEditableJson() {
        // 如果输入框中没有数据
        if (mHashMap == null || mHashMap.size() == 0) return null;
        // Both checks make a tap before the fetch completes, or after an empty item list, return
        // null.
        if (ListUtils.isEmpty(mList)) return null;

        // 临时数据
        List<LimenSetingOpParamsEntity> tempList = new ArrayList<>();
        LimenSetingOpParamsEntity paraParams;
        // 获取输入框数据
        Set<String> keySet = mHashMap.keySet();
        for (String key : keySet) {
            // 遍历当前数据，如果意义相同则保存数据进临时item
            for (LimenSetingOpEntity item : mList) {
                // Every item with this name gets the edited value, so equal names in different
                // phases receive the same number.
                if (item.targetItemName.equals(key)) {
                    paraParams = new LimenSetingOpParamsEntity();
                    paraParams.phase = item.targetDevicePhase;

                    // An item counts as an upper bound when its fetched upValue is non-empty and
                    // as a lower bound otherwise, matching how initView chose which value to show.
                    if (TextUtils.isEmpty(item.upValue)) {
                        paraParams.downValue = mHashMap.get(key);
                    } else {
                        paraParams.upValue = mHashMap.get(key);
                    }
                    tempList.add(paraParams);
                }
            }
        }

        // 按相位合并数据
        Map<String, LimenSetingOpParamsEntity> map = new HashMap<>();
        for (LimenSetingOpParamsEntity item : tempList) {
            // Example: phase A has an upper item with 90 and a lower item with 10, giving entries
            // {A, up 90} and {A, down 10}. Whichever comes first is stored, and the second fills
            // the other bound, yielding {A, up 90, down 10}.
            if (map.containsKey(item.phase)) {
                LimenSetingOpParamsEntity temp = map.get(item.phase);
                if (!TextUtils.isEmpty(temp.upValue)) {
                    temp.downValue = item.downValue;
                } else {
                    temp.upValue = item.upValue;
                }
            } else {
                map.put(item.phase, item);
            }
        }

        // The array order follows HashMap iteration, not the fetched item order. If no key matched
        // an item name, the result is the JSON text of an empty array.
        LimenSetingOpParamsEntity[] output = new LimenSetingOpParamsEntity[map.size()];
        Collection<LimenSetingOpParamsEntity> values = map.values();
        values.toArray(output);

        return JSON.toJSONString(output);
    }

    // 记录输入框数据
    class MyTextWatcher implements TextWatcher {
        private String targetItemName;

        public MyTextWatcher(String targetItemName) {
            this.targetItemName = targetItemName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Logs the previous map value, then stores the new text without checks, so an emptied
            // input keeps an empty string for that item.
            LogUtil.outLog("afterTextChanged-->" + s.toString() + "  targetItemName-->" + targetItemName +
                    "valued-->" + mHashMap.get(targetItemName));
            // 保存输入内容
            mHashMap.put(targetItemName, s.toString());
        }
    }

    private void initView(List<LimenSetingOpEntity> list) {
        // With no items, mHashMap stays null, so a later save reports the empty toast.
        if (ListUtils.isEmpty(list)) return;
        // 初始化文本框数据缓存
        mHashMap = new HashMap<>();
        // 初始化界面
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (LimenSetingOpEntity item : list) {
            // Inflating with the container but without attaching applies its layout parameters;
            // the row is added explicitly at the end of the loop.
            View view = inflater.inflate(R.layout.item_spec_limen_item_setting, mCotainerLayout, false);
            TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
            EditText nameEt = (EditText) view.findViewById(R.id.name_et);
            TextView unitTv = (TextView) view.findViewById(R.id.unit_tv);
            titleTv.setText(item.targetItemName);
            if (TextUtils.isEmpty(item.upValue)) {
                nameEt.setText(item.downValue);
                mHashMap.put(item.targetItemName, item.downValue);
            } else {
                nameEt.setText(item.upValue);
                mHashMap.put(item.targetItemName, item.upValue);
            }

            // The watcher is attached after setText, so filling the row does not fire it; the map
            // entry is seeded directly above instead.
            nameEt.addTextChangedListener(new MyTextWatcher(item.targetItemName));
            unitTv.setText(item.targetUnit);

            mCotainerLayout.addView(view);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spec_limen_item_setting);
        ButterKnife.bind(this);
        mDeviceId = getIntent().getStringExtra("device_id");
        mSettingId = getIntent().getStringExtra("SETTING_ID");
        // Starts loading the items; the rows and mHashMap exist only after its success callback.
        getModificationItemList(mDeviceId, mSettingId);
        mTitleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                String json = getAllEditableJson();
                // Null from getAllEditableJson means there is no data to save; blank individual
                // inputs are not checked here.
                if (TextUtils.isEmpty(json)) {
                    ToastUtils.showShortToast(mContext, "不可为空");
                } else {
                    save(mDeviceId, mSettingId, json);
                }
            }
        });
    }

    private void save(String deviceId, String settingId, String value) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        // settingId is sent as the target category for both the fetch and the save.
        params.add("targetCatagory", settingId);
        params.add("targetList", value);
        HttpHelper.getInstance().post("/api/v1/target/save", params, new HttpRequestCallback() {

            @Override
            public void onSuccess(Object o) {
                // A finishing activity skips the dialog and view updates.
                if (isFinishing()) return;
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, "设置成功");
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

    private void getModificationItemList(String deviceId, String settingId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        RequestParams params = new RequestParams4Hop();
        params.add("deviceId", deviceId);
        params.add("targetCatagory", settingId);
        // The success result is cast to this same class in onSuccess.
        HttpHelper.getInstance().post("/api/v1/target/get", params, new HttpRequestCallback(LimenSpecItemOpObj.class) {

            @Override
            public void onSuccess(Object o) {
                if (isFinishing()) return;
                mLoadingDialog.dismiss();
                LimenSpecItemOpObj limenSpecItemOpObj = (LimenSpecItemOpObj) o;
                mMentionTv.setText(limenSpecItemOpObj.targetWarning);
                // mList must be set here because getAllEditableJson matches against it; initView
                // builds the rows from the same list.
                mList = limenSpecItemOpObj.targetList;
                initView(limenSpecItemOpObj.targetList);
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
