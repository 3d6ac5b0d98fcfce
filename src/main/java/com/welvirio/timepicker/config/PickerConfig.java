package com.welvirio.timepicker.config;

import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener;
import com.welvirio.timepicker.listener.OnDateSetListener4PopWindow;

/**
 * The settings a picker is built with. A null mType shows every wheel.
 */
public class PickerConfig {

    public Type mType;
    public int mThemeColor = 0xFF2F80ED;
    public String mTitleString = "";
    public String mSureString = "确定";
    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public boolean cyclic = true;
    public OnDateSetListener mCallBack;
    public OnDateSetListener4PopWindow mCallBack4PopWindow;
}
