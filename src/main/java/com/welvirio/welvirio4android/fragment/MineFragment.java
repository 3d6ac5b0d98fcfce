/*
 * The "mine" tab. onCreateView inflates the layout, keeps the name and phone labels, and wires
 * four entries that each open a screen: settings, my shared devices, group management and
 * electricity statistics. onResume fills the labels from the user UserHelper currently holds, so
 * changes made elsewhere show up when the tab is shown again.
 */
package com.welvirio.welvirio4android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceGroupListManagementActivity;
import com.welvirio.welvirio4android.activity.DeviceListOfMySharedActivity;
import com.welvirio.welvirio4android.activity.ElecStatisticsActivity;
import com.welvirio.welvirio4android.activity.SettingActivity;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.helper.UserHelper;
import com.welvirio.welvirio4android.utils.IntentUtil;

/**
 * 我的: the user's name and phone, and the way to settings, my shares, groups and statistics.
 */
public class MineFragment extends Fragment {

    private TextView mNameTv;
    private TextView mPhoneTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container without attaching it; the fragment manager
        // adds the view itself.
        View view = inflater.inflate(R.layout.fg_mine, container, false);
        mNameTv = view.findViewById(R.id.name_tv);
        mPhoneTv = view.findViewById(R.id.phone_tv);
        view.findViewById(R.id.setting_tv).setOnClickListener(v -> IntentUtil.startActivity(getActivity(), SettingActivity.class));
        view.findViewById(R.id.my_shared_tv).setOnClickListener(v -> IntentUtil.startActivity(getActivity(), DeviceListOfMySharedActivity.class));
        view.findViewById(R.id.group_manage_tv).setOnClickListener(v -> IntentUtil.startActivity(getActivity(), DeviceGroupListManagementActivity.class));
        view.findViewById(R.id.elec_statistics_tv).setOnClickListener(v -> IntentUtil.startActivity(getActivity(), ElecStatisticsActivity.class));
        return view;
    }

    /**
     * Re-reads the user on every resume, not only once, so details changed on another screen (for
     * example in settings) appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserEntity user = UserHelper.getInstance().getUserEntity();
        // With no user, the labels keep whatever text they already show.
        if (user != null) {
            mNameTv.setText(user.userName);
            mPhoneTv.setText(user.userPhone);
        }
    }
}
