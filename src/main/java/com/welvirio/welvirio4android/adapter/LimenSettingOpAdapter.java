/*
 * Shows one editable limit value per entity, keeps each value shown or typed in a map keyed by
 * item name, and turns the edits back into entities merged by phase as JSON. getItemView fills a
 * row, records its current value, and points the row's single text watcher at that row's name, so
 * later keystrokes overwrite that entry. getAllEditableJson writes the map back into the list and
 * merges. clearViewData empties the map, after which getAllEditableJson returns null until rows
 * are bound again.
 */
package com.welvirio.welvirio4android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.bean.LimenSetingOpEntity;
import com.welvirio.welvirio4android.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LimenSettingOpAdapter extends MyBaseAdapter<LimenSetingOpEntity> {
    public LimenSettingOpAdapter(Context context) {
        super(context);
    }

    /**
     * Maps item name to the text last shown or typed for it; only names of rows that have been
     * bound appear here, and entities sharing a name share one entry.
     */
    private Map<String, String> mHashMap = new HashMap<>();

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_spec_limen_item_setting, parent, false);
            viewHolder = new ViewHolder(convertView);
            // One watcher per inflated row, kept across recycling; its null name is replaced on
            // every bind below.
            viewHolder.mTextWatcher = new MyTextWatcher(null);
            viewHolder.mNameEt.addTextChangedListener(viewHolder.mTextWatcher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LimenSetingOpEntity limenSetingOpEntity = mList.get(position);
        // Set before the text below, so the edits of a recycled row go to this row's item name.
        viewHolder.mTextWatcher.targetItemName = limenSetingOpEntity.targetItemName;
        viewHolder.mTitleTv.setText(limenSetingOpEntity.targetItemName);
        // An entity that has an upper value edits that value; otherwise its lower value is shown.
        // The setText call also fires afterTextChanged, which stores the text under this name
        // before the put runs.
        if (!TextUtils.isEmpty(limenSetingOpEntity.upValue)) {
            viewHolder.mNameEt.setText(limenSetingOpEntity.upValue);
            mHashMap.put(limenSetingOpEntity.targetItemName, limenSetingOpEntity.upValue);
        } else {
            viewHolder.mNameEt.setText(limenSetingOpEntity.downValue);
            mHashMap.put(limenSetingOpEntity.targetItemName, limenSetingOpEntity.downValue);
        }
        viewHolder.mUnitTv.setText(limenSetingOpEntity.targetUnit);
        // Counts every bind; it is read only by the log calls.
        times++;
        LogUtil.outLog("times-->" + times + " position---->" + position + "---mHashMap.size()--->" + mHashMap.size());
        return convertView;
    }

    private int times;

    class MyTextWatcher implements TextWatcher {

        private String targetItemName;

        public MyTextWatcher(String itemName) {
            this.targetItemName = itemName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.outLog("afterTextChanged-->" + s.toString() + "  targetItemName-->" + targetItemName + "valued-->" + mHashMap.get(targetItemName) + " times--->" + times);
            // Runs for programmatic setText as well as for typing, so binds and keystrokes both
            // reach this put.
            mHashMap.put(targetItemName, s.toString());
        }
    }

    public void clearViewData() {
        if (mHashMap != null) {
            mHashMap.clear();
        }
    }

    /**
     * 将编辑的值写回列表，按相位合并上下限后转为JSON
     */
    public String getAllEditableJson() {
        if (mHashMap == null || mHashMap.size() == 0) {
            return null;
        } else {
            Set<String> keySet = mHashMap.keySet();
            // First pass: each edited value goes back into every entity with that name, into
            // downValue when upValue is empty and into upValue otherwise, the same choice
            // getItemView made when showing it.
            for (String key : keySet) {
                for (LimenSetingOpEntity limenSetingOpEntity : mList) {
                    if (limenSetingOpEntity.targetItemName.equals(key)) {
                        if (TextUtils.isEmpty(limenSetingOpEntity.upValue)) {
                            limenSetingOpEntity.downValue = mHashMap.get(key);
                        } else {
                            limenSetingOpEntity.upValue = mHashMap.get(key);
                        }
                    }
                }
            }
            // Second pass: the first entity seen for a phase is kept and later ones fill its other
            // side. Example: phase A has X{up "10", down empty} then Y{up empty, down "2"}; X has
            // an upper value, so it takes Y's down "2" and only X {10, 2} is output. Entities in
            // mList are changed in place.
            Map<String, LimenSetingOpEntity> entityByPhase = new HashMap<>();
            for (LimenSetingOpEntity limenOpEntity : mList) {
                if (entityByPhase.containsKey(limenOpEntity.targetDevicePhase)) {
                    LimenSetingOpEntity addValueIntoIt = entityByPhase.get(limenOpEntity.targetDevicePhase);
                    if (!TextUtils.isEmpty(addValueIntoIt.upValue)) {
                        addValueIntoIt.downValue = limenOpEntity.downValue;
                    } else {
                        addValueIntoIt.upValue = limenOpEntity.upValue;
                    }
                } else {
                    entityByPhase.put(limenOpEntity.targetDevicePhase, limenOpEntity);
                }
            }
            LimenSetingOpEntity[] mergedEntities = new LimenSetingOpEntity[entityByPhase.size()];
            // Array order follows HashMap iteration, so phases come out in no fixed order.
            entityByPhase.values().toArray(mergedEntities);
            return JSON.toJSONString(mergedEntities);
        }
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.name_et)
        EditText mNameEt;
        @BindView(R.id.unit_tv)
        TextView mUnitTv;
        MyTextWatcher mTextWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
