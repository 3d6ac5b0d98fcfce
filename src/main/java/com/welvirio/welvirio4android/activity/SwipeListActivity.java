/*
 * Fills a pull-to-refresh list with thirty sample device groups and shows them through a group
 * adapter. initViewAndDate is left empty, so all setup happens in onCreate.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.GroupOpAdater;
import com.welvirio.welvirio4android.bean.DeviceGroupEntity;
import com.welvirio.welvirio4android.view.pullview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeListActivity extends BaseActivity {

    @BindView(R.id.lv)
    RefreshListView mLv;
    GroupOpAdater mSwipeAdater;
  @Override
  protected void initViewAndDate() {

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_swipe_list_view);
    // Binding must follow setContentView so that mLv can be found in the inflated layout.
    ButterKnife.bind(this);
    List<DeviceGroupEntity> dateList = new ArrayList<>();
    // Ids run from 0 to 29 as strings and names follow the same index, so entry 3 gets groupId "3"
    // and groupName "gropName 3".
    for (int i = 0; i < 30; i++) {
        DeviceGroupEntity deviceGroupEntity = new  DeviceGroupEntity();
        deviceGroupEntity.groupId = String.valueOf(i);
        deviceGroupEntity.groupName="gropName "+ i;
        dateList.add(deviceGroupEntity);
    }
    mSwipeAdater = new GroupOpAdater(mContext);
    // The data is loaded into the adapter before the adapter is attached, so the list already has
    // all thirty rows when it gets the adapter.
    mSwipeAdater.loadData(dateList);
    mLv.setAdapter(mSwipeAdater);
    mLv.setCanLoadMore(true);
  }
}
