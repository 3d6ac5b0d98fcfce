/*
 * Shows a date-and-time wheel picker in a popup and reports the confirmed time, in milliseconds,
 * to a callback held in PickerConfig. A Builder gathers settings into one PickerConfig and passes
 * it to a constructor, which builds the wheel layout unless a custom content view is supplied.
 * Tapping the OK text runs sureClicked, which reads the wheel fields into a Calendar, reports the
 * time only when it is not in the future, and closes the window. getPopUpWindow lazily builds and
 * toggles an inner PopupWindow that shares the same config and wheel fields. Closing restores the
 * host Activity window's alpha to full opacity.
 */
package com.welvirio.timepicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvirio.timepicker.config.PickerConfig;
import com.welvirio.timepicker.data.Type;
import com.welvirio.timepicker.listener.OnDateSetListener4PopWindow;

import java.util.Calendar;

public class TimePickerPopUpWindow extends PopupWindow
{
    private Context mContext;
    /**
     * Shared by both display paths, because initView and sureClicked both read it.
     */
    PickerConfig mPickerConfig;
    private PopupWindow popupWindow;
    /**
     * Created together with the layout by initView or getPopUpWindow, and sureClicked reads the
     * selection from it.
     */
    private TimeWheel mTimeWheel;
    /**
     * Last time built by sureClicked, with seconds and milliseconds set to zero.
     */
    private long mCurrentMillSeconds;


    public TimePickerPopUpWindow(Context mContext, PickerConfig pickerConfig, View view)
    {
        this.mContext = mContext;
        // Assigned before initView is called below, since initView reads the OK label and the
        // wheel settings from this config.
        this.mPickerConfig=pickerConfig;
        if (view != null)
        {
            setContentView(view);
        }
        else
        {
            setContentView(initView());
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    public TimePickerPopUpWindow(Context mContext, PickerConfig pickerConfig)
    {
        this(mContext,pickerConfig, null);
    }

    public TimePickerPopUpWindow()
    {
        super();
    }

    public TimePickerPopUpWindow(View view, int width, int height, boolean focus)
    {
        super(view, width, height, focus);
        this.mContext = view.getContext();
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // This constructor leaves mPickerConfig unset, so getPopUpWindow falls back to a default
        // config for it.
        this.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public void showAsDropDown(View parent)
    {
        super.showAsDropDown(parent);
        // 以下拉方式显示popupwindow
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
    }

    void sureClicked()
    {

        // clear() zeroes every field first, so seconds and milliseconds come out as 0 instead of
        // being taken from the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        // Calendar months count from 0, so a wheel month of 3 becomes 2, which is March.
        calendar.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
        calendar.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());
        mCurrentMillSeconds = calendar.getTimeInMillis();
        if (mPickerConfig.mCallBack4PopWindow != null)
        {
            // A future time is neither reported nor dismissed here. For example, picking 23:59
            // today at noon returns early. Without a callback, the check is skipped and the window
            // just closes.
            if(mCurrentMillSeconds>Calendar.getInstance().getTimeInMillis()){
                return;
            }
            mPickerConfig.mCallBack4PopWindow.onDateSet(this, mCurrentMillSeconds);
        }

        dismiss();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        // Resets the host window's alpha to 1. mContext must be an Activity, or the cast throws
        // ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Each call toggles the inner popup. If it is showing, it is dismissed. Otherwise it is
     * created on the first call and shown below anchor.
     */
    public void getPopUpWindow(Context context,int f,View anchor)
    {
        mContext=context;
        // A default config is used only when none was set, so Builder settings such as the
        // callback are kept. A wheel created earlier keeps the config it was built with.
        if (mPickerConfig == null)
        {
            mPickerConfig=new PickerConfig();
        }
        // Toggle: a call made while the inner popup is showing closes it and returns.
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            return;
        }
        else
        {
            if (popupWindow == null)
            {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.time_picker_upper, null, false);

                TextView okView= (TextView) view.findViewById(R.id.ok_tv);
                okView.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View view)
                    {
                        // sureClicked may also call this object's dismiss, which restores the
                        // Activity alpha. The inner popup is then closed separately on the next
                        // line.
                        sureClicked();
                        popupWindow.dismiss();
                    }
                });
                okView.setText(mPickerConfig.mSureString);
                mTimeWheel=new TimeWheel(view, mPickerConfig);

                // 设置布局的参数
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
            }
            // Reuses the window built on an earlier call, so its views and wheel are not inflated
            // again.
            popupWindow.showAsDropDown(anchor);
        }

        // 设置监听

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
            }
        });


    }

    View initView()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.time_picker_upper, null, false);

        TextView okView= (TextView) view.findViewById(R.id.ok_tv);
        okView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                sureClicked();
                // This runs even when sureClicked returned early for a future time, so in that
                // case the popup closes without the callback firing.
                dismiss();
            }
        });
        okView.setText(mPickerConfig.mSureString);
        mTimeWheel=new TimeWheel(view, mPickerConfig);
        return view;
    }

    /**
     * Collects settings into one PickerConfig that build hands to the popup. Each setter returns
     * this for chaining.
     */
    public static class Builder
    {
        Context mContext;
        ContentView mContentView;
        PickerConfig mPickerConfig;

        public Builder(Context context)
        {
            this.mContext = context;
            mPickerConfig = new PickerConfig();
        }

        public Builder setType(Type type)
        {
            mPickerConfig.mType = type;
            return this;
        }


        public Builder setContentView(ContentView contentView)
        {
            this.mContentView = contentView;
            return this;
        }

        public Builder setThemeColor(int color)
        {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title)
        {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic)
        {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setCallBack(OnDateSetListener4PopWindow callback)
        {
            mPickerConfig.mCallBack4PopWindow = callback;
            return this;
        }


        public TimePickerPopUpWindow build()
        {
            if (mContentView == null)
            {
                return new TimePickerPopUpWindow(mContext, mPickerConfig);
            }
            // The custom view is created once here, and the popup then builds no TimeWheel of its
            // own.
            return new TimePickerPopUpWindow(mContext, mPickerConfig, mContentView.initView());
        }


        public interface ContentView
        {
            View initView();
        }
    }


    public interface IContentView
    {
        View initView();
    }


}
