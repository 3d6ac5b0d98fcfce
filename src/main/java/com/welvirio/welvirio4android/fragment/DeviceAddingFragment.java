/*
 * Confirmation screen where a checkbox gates the next button. Checking the box restyles the button
 * blue and sets a flag, and unchecking turns it gray and clears the flag. A click on the button
 * opens DeviceListActivity only while the flag is set. The box is reset to unchecked on every
 * resume and whenever the fragment is shown again, so the user must confirm each visit. Views are
 * bound by ButterKnife in onCreateView and released in onDestroyView.
 */
package com.welvirio.welvirio4android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceListActivity;
import com.welvirio.welvirio4android.utils.IntentUtil;

public class DeviceAddingFragment extends Fragment {

    private static final String TAG = "DeviceAddingFragment";
    @BindView(R.id.device_reset_btn)
    Button mDeviceNextBtn;
    private Unbinder mUnbinder;

    protected Context mContext;
    protected View mView;
    /**
     * Mirrors the checkbox; written only by the change listener, read by the click handler.
     */
    private boolean ischecked = false;
    @BindView(R.id.confirm_select)
    CheckBox mConfirmSelect;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fg_device_adding, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Because this listener is registered, the setChecked(false) calls in onResume and
        // onHiddenChanged also run it, turning the button gray and clearing the flag.
        mConfirmSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDeviceNextBtn.setBackgroundResource(R.drawable.blue_bt_rectangle_bg);
                    mDeviceNextBtn.setTextColor(getResources().getColor(R.color.main_white));
                    ischecked = true;
                } else {
                    mDeviceNextBtn.setBackgroundResource(R.drawable.gray_bt_rectangle_bg);
                    mDeviceNextBtn.setTextColor(getResources().getColor(R.color.b33));
                    ischecked = false;
                }
            }
        });
        return mView;
    }

    @OnClick(R.id.device_reset_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_reset_btn:
                // While unchecked, a click does nothing.
                if (ischecked) {
                    IntentUtil.startActivity(mContext, DeviceListActivity.class);
                    return;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind throws IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        Log.d("onPause:", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("onResume", "onResume");
        super.onResume();
        // Safe here because onResume runs after onCreateView has bound mConfirmSelect.
        mConfirmSelect.setChecked(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show/hide transactions, where onResume is not called again.
        if (!hidden) {
            mConfirmSelect.setChecked(false);
        }
    }
}
